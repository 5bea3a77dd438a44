/*
 * Loads a vehicle's certificate info by the id passed in the intent, then sets up the screen in
 * one of two modes chosen by `apply`. In apply mode it lists `newCerts`, and after a confirm popup
 * the commit button calls `completeCompCert`. Otherwise it lists `tmpCerts` and offers mail
 * delivery or on-site pickup; the commit button calls `applyCertInfo`. The fields `cardWay`,
 * `upTime` and `addressBean` are written by the method picker, the date dialog and the
 * address-list result, and are read back by the commit handler. An `appinfo` emission reloads the
 * info so the screen rebuilds from fresh data.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.model.bean.CerInfoBean
import com.welvivia.guoshuoapp.ui.addressmanager.AdressListActivity
import com.welvivia.guoshuoapp.ui.completedcertis.CompeletCertisActivity
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.TimeUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.apply_data_layout.*
import razerdp.basepopup.BasePopupWindow
import java.util.Calendar
import java.util.Date

class ApplyDataActivity : BaseModelActivity<ApplyDataModel>() {
    /**
     * Kept as a field so the confirm and cancel buttons in the picker's custom layout can call
     * `returnData` and `dismiss` on the picker that contains them.
     */
    var timePicker: TimePickerView? = null

    /**
     * Pickup time formatted as "yyyy-MM-dd HH:mm". It stays null until a date is picked, and
     * pickup mode cannot be submitted while it is empty.
     */
    var upTime: String? = null
    lateinit var vehicleId: String
    lateinit var oldAdapter: CertsAdapter
    /**
     * Latest info from the server. Every click handler below does nothing until it is set.
     */
    var infoBean: CerInfoBean? = null
    /**
     * Starts as the address from the server info and is replaced by whatever the address list
     * screen returns.
     */
    var addressBean: AddressListBean? = null
    val tmbAdapter: TmbCertsAdapter by lazy {
        TmbCertsAdapter()
    }
    val newCertsAdapter: NewCertsAdapter by lazy {
        NewCertsAdapter(this)
    }
    /**
     * "" means no method is chosen yet, "2" means mail delivery to `addressBean`, and "1" means
     * pickup at `upTime`. It is passed unchanged to `applyCertInfo`.
     */
    var cardWay: String = ""
    override fun setLayoutId(): Int {
        return R.layout.apply_data_layout
    }

    override fun init() {
        // The vehicle id comes from the "car_vehicle_id" extra, and the same key is used when
        // forwarding it to other screens.
        intent.getStringExtra("car_vehicle_id")?.let { vehicleId = it } ?: finish()
        model.completeCertInfo(vehicleId)
        model.infoBean.observe(this) {
            infoBean = it
            tvCarNo.text = it.vehicleNo
            tvCarVehicleNo.text = it.vehiclePlate
            // The advisor line is appended only when `personUserName` is non-empty.
            tvSerivceName.text =
                if (TextUtils.isEmpty(it.personUserName)) "过户截止时间：${it.transferEndTime}" else "过户截止时间：${it.transferEndTime} \n专属服务顾问：${it.personUserName}"
            addressBean = it.address
            // In apply mode the method chooser is hidden and the shared recycler is switched to
            // `newCertsAdapter`. Otherwise the recycler shows `tmpAdapter`.
            if (it.apply) {
                layoutChoseType.visibility = View.GONE
                tmpCertsRecycyler.adapter = newCertsAdapter
                newCertsAdapter.setNewData(it.newCerts)
                tvCommitApply.text = "证件齐备/要求过户"
                findViewById<TextView>(R.id.tvCerfiTitle).text = "申请出库证件明细"
                tvAuditList.visibility = View.VISIBLE
            } else {
                tvAuditList.visibility = View.GONE
                findViewById<TextView>(R.id.tvCerfiTitle).text = "申请过户证件"
                tvCommitApply.text = "申请证件"
                layoutChoseType.visibility = View.VISIBLE
                tmpCertsRecycyler.adapter = tmbAdapter
                tmbAdapter.setNewData(it.tmpCerts)
            }
            // A null or empty `oldCerts` hides the whole old-certificates section. This relies on
            // `oldAdapter` having been assigned by `initOldRecycler`.
            if (it.oldCerts == null || it.oldCerts!!.size < 1) {
                SpOtherLayout.visibility = View.GONE
            } else {
                oldAdapter.setNewData(it.oldCerts)
            }

        }
        model.errLive.observe(this) {
            ToastUtils.show(it)
        }
        // After a successful request the info is fetched again. If `apply` has flipped, the screen
        // switches modes.
        model.appinfo.observe(this) {
            ToastUtils.show("请求成功")
            model.completeCertInfo(vehicleId)
        }
        model.certsInfo.observe(this) {
            ToastUtils.show("成功")
        }
        // In request mode the checks run in this order: certificates, then method, then method
        // detail. For example, `cardWay` "2" with address id "A" sends `applyCertInfo(vehicleId,
        // "2", "", "A")`. `cardWay` "1" with a picked time sends that time and an empty address
        // id.
        tvCommitApply.singleClick {
            infoBean?.let { info ->
                if (info.apply) {
                    DialogUtils.coustomPopupWindow(this, "提示", "确认过户证件已齐全，要求过户吗？", "预约过户", true, "取消", {
                        model.completeCompCert(vehicleId)
                    })
                } else {
                    // Having no temporary certificates shows the hint popup instead of sending a
                    // request.
                    if (info.tmpCerts == null || info.tmpCerts!!.size < 1) showCertificateHiht()
                    else {
                        if ("2" == (cardWay)) {
                            if (addressBean == null || TextUtils.isEmpty(addressBean?.id)) ToastUtils.show(
                                "请选择收获地址"
                            )
                            else model.applyCertInfo(vehicleId, cardWay, "", addressBean?.id ?: ""
                            )
                        } else if ("1" == (cardWay)) {
                            if (TextUtils.isEmpty(upTime)) ToastUtils.show("请选择自提时间")
                            else
                                model.applyCertInfo(
                                    vehicleId,
                                    cardWay,
                                    upTime ?: "",
                                    ""
                                )
                        } else ToastUtils.show("请选择申请方式")
                    }
                }
            }

        }
        tvAuditList.singleClick {
            val intent = Intent(this, AuditListActivity::class.java)
            intent.putExtra("car_vehicle_id", vehicleId)
            startActivity(intent)
        }
        tvCallPhone.singleClick {
            infoBean?.let {
                // Opens the dialer with the advisor's phone number prefilled; it does not place
                // the call directly.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it.personUserPhone}"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                startActivity(intent)
            }
        }
        tvChoseType.singleClick {
            infoBean?.let { it1 ->
                if (!it1.apply) {
                    // The index follows the list in `showBottomDialog`: 0 is mail delivery and 1
                    // is on-site pickup.
                    showBottomDialog(OnOptionPickedListener { index, item ->
                        findViewById<TextView>(R.id.tvChoseType).text = "${item}"
                        if (index == 0) {
                            findViewById<RelativeLayout>(R.id.layoutSelf).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.AddrssLayout).visibility = View.VISIBLE
                            // With a known address, mail mode is complete immediately. Without
                            // one, `cardWay` stays "" until the address list returns a result
                            // under request code 111.
                            if (addressBean != null) {
                                findViewById<TextView>(R.id.tvAddrssName).text =
                                    "${addressBean!!.recevieName}" + "   " + "${addressBean!!.receviePhone}"
                                findViewById<TextView>(R.id.tvAddrssDetail).text =
                                    "${addressBean!!.pcaName}" + "${addressBean!!.address}"
                                cardWay = "2"
                            } else {
                                cardWay = ""
                                val intnet = Intent(this, AdressListActivity::class.java)
                                intnet.putExtra("comeSouse", "1")
                                startActivityForResult(intnet, 111)
                            }

                        } else {
                            findViewById<LinearLayout>(R.id.AddrssLayout).visibility = View.GONE
                            // Pickup counts as chosen only once a date is picked in tvSelfDate.
                            cardWay = if (TextUtils.isEmpty(upTime)) "" else "1"
                            findViewById<RelativeLayout>(R.id.layoutSelf).visibility =
                                View.VISIBLE
                        }
                    })
                }
            }

        }
        // Lets the user change the address. `onActivityResult` then sets `cardWay` to "2".
        AddrssLayout.singleClick {
            val intnet = Intent(this, AdressListActivity::class.java)
            intnet.putExtra("comeSouse", "1")
            startActivityForResult(intnet, 111)
        }
        tvSelfDate.singleClick {
            // Choosing a date both stores `upTime` and selects pickup, even if the user never
            // opened the method picker.
            showDateDialog(OnTimeSelectListener { date, v ->
                date?.let {
                    upTime = TimeUtil.getTime(it, "yyyy-MM-dd HH:mm")
                    tvSelfDate.text = upTime
                    cardWay = "1"
                }
            })
        }
        initOldRecycler()
        initCertsRecycler()

    }


    fun initCertsRecycler() {
        // Only the layout manager and divider are set here; the adapter is set per mode when info
        // arrives.
        tmpCertsRecycyler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        tmpCertsRecycyler.addItemDecoration(MyDividerItemDecoration(20, this))
    }

    /**
     * `oldAdapter` is `lateinit`, so this must run before the `infoBean` observer receives data.
     */
    fun initOldRecycler() {
        oldRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        oldRecycler.addItemDecoration(MyDividerItemDecoration(20, this))
        oldAdapter = CertsAdapter()
        oldRecycler.adapter = oldAdapter
    }

    /**
     * Request 111 is the address list opened from this screen, and result code 121 means an
     * address was chosen. The "address_bean" extra replaces `addressBean`, selects mail mode and
     * refreshes the address text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Address chosen in the address list screen
        if (111 == requestCode && 121 == resultCode) {
            addressBean = data?.getSerializableExtra("address_bean") as AddressListBean
            cardWay = "2"
            addressBean?.let {
                findViewById<TextView>(R.id.tvAddrssName).text =
                    "${addressBean?.recevieName}" + "   " + "${addressBean?.receviePhone}"
                findViewById<TextView>(R.id.tvAddrssDetail).text =
                    "${addressBean?.pcaName}${addressBean?.address}"
            }
        }
    }

    /**
     * Builds a one-column wheel with two delivery methods and passes the choice to
     * `selecteListener`. Text sizes are sp multiplied by `scaledDensity`, so at a `scaledDensity`
     * of 3 the normal text is 17 × 3 = 51 px and the selected text is 66 px.
     */
    private fun showBottomDialog(selecteListener: OnOptionPickedListener) {
        val data: MutableList<String> = mutableListOf("快递邮寄", "到场自提")
        val picker = OptionPicker(this)
        picker.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_white_15dp))
        picker.setData(data)
        picker.setTitle("申请方式")
        val wheelLayout = picker.wheelLayout
        val okView = picker.okView
        val titleView = picker.titleView
        val cancleView = picker.cancelView
        okView.text = "确定"
        okView.setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
        cancleView.text = "取消"
        titleView.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        titleView.textSize = 18F
        cancleView.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setIndicatorEnabled(true)
        wheelLayout.setTextSize(17 * resources.displayMetrics.scaledDensity)
        wheelLayout.setSelectedTextSize(22 * resources.displayMetrics.scaledDensity)
        wheelLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.gray_e))
        wheelLayout.setCurtainEnabled(false)
        wheelLayout.setCurtainCorner(0)

        picker.setOnOptionPickedListener(selecteListener)
        picker.show()
    }

    /**
     * A centered popup offers three actions. `tvPullTo` opens `CompeletCertisActivity` for the
     * same vehicle and finishes this screen, while the other two buttons only dismiss the popup.
     */
    private fun showCertificateHiht() {
        val popWindow = object : BasePopupWindow(this) {
            override fun onCreateContentView(): View {
                return createPopupById(R.layout.certifi_hiht_layout)
            }
        }
        val hihtView = popWindow.contentView
        hihtView.findViewById<View>(R.id.tvBtnApplyCer).singleClick {
            popWindow?.dismiss()
        }
        hihtView.findViewById<View>(R.id.tvPullTo).singleClick {

            val intnet = Intent(this, CompeletCertisActivity::class.java)
            intnet.putExtra("car_vehicle_id", vehicleId)
            startActivity(intnet)
            finish()

        }
        hihtView.findViewById<View>(R.id.tvCancle).singleClick {
            popWindow?.dismiss()
        }
        popWindow.popupGravity = Gravity.CENTER
        popWindow?.showPopupWindow()
    }

    /**
     * The wheel shows year, month, day, hour and minute, but no seconds. The range runs from now
     * to the end date, so past times cannot be picked.
     */
    private fun showDateDialog(selecteListenner: OnTimeSelectListener) {
        val startDate: Calendar = Calendar.getInstance()
        startDate.time = Date()
        val endDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so this sets the end date to 30 December 2121.
        endDate[2121, 11] = 30
        timePicker = TimePickerBuilder(this, selecteListenner)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setContentTextSize(18)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setLayoutRes(R.layout.pickerview_date_time) {

                // Confirm calls `returnData`, which hands the selected date to `selecteListenner`,
                // and then closes the picker.
                val tvSubmit = it.findViewById<TextView>(R.id.confirmBtn)
                val ivCancel = it.findViewById<TextView>(R.id.iv_cancel)
                tvSubmit.setOnClickListener {
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
                ivCancel.setOnClickListener {
                    timePicker?.dismiss()
                }
            }
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .setGravity(Gravity.BOTTOM)
            .setDividerColor(ContextCompat.getColor(this, R.color.gray_e))
            .build()
        timePicker?.show()
    }
}
