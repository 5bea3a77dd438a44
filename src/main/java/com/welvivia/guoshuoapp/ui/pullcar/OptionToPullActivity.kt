/*
 * Collects a vehicle pickup appointment and submits it through the activity's PullCarModel. The
 * appointment has a time, a pickup method and, for the delegated method, the agent's name, phone
 * and both sides of an ID card. init wires every click handler. The pickers write upTime and
 * pullType, and the ID card taps run chosePic, then Luban compression, a Glide preview and
 * uploadFile, which stores the returned URLs in carFontUrl and carBackUrl. The commit button
 * checks these fields in a fixed order, then calls either commissionPick or selfLifting. The
 * model's pulltype LiveData closes the screen on success, and errLive shows errors as toasts.
 */
package com.welvivia.guoshuoapp.ui.pullcar

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.bumptech.glide.Glide
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.activity.MianZeActivity
import com.welvivia.guoshuoapp.utils.ALiUploadManager
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.StringUtil
import com.welvivia.guoshuoapp.utils.TimeUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.android.synthetic.main.option_to_pull_catr_layout.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * @明确提车方式
 * @自提
 * @委托
 */
class OptionToPullActivity : BaseModelActivity<PullCarModel>() {
    /**
     * Kept as a field so the confirm and cancel buttons in the custom picker layout can reach the
     * picker; showDateDialog replaces it on each call.
     */
    var timePicker: TimePickerView? = null
    /**
     * Read from the "car_vehicle_id" extra and sent with both submit calls.
     */
    lateinit var vehicleId: String
    /**
     * Formatted as "yyyy-MM-dd HH:mm" by the date listener; it stays null until a time is picked,
     * and commit refuses to proceed while it is empty.
     */
    var upTime: String? = null
    /**
     * Holds the picked option label exactly as shown, and the delegated branch is chosen by
     * comparing it with "委托提车".
     */
    var pullType: String? = null
    /**
     * Front ID card URL, set only after a successful upload and reset to null when that upload
     * fails, so commit blocks a delegated pickup until an upload succeeds.
     */
    var carFontUrl: String? = null
    /**
     * Back ID card URL, following the same set-on-success, clear-on-failure rule as carFontUrl.
     */
    var carBackUrl: String? = null


    override fun setLayoutId(): Int {
        return R.layout.option_to_pull_catr_layout
    }

