/*
 * Collects a real name and 18-digit ID number, prefilled from the CertifiFaceBean passed in the
 * intent, and validates them before running a face-liveness check through WbCloudFaceVerifySdk.
 * The flow is strictly ordered: init logs in with the signed order data, and only a successful
 * login opens the face screen. Only a successful face result sends the order number to the model.
 * The model's facialData then closes this screen and the PersonalCerfityctivity behind it with
 * RESULT_OK, while errorData is shown as a toast.
 */
package com.welvivia.guoshuoapp.ui.facialrecognition

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.ui.personalcerfiti.PersonalCerfityctivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.shape.view.ShapeEditText
import com.hjq.toast.ToastUtils
import com.webank.facelight.contants.WbFaceError
import com.webank.facelight.contants.WbFaceVerifyResult
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.webank.facelight.ui.FaceVerifyStatus

class PersonFaceActivity : BaseModelActivity<FacialModel>() {
    var faceBean: CertifiFaceBean? = null
    /**
     * Set on the first verification attempt so that later taps on the commit button do not
     * register the LiveData observers again, which would run each handler more than once per
     * emission.
     */
    private var resultObserved = false
    override fun setLayoutId(): Int {
        return R.layout.facial_recognition_layout
    }

    override fun init() {
        faceBean = intent.getSerializableExtra("persenal_info") as CertifiFaceBean

        if (faceBean != null) {
            findViewById<ShapeEditText>(R.id.nameValue).setText(faceBean!!.userName)
            findViewById<ShapeEditText>(R.id.seCardNo).setText(faceBean!!.identity)
        } else {
            ToastUtils.show("数据错误！请返回重试！")
        }

        // Checks run in order and stop at the first failure: empty name, then empty ID, then a
        // value that is not an exact 18-character ID card number. Only input passing all three
        // reaches faceVerify.
        findViewById<TextView>(R.id.commitBtn).singleClick {
            val realNameVal = findViewById<ShapeEditText>(R.id.nameValue).text.toString().trim()
            val idNumberVal = findViewById<ShapeEditText>(R.id.seCardNo).text.toString().trim()
            if (StringUtils.isEmpty(realNameVal)) {
                ToastUtils.show("请填写真实姓名")
            } else if (StringUtils.isEmpty(idNumberVal)) {
                ToastUtils.show("请填写身份证号码")
            } else if (!RegexUtils.isIDCard18Exact(idNumberVal)) {
                ToastUtils.show("请填写正确的身份证号码")
            } else {
                // Without a bean nothing happens here, because the order number, app id, nonce,
                // sign and licence all come from it.
                faceBean?.let {
                    faceVerify(realNameVal, idNumberVal, it)
                }
            }
        }
    }

    /**
     * 人脸核身
     */
    private fun faceVerify(realNameVal: String, idNumberVal: String, faceBean: CertifiFaceBean) {
        //入参
        val bundle = Bundle()

        // The name and ID sent are the typed values, not the bean's, so any edits the user made
        // are what gets verified.
        val inputData =
            WbCloudFaceVerifySdk.InputData(
                realNameVal,  //real-name
                "01",  //type
                idNumberVal,  //id-no
                faceBean.orderNo,  //order-no
                "ip",  //user-ip
                "gps",  //user-gps location
                faceBean.appId,  //app-id
                "1.0.0",  //version
                faceBean.randomStr,  //nonce
                faceBean.webankUserId, //userId
                faceBean.faceAuthSign,  //sign
                FaceVerifyStatus.Mode.ACT,  //sdk mode
                faceBean.licence
            )

        bundle.putSerializable("inputData", inputData)  // Intent传入初始化参数
        // With both result pages turned off, onFinish below is the only place the outcome reaches
        // the user.
        bundle.putBoolean(
            "showSuccessPage", false
        )   //不显示成功页面

        bundle.putBoolean(
            "showFailPage", false
        )   //不显示失败页面

        //第一步：初始化SDK
        WbCloudFaceVerifySdk.getInstance()
            .init(this, bundle, object : WbCloudFaceVeirfyLoginListner {
                // The face screen is started only from this callback, so it never opens unless
                // init logged in with these parameters.
                override fun onLoginSuccess() {
                    //第二步：拉起刷脸页面
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(this@PersonFaceActivity,
                        object : WbCloudFaceVeirfyResultListener {
                            override fun onFinish(result: WbFaceVerifyResult?) {

                                //第三步：处理SDK返回的结果
                                if (result != null) {
                                    // Only a success reaches the model, which receives the
                                    // result's order number; completion is signalled later through
                                    // facialData.
                                    if (result.isSuccess) {
                                        //刷脸成功，获取orderno
                                        model.nameVerificationCallback(result.orderNo)
                                        ToastUtils.show("刷脸成功")
                                    } else {

                                        //刷脸失败，获取result中的error
                                        val error = result.getError()
                                        if (error != null) {
                                            ToastUtils.show("刷脸失败!" + error.getDesc())
                                        } else {
                                            ToastUtils.show("刷脸失败!")
                                        }
                                    }
                                } else {
                                    ToastUtils.show("刷脸失败!")
                                }
                            }
                        })
                }

                // The error may be null, in which case string concatenation shows the text
                // followed by null.
                override fun onLoginFailed(error: WbFaceError?) {
                    ToastUtils.show("验证失败：" + error?.getCode())
                }
            })

        if (resultObserved) return
        resultObserved = true
        // Finishing PersonalCerfityctivity as well as this screen takes the user back past both,
        // and setResult lets the caller see RESULT_OK.
        model.facialData.observe(this, Observer {
            setResult(RESULT_OK)
            ActivityManager.getInstance().finishActivity(PersonalCerfityctivity::class.java)
            finish()
        })
        model.errorData.observe(this, Observer {
            ToastUtils.show(it)
        })
    }

}
