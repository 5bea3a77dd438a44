/*
 * Collects a name and an 18-digit ID card number, asks the view model for a face-verification
 * signature, then runs the WbCloudFaceVerifySdk face check with it. Control flows in steps: the
 * button click validates the inputs and calls getFaceMessage, and the model posts the signature to
 * faceData, whose observer calls faceVerify. The SDK login callback then starts the face check. A
 * successful result opens BindPhpneActivity with the result's orderNo and closes this screen.
 * Failures at each step are shown only as toasts, through errorData or the SDK callbacks.
 */
package com.welvivia.guoshuoapp.ui.realcertification

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.RegexUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import com.webank.facelight.contants.WbFaceError
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.webank.facelight.ui.FaceVerifyStatus

@Suppress("DEPRECATION")
class CertificationFirstActivity : BaseModelActivity<CertificationModel>() {
    /**
     * Phone number passed by the launching Intent under "phone_number". It is an empty string when
     * the extra is absent, and it is forwarded unchanged to the signature request.
     */
    var phoneNums = ""
    override fun setLayoutId(): Int {
        return R.layout.certification_first_layout
    }

    override fun init() {
        phoneNums = intent.getStringExtra("phone_number") ?: ""
        val btnNextStep = findViewById<Button>(R.id.btnNextStep)
        btnNextStep.singleClick {
            val etInputName = findViewById<EditText>(R.id.etInputName)
            val etInputCard = findViewById<EditText>(R.id.etInputCard)
            // Checks run in order: name present, card present, then card matches the 18-digit ID
            // format. Only the first failing check shows a toast, and nothing is sent to the
            // server. For example, an empty name with a 15-digit card reports only the missing
            // name.
            if (!etInputName.text.isNullOrEmpty()) {
                if (!etInputCard.text.isNullOrEmpty()) {
                    if (RegexUtils.isIDCard18(etInputCard.text)) {
                        model.getFaceMessage(
                            etInputName.text.toString(),
                            etInputCard.text.toString(),
                            phoneNums
                        )
                    } else {
                        ToastUtils.show("请输入正确身份证号")
                    }
                } else {
                    ToastUtils.show("请输入身份证号")
                }
            } else {
                ToastUtils.show("请输入姓名")
            }
        }
        model.errorData.observe(this) { msg ->
            ToastUtils.show(msg)
        }
        // Null values are skipped, so only a non-null signature bean starts the SDK flow. Every
        // new value posted by getFaceMessage starts it again.
        model.faceData.observe(this) {
            if (it != null) {
                faceVerify(
                    it.userName,
                    it.identity,
                    it.orderNo,
                    it.appId,
                    it.randomStr,
                    it.webankUserId,
                    it.faceAuthSign,
                    it.licence
                )
            }
        }

    }

    /**
     * 人脸核身流程
     */
    fun faceVerify(
        name: String?,
        num: String?,
        orderNo: String,
        appId: String,
        randomStr: String,
        webankUserId: String,
        faceAuthSign: String,
        licence: String
    ) {
        //传递姓名和身份证等登录参数
        val bundle = Bundle()
        // Combines the user's name and ID with the server-issued order number, app id, random
        // string, user id, sign and licence into the SDK input. The other arguments are fixed
        // literals, and the mode is FaceVerifyStatus.Mode.ACT.
        val inputData = WbCloudFaceVerifySdk.InputData(
            name,
            "01",
            num,
            orderNo,
            "ip",
            "gps",
            appId,
            "1.0.0",
            randomStr,
            webankUserId,
            faceAuthSign,
            FaceVerifyStatus.Mode.ACT,
            licence
        )
        // Stored as a Serializable under "inputData". This bundle is the one handed to init below.
        bundle.putSerializable("inputData", inputData)
        bundle.putBoolean(
            "showSuccessPage",
            false
        ) //是否显示结果页面，false为不显示，由商户显示结果
        // With both result pages turned off, the toasts in the result listener below are what
        // report the outcome.
        bundle.putBoolean(
            "showFailPage",
            false
        ) //是否显示结果页面，false为不显示，由商户显示结果
        // Verification has two steps. init logs in with the bundle, and only onLoginSuccess starts
        // the face capture.
        WbCloudFaceVerifySdk.getInstance()
            .init(this, bundle, object : WbCloudFaceVeirfyLoginListner {
                override fun onLoginSuccess() {
                    // The qualified this@CertificationFirstActivity is needed because a plain this
                    // inside the object expression would refer to the login listener.
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(this@CertificationFirstActivity,
                        WbCloudFaceVeirfyResultListener {
                            // A null result, or a failed result with or without an error, leaves
                            // this screen open so the user can tap the button again. Only a
                            // failure with an error adds its desc to the toast.
                            if (it != null) {
                                if (it.isSuccess) {
                                    ToastUtils.show("验证成功")
                                    // The result's orderNo becomes "bind_phone_token" for the
                                    // phone-binding screen. finish then removes this screen, so
                                    // Back does not return to verification.
                                    val bindIntent = Intent(this@CertificationFirstActivity, BindPhpneActivity::class.java)
                                    bindIntent.putExtra("bind_phone_token", it.orderNo)
                                    startActivity(bindIntent)
                                    finish()
                                } else {
                                    val error: WbFaceError? = it.error
                                    if (error != null) {
                                        ToastUtils.show("刷脸失败!${it.error.desc}")
                                    } else {
                                        ToastUtils.show("刷脸失败!")
                                    }
                                }
                            } else {
                                ToastUtils.show("刷脸失败!")
                            }
                        })
                }

                // Login failure shows only the error's code, not its desc as a failed verification
                // result does.
                override fun onLoginFailed(wbFaceError: WbFaceError) {
                    ToastUtils.show("验证失败：${wbFaceError.code}")
                }
            })
    }


}