    override fun init() {
        intent.getStringExtra("car_vehicle_id")?.let { this.vehicleId = it } ?: finish()
        val overduePayTimeStr = intent.getStringExtra("overduePayTimeStr")
        val overduePay = intent.getBooleanExtra("overduePay", false)
        // When the overdue flag is true, "已逾期" replaces the passed time string; otherwise the
        // string is shown as given, even if it is null.
        if (overduePay) {
            tvOverTime.text = "已逾期"
        } else {
            tvOverTime.text = overduePayTimeStr
        }
        layoutDate.singleClick {
            showDateDialog(object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, clickView: View?) {
                    date?.run {
                        upTime = TimeUtil.getTime(date, "yyyy-MM-dd HH:mm")
                        tvChoseDate.text = upTime
                    }
                }

            })
        }
        layoutPullType.singleClick {
            showBottomDialog(object : OnOptionPickedListener {
                override fun onOptionPicked(position: Int, item: Any?) {
                    // Choosing the self-pickup option hides the agent fields but keeps whatever
                    // was typed, and the self-pickup submit ignores those fields.
                    pullType = item.toString()
                    tvPullType.text = pullType
                    if ("委托提车" == pullType) {
                        agentLayout.visibility = View.VISIBLE
                    } else {
                        agentLayout.visibility = View.GONE
                    }
                }

            })
        }

        tvxieyi.singleClick {
            val intent = Intent(this@OptionToPullActivity, MianZeActivity::class.java)
            startActivity(intent)
        }
        // The image's tag serves as the agreement checkbox state: null means unchecked and "1"
        // means checked, and each tap flips between the two.
        ivAgree.singleClick {
            if (ivAgree.tag == null) {
                ivAgree.tag = "1"
                ivAgree.setImageResource(R.mipmap.iv_check_xieyi)
            } else {
                ivAgree.tag = null
                ivAgree.setImageResource(R.mipmap.iv_nocheck_xieyi)
            }
        }
        btnCommit.singleClick {
            // The checks run in this order and stop at the first failure: agreement, time, pickup
            // method, then the agent details for a delegated pickup.
            if (ivAgree.tag == null || "1" != ivAgree.tag.toString()) {
                ToastUtils.show("请阅读并同意《免责声明条款》")
                return@singleClick
            }
            if (TextUtils.isEmpty(upTime)) {
                ToastUtils.show("请选择提车时间")
                return@singleClick
            }
            if (TextUtils.isEmpty(pullType)) {
                ToastUtils.show("请选择提车方式")
                return@singleClick
            }
            if ("委托提车" == pullType) {
                val ageenName = spCompanyName.text.toString()
                val ageenPhone = spCompanyNo.text.toString()
                if (TextUtils.isEmpty(ageenName)) {
                    ToastUtils.show("请输入被委托人姓名")
                    return@singleClick
                }
                if (TextUtils.isEmpty(ageenPhone)) {
                    ToastUtils.show("请输入被委托人电话")
                    return@singleClick
                }
                // A name and phone that are not empty still fail here if RegexpUtils rejects the
                // phone format.
                if (!RegexpUtils.isMobileNumber(ageenPhone)) {
                    ToastUtils.show("手机号格式有误，请检查重新输入")
                    return@singleClick
                }
                if (TextUtils.isEmpty(carFontUrl)) {
                    ToastUtils.show("请上传被委托人身份证")
                    return@singleClick
                }
                if (TextUtils.isEmpty(carBackUrl)) {
                    ToastUtils.show("请上传被委托人身份证背面")
                    return@singleClick
                }
                // These repeat the emptiness checks above so that the map below receives non-null
                // Strings.
                val time = upTime ?: return@singleClick
                val font = carFontUrl ?: return@singleClick
                val back = carBackUrl ?: return@singleClick
                model.commissionPick(
                    mutableMapOf(
                        "vehicleId" to vehicleId,
                        "reservaPickUpTime" to time,
                        "consignorName" to ageenName,
                        "consignorTel" to ageenPhone,
                        "idCardFrontUrl" to font,
                        "idCardAfterUrl" to back
                    )
                )
            } else {
                // upTime already passed the emptiness check, so the empty-string fallback only
                // satisfies the non-null parameter.
                model.selfLifting(vehicleId, upTime ?: "")
            }
        }

        // Errors from either submit call appear as a toast and leave the screen open, so the user
        // can retry.
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })
        // Any value posted to pulltype counts as success and closes the activity.
        model.pulltype.observe(this, Observer {
            ToastUtils.show("成功")
            finish()
        })
        layoutFaceCard.singleClick {
            //拍照
            chosePic(1)

        }
        layoutBackCard.singleClick {
            //拍照
            chosePic(2)

        }

    }

    /**
     * Builds a new picker on each call, limited to dates from now up to the fixed end date. The
     * type array shows year through minute and hides seconds, which matches the minute-level
     * format used by the listener.
     */
    fun showDateDialog(selecteListenner: OnTimeSelectListener) {
        val startDate = Calendar.getInstance()
        startDate.time = Date()
        val endDate = Calendar.getInstance()
        endDate.set(2121, 11, 30)

        // 时间选择器 ，自定义布局
        timePicker = TimePickerBuilder(this, selecteListenner)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setContentTextSize(18)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setLayoutRes(R.layout.pickerview_date_time, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvSubmit = v.findViewById<TextView>(R.id.confirmBtn)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    // Dismiss alone would not deliver the selection, so returnData runs first to
                    // pass the chosen date to the OnTimeSelectListener.
                    tvSubmit.setOnClickListener({
                        timePicker?.returnData()
                        timePicker?.dismiss()
                    })
                    ivCancel.setOnClickListener { timePicker?.dismiss() }
                }
            })
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .setGravity(Gravity.BOTTOM)
            .setDividerColor(ContextCompat.getColor(this, R.color.gray_e))
            .build()

        timePicker?.show()
    }

    /**
     * Builds a fresh two-item OptionPicker on every tap and passes the picked label to the
     * caller's listener.
     */
    fun showBottomDialog(selecteListener: OnOptionPickedListener) {
        val list = arrayListOf<String>("会员自提", "委托提车")
        val option: OptionPicker = OptionPicker(this)
        option.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_white_15dp
            )
        )
        option.setData(list)
        option.setTitle("提车方式")
        val wheelLayout = option.wheelLayout
        val okView = option.okView
        val titleView = option.titleView
        val cancleView = option.cancelView
        okView.text = "确定"
        okView.setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
        cancleView.text = "取消"
        titleView.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        titleView.setTextSize(18F)
        cancleView.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setIndicatorEnabled(true)
        // The sizes are multiplied by scaledDensity to turn sp values into pixels; for example, 17
        // at a scaledDensity of 2.0 gives 34 px.
        wheelLayout.setTextSize(17 * resources.displayMetrics.scaledDensity)
        wheelLayout.setSelectedTextSize(22 * resources.displayMetrics.scaledDensity)
        wheelLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.gray_e))
        wheelLayout.setCurtainEnabled(false)
        wheelLayout.setCurtainCorner(0)
        option.setOnOptionPickedListener(selecteListener)
        option.show()
    }

    /**
     * name is "fontface" or "fontback", and both the success and error paths use it to decide
     * which URL field to update.
     */
    fun uploadFile(file: String, name: String) {
        ALiUploadManager.getInstance().init(this)
            .uploadFile(file, name, object : ALiUploadManager.ALiCallBack {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?,
                    url: String?
                ) {
                    // The field is chosen by looking for the name's substring inside the returned
                    // URL, so a URL containing neither substring changes nothing.
                    url?.run {
                        if (this.contains("fontface")) {
                            carFontUrl = this
                        } else if (this.contains("fontback")) {
                            carBackUrl = this
                        }
                    }

                }

                override fun onError(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Clearing the field that matches name stops commit from sending a URL left
                    // over from an earlier successful upload of the same side.
                    runOnUiThread {
                        when (name) {
                            "fontface" -> carFontUrl = null
                            "fontback" -> carBackUrl = null
                        }
                        ToastUtils.show("图片上传失败，请重新上传")
                    }
                }

                override fun process(currentSize: Long, totalSize: Long) {

                }
            })
    }


    /**
     * picType 1 loads the preview into idCard1 and uploads as "fontface", and picType 2 uses
     * idCard2 and "fontback"; any other value compresses the image but does nothing with it.
     */
    fun chosePic(picType: Int) {

        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setPictureCount(2)
            .setCleanMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // A cancelled or empty selection returns without compressing anything.
                    if (StringUtil.isEmpty(photos)) {
                        return
                    }
                    // Only the first selected photo is compressed, with its output written to
                    // cacheDir; the filter rejects empty paths and paths ending in ".gif".
                    Luban.with(this@OptionToPullActivity)
                        .load(photos[0].path)
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.getPath())
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault())
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoading("正在加载，请稍候...")
                            }

                            // The loading dialog closes before the upload starts, and the URL
                            // field stays unchanged until the upload callback reports back.
                            override fun onSuccess(file: File) {
                                hideLoading()
                                when (picType) {
                                    1 -> {
                                        Glide.with(this@OptionToPullActivity).load(file)
                                            .into(idCard1)
                                        uploadFile(file.path, "fontface")
                                    }
                                    2 -> {
                                        Glide.with(this@OptionToPullActivity).load(file)
                                            .into(idCard2)
                                        uploadFile(file.path, "fontback")
                                    }

                                }

                            }

                            // A compression failure shows a toast and leaves the URL field for
                            // that side unchanged.
                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()
                }
            })
    }
}
