/*
 * Collects a company's certification form and uploads the licence and ID card photos to object
 * storage. It then requests an SMS code for the legal person's phone, either alone or together
 * with a bank card number. The form goes out with the code request, and the returned id plus the
 * code the user types are checked next; success closes this screen and CompanyCerfityActivity.
 * Observers on the model's live data drive each step: prefilling a stored record, starting the
 * resend countdown and reporting errors.
 */
package com.welvivia.guoshuoapp.ui.compancerfiti

import android.Manifest
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.model.bean.CustomIdBean
import com.welvivia.guoshuoapp.utils.ALiUploadManager
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.welvivia.guoshuoapp.utils.singleClick

/**
 * 法人验证: company certification done by the legal person himself, by SMS code to his phone
 * ("personPhone") or to the phone of his bank card ("personCard"). The form (licence, company,
 * legal person and his ID card) is sent with the code request (/m-user/getComVerCode); the code is
 * then checked (/m-user/checkComVerCode), which submits the certification for review.
 */
class LegalCertifyActivity : BaseModelActivity<CompanyCerfityModel>() {

    /**
     * Either "personPhone" or "personCard"; the tvChange tap flips it and showType redraws the
     * form.
     */
    lateinit var certifyType: String
    var infoBean: CompanyInfoBean? = null
    /**
     * Set when a code has been sent. Its id is what the check step sends, so no check can happen
     * before a send succeeds.
     */
    var customIdBean: CustomIdBean? = null
    /**
     * The phone used by the last code request. It is compared with the field before checking, so a
     * code is never checked against a changed number.
     */
    var phoneNumber: String? = null
    /**
     * Kept so that a new send and onDestroy can cancel the running countdown.
     */
    var myCountDownTimer: CountDownTimer? = null
    /** uploaded image urls: licence, ID card front, ID card back */
    var fileLicense: String? = null
    var legalCard: String? = null
    var legalCardBack: String? = null

    override fun setLayoutId() = R.layout.legal_certify_layout

