/*
 * Edits an existing delivery address or creates a new one, then submits it through the model. The
 * form fills from an optional address bean in the intent, and a three-wheel popup picks province,
 * city and area. Region data arrives through the model's observers in a chain: the province list
 * comes first, then choosing a province loads its cities, and each city list loads the areas of
 * its first city. The param map is shared state written by init, the popup's confirm button and
 * the save button. A successful save shows a dialog and closes the page three seconds later.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.RegionPop
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.address_detail_layout.*

class AdressDetailActivity : BaseModelActivity<AdressModel>() {
    var addressBean: AddressListBean? = null
    var timer: CountDownTimer? = null
    // Handed to model.addAddress as it is, so keys filled by init for an edit keep their values
    // unless the form or popup overwrites them.
    var param = mutableMapOf<String, Any>()
    var regionPop: RegionPop? = null
    override fun setLayoutId(): Int = R.layout.address_detail_layout
    var listRegion: List<RegionBean>? = null
    var option1: OptionWheelLayout? = null
    // Assigned only when the popup is built, so city and area lists that arrive before then are
    // not shown anywhere.
    var option2: OptionWheelLayout? = null
    var option3: OptionWheelLayout? = null

    override fun init() {
        // No extra means a new address, and the form starts empty; an extra of any other type
        // would fail the cast.
        intent.getSerializableExtra("address_bean")?.let {
            addressBean = it as AddressListBean
        }
        addressBean?.let {
            param["recevieName"] = it.recevieName
            param["receviePhone"] = it.receviePhone
            param["address"] = it.address
            param["isDefault"] = it.isDefault
            param["id"] = it.id
            param["cityId"] = it.cityId
            param["areaId"] = it.areaId
            param["provinceId"] = it.provinceId
            tvName.setText(it.recevieName)
            etPhone.setText(it.receviePhone)
            etDetail.setText(it.address)
            tvSeletAddress.setText(it.pcaName)
            // "1" in isDefault marks the default address.
            shitch.isChecked = it.isDefault == "1"
        }
        // Loads provinces up front so the popup has data when it is opened.
        model.loadAddress()
        model.cityData.observe(this, Observer {
            option2?.setData(it)
            // Loads the first city's areas so the third wheel matches the city the second wheel
            // starts on; an empty list leaves the third wheel unchanged.
            if (it.size > 0)
                model.loadAreaById(it[0].id)
        })
        model.addressData.observe(this, Observer {
            listRegion = it

        })
        model.areaData.observe(this, Observer {
            option3?.setData(it)
        })
        model.addData.observe(this, Observer {
            val dialog = DialogUtils.showSuccessDialog(this, "保存成功")
            // Close the dialog and leave the page after three seconds
            timer = object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    dialog.dismiss()
                    finish()
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }
            timer?.start()
        })
        model.errorData.observe(this, Observer {
            ToastUtils.show(it)
        })
        tvSeletAddress.singleClick {
            hideKeyboard()
            initAddressDialog()
        }
        btnSave.singleClick {
            val name = tvName.text.toString()
            val phone = etPhone.text.toString()
            val detail = etDetail.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入收件人姓名")
                return@singleClick
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入收件人电话")
                return@singleClick
            }
            if (!RegexpUtils.isMobileNumber(phone)) {
                ToastUtils.show("输入电话格式有误,请检查重新输入")
                return@singleClick
            }
            // For an edit, init has already put provinceId, so this passes without opening the
            // popup.
            if (!param.contains("provinceId")) {
                ToastUtils.show("请选择省、市、区(县)")
                return@singleClick
            }

            if (TextUtils.isEmpty(detail)) {
                ToastUtils.show("请输入详细地址")
                return@singleClick
            }
            param["recevieName"] = name
            param["receviePhone"] = phone
            param["address"] = detail
            // Uses the same "1"/"0" convention that init reads from isDefault.
            param["isDefault"] = if (shitch.isChecked) "1" else "0"
            // Only an edit sends an id, with a null id sent as an empty string; a new address
            // sends no id key.
            addressBean?.let {
                param["id"] = it.id ?: ""
            }

            model.addAddress(param)
        }

    }

    private fun initAddressDialog() {
        // If the province list has not arrived yet, no popup is shown and the list is requested
        // again, so a later tap can open it.
        listRegion?.let {
            // Preloads the first province's cities, matching the province the first wheel starts
            // on.
            model.loadCityById(it[0].id)
            // The popup takes 36% of the screen height, for example 720 px on a 2000 px screen.
            val height = (ScreenInfoUtils.getScreenHeight(this) * 0.36).toInt()
            regionPop = RegionPop(
                this, ScreenInfoUtils.getScreenWidth(this),
                height
            )
            val regionView = regionPop?.contentView
            val option1 = regionView?.findViewById<OptionWheelLayout>(R.id.optipn1)
            val tvCalce = regionView?.findViewById<TextView>(R.id.tvCancle)
            val tvOk = regionView?.findViewById<TextView>(R.id.tvOk)
            option2 = regionView?.findViewById(R.id.optipn2)
            option3 = regionView?.findViewById(R.id.optipn3)

            option3?.visibility = View.VISIBLE
            tvOk?.setOnClickListener {
                val region1: RegionBean? =
                    option1?.wheelView?.currentItem as RegionBean?
                val region2: RegionBean? =
                    option2?.wheelView?.currentItem as RegionBean?
                val region3: RegionBean? =
                    option3?.wheelView?.currentItem as RegionBean?
                region1?.let {
                    param.put("provinceId", it.id)
                }
                // A missing city or area selection is stored as "0".
                param["cityId"] = region2?.id ?: "0"
                param["areaId"] = region3?.id ?: "0"
                tvSeletAddress.text = region1?.name + "  " + region2?.name + "  " + region3?.name
                regionPop?.dismiss()
            }
            tvCalce?.setOnClickListener {
                regionPop?.dismiss()

            }
            option1?.setData(listRegion)
            option1?.setVisibleItemCount(7)
            option3?.setVisibleItemCount(7)
            // Picking a city reloads only the area wheel.
            option2?.setOnOptionSelectedListener(OnOptionSelectedListener() { v: Int?, item: Any? ->
                var item = item as RegionBean
                model.loadAreaById(item.id)
            })
            // Picking a province reloads cities, and the cityData observer then reloads the areas
            // for the new first city.
            option1?.setOnOptionSelectedListener(OnOptionSelectedListener() { v: Int?, item: Any? ->
                var item = item as RegionBean
                model.loadCityById(item.id)
            })
            option2?.setVisibleItemCount(7)

            regionPop?.showPopupWindow()
                ?: model.loadAddress()
        } ?: model.loadAddress()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending dismiss-and-finish from running after the activity is destroyed.
        timer?.cancel()
    }
}