    /**
     * Reads an EditText by id and trims it, so a field holding only spaces counts as empty.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun init() {
        // A missing extra starts with phone verification.
        certifyType = intent.getStringExtra("certify_type") ?: "personPhone"
        showType()
        // Asks for any stored record; the answer arrives in the infoBean observer, which fills the
        // form.
        model.companyVerificationRecord()
        singleClick(findViewById<TextView>(R.id.tvChange)) {
            certifyType = if ("personPhone" == certifyType) "personCard" else "personPhone"
            showType()
        }
        // The indexes 0, 1 and 2 select the image view and upload name in choosePicture: licence,
        // ID front and ID back.
        singleClick(findViewById<ImageView>(R.id.idCardlicense)) { checkPermission(0) }
        singleClick(findViewById<ImageView>(R.id.idCard1)) { checkPermission(1) }
        singleClick(findViewById<ImageView>(R.id.idCard2)) { checkPermission(2) }
        singleClick(findViewById<TextView>(R.id.tvGetCode)) { sendCode() }
        singleClick(findViewById<TextView>(R.id.tvStepNext)) {
            val code = text(R.id.etCode)
            when {
                // The checks run in order, and the first failing one shows its toast. For example,
                // if a code was sent to one number and the phone field was then edited, the user
                // is asked for a new code.
                customIdBean == null -> ToastUtils.show("请先获取验证码")
                phoneNumber != text(R.id.etLegalPhone) -> ToastUtils.show("手机号变更请重新获取验证码")
                TextUtils.isEmpty(code) -> ToastUtils.show("请填写验证码")
                else -> {
                    showLoading("加载...")
                    model.checkNewCode(customIdBean!!.id, phoneNumber!!, code)
                }
            }
        }
        model.infoBean.observe(this) {
            infoBean = it
            // An id of 0 or less means there is no record, so the form stays empty.
            if (it != null && it.id > 0) {
                findViewById<EditText>(R.id.spCompanyName).setText(it.companyName)
                findViewById<EditText>(R.id.spCompanyNo).setText(it.companyId)
                findViewById<EditText>(R.id.spLegalName).setText(it.personName)
                findViewById<EditText>(R.id.spLegalCardNo).setText(it.personId)
                findViewById<EditText>(R.id.etLegalPhone).setText(it.personPhone)
                findViewById<EditText>(R.id.etBankNo).setText(it.personCard)
                // Stored URLs count as uploaded, so a resubmission need not pick the photos again.
                fileLicense = it.licenseUrl
                legalCard = it.personIdFront
                legalCardBack = it.personIdBack
                Glide.with(this).load(fileLicense).into(findViewById(R.id.idCardlicense))
                Glide.with(this).load(legalCard).into(findViewById(R.id.idCard1))
                Glide.with(this).load(legalCardBack).into(findViewById(R.id.idCard2))
                // A record under review locks the next-step button. A rejected one shows the
                // reason but stays editable.
                if ("waitCheck" == it.checkStatus || "check" == it.checkStatus) {
                    findViewById<TextView>(R.id.tvStepNext).text = "审核中"
                    findViewById<TextView>(R.id.tvStepNext).isEnabled = false
                } else if ("reject" == it.checkStatus) {
                    ToastUtils.show(it.rejectTxt)
                }
            }
        }
        model.sendMsgLive.observe(this) {
            hideLoading()
            customIdBean = it
            ToastUtils.show("短信验证码已发送")
            val tvGetCode = findViewById<TextView>(R.id.tvGetCode)
            tvGetCode.isClickable = false
            // Cancelling the previous timer keeps two countdowns from writing to the same label.
            myCountDownTimer?.cancel()
            // Runs 60 s in 1 s ticks: the label shows the seconds left, and the button becomes
            // clickable again at the end.
            myCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvGetCode.text = "${millisUntilFinished / 1000}s后重试"
                }

                override fun onFinish() {
                    tvGetCode.text = "重新获取"
                    tvGetCode.isClickable = true
                }
            }.start()
        }
        model.checkCodeLive.observe(this) {
            hideLoading()
            ToastUtils.show(it.toString())
            // Closes the certification entry screen as well as this one once the code check
            // passes.
            ActivityManager.getInstance().finishActivity(CompanyCerfityActivity::class.java)
            finish()
        }
        model.errorData.observe(this) {
            hideLoading()
            ToastUtils.show(it)
        }
    }

    private fun showType() {
        // The bank card row is shown only for card verification.
        val byCard = "personCard" == certifyType
        findViewById<LinearLayout>(R.id.bankLayout).visibility = if (byCard) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvChange).text = if (byCard) "切换手机号验证" else "切换银行卡验证"
    }

    private fun sendCode() {
        val phone = text(R.id.etLegalPhone)
        // LinkedHashMap keeps the fields in the order they are put.
        val params: MutableMap<String, Any> = LinkedHashMap()
        when {
            // Checks run in form order, and the first failure shows a toast and stops. The card
            // number is checked only after these, and only for card verification.
            TextUtils.isEmpty(fileLicense) -> return ToastUtils.show("请上传营业执照照片")
            TextUtils.isEmpty(text(R.id.spCompanyName)) -> return ToastUtils.show("请填写企业名称")
            TextUtils.isEmpty(text(R.id.spCompanyNo)) -> return ToastUtils.show("请填写企业社会信用代码")
            TextUtils.isEmpty(text(R.id.spLegalName)) -> return ToastUtils.show("请填写法人姓名")
            !RegexpUtils.isIdCard(text(R.id.spLegalCardNo)) -> return ToastUtils.show("请填写正确身份证号")
            TextUtils.isEmpty(legalCard) -> return ToastUtils.show("请上传身份证人像面照片")
            TextUtils.isEmpty(legalCardBack) -> return ToastUtils.show("请上传身份证国徽面照片")
            !RegexpUtils.isMobileNumber(phone) -> return ToastUtils.show("手机号输入有误")
        }
        if ("personCard" == certifyType) {
            if (!RegexpUtils.isAccountNumber(text(R.id.etBankNo))) return ToastUtils.show("请输入正确银行卡号")
            // The card number is sent only for card verification.
            params["card"] = text(R.id.etBankNo)
        }
        params["phone"] = phone
        params["verifiedType"] = certifyType
        params["companyName"] = text(R.id.spCompanyName)
        params["companyId"] = text(R.id.spCompanyNo)
        params["licenseUrl"] = fileLicense ?: ""
        params["personName"] = text(R.id.spLegalName)
        params["personId"] = text(R.id.spLegalCardNo)
        params["personIdFront"] = legalCard ?: ""
        params["personIdBack"] = legalCardBack ?: ""
        // Recorded before the request, so the next-step check compares against the number this
        // code was asked for.
        phoneNumber = phone
        showLoading("加载...")
        model.sendMsgForCode(params)
    }

    private fun checkPermission(picType: Int) {
        // Needs both storage and camera permission; a partly granted request leaves the picker
        // closed.
        XXPermissions.with(this)
            .permission(PermissionUtil.EXTERNAL_STORAGE)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String>, all: Boolean) {
                    if (all) choosePicture(picType)
                }

                override fun noPermission(denied: List<String>, quick: Boolean) {
                    ToastUtils.show("上传证件照片需要相机和存储权限")
                }
            })
    }

    private fun choosePicture(picType: Int) {
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setPictureCount(1)
            .setCleanMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                    // A cancelled or empty pick changes nothing.
                    if (photos.isEmpty()) return
                    val path = photos[0].path
                    val view = findViewById<ImageView>(arrayOf(R.id.idCardlicense, R.id.idCard1, R.id.idCard2)[picType])
                    // The preview shows the picked photo at once, before its upload ends.
                    Glide.with(this@LegalCertifyActivity).load(path).into(view)
                    // The name chooses which URL field the upload result fills. For example,
                    // picType 1 gives "face", which sets legalCard.
                    upload(path, arrayOf("liscense", "face", "back")[picType])
                }
            })
    }

    private fun upload(path: String, name: String) {
        showLoading("正在上传...")
        ALiUploadManager.getInstance().init(this).uploadFile(path, name, object : ALiUploadManager.ALiCallBack {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?) {
                // The result is applied on the UI thread, where the fields and the loading dialog
                // are used.
                runOnUiThread {
                    hideLoading()
                    when (name) {
                        "liscense" -> fileLicense = url
                        "face" -> legalCard = url
                        else -> legalCardBack = url
                    }
                }
            }

            override fun onError(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                runOnUiThread {
                    hideLoading()
                    // A failed upload clears that URL, so sendCode asks for the photo again even
                    // though the preview still shows it.
                    when (name) {
                        "liscense" -> fileLicense = null
                        "face" -> legalCard = null
                        else -> legalCardBack = null
                    }
                    ToastUtils.show("图片上传失败")
                }
            }

            override fun process(currentSize: Long, totalSize: Long) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not update the label after the screen is gone.
        myCountDownTimer?.cancel()
    }
}
