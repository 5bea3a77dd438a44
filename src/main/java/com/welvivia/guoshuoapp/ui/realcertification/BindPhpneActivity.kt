/*
 * Binds a new phone number to the account in two steps. The code button checks and stores the
 * typed number, then asks the model to send an SMS. The next-step button sends the entered code
 * with that stored number and the token from the intent. The model's LiveData results update the
 * screen: after an SMS is sent, a five-minute countdown locks the code button, and after a
 * successful bind a dialog appears, the account is logged out and the login screen opens three
 * seconds later.
 */
package com.welvivia.guoshuoapp.ui.realcertification

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.model.ProfileManager
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.bind_phone_layout.*

class BindPhpneActivity : BaseModelActivity<CertificationModel>() {

    // Held in a field so that onDestroy can cancel the countdown.
    var myCountDownTimer: CountDownTimer? = null
    var timer: CountDownTimer? = null
    // Empty until a valid number gets an SMS request, and while it is empty the next-step click
    // does nothing.
    var inputPhoneNo = ""
    // Read once in init and passed to both sendSms and bindPhone.
    var newPhoneToken = ""
    override fun setLayoutId(): Int {
        return R.layout.bind_phone_layout
    }

    override fun init() {
        newPhoneToken = intent.getStringExtra("bind_phone_token")
        tvCode.singleClick {
            if (TextUtils.isEmpty(etInputPhone.text.toString())) {
                ToastUtils.show("请输入手机号")

            } else {
                if (etInputPhone.text != null) {
                    if (RegexpUtils.isMobileNumber(etInputPhone.text.toString())) {
                        inputPhoneNo = etInputPhone.text.toString()
                        model.sendSms(inputPhoneNo, newPhoneToken)
                    } else {
                        ToastUtils.show("手机号码格式不正确")
                    }
                }
            }

        }
        btnNextStep.singleClick {
            val code = pinview.value
            if (code != null && !TextUtils.isEmpty(inputPhoneNo)) {
                val phoneNoNow = etInputPhone.text.toString()
                // The code went to inputPhoneNo, so if the field has been edited since then,
                // binding is refused and the user must request a new code.
                if (phoneNoNow == inputPhoneNo) {
                    model.bindPhone(code, inputPhoneNo, newPhoneToken)
                } else {
                    ToastUtils.show("手机号改变,请重新获取验证码")
                }

            }

        }
        model.errorCode.observe(this, Observer {
            // Only the NOTVERIFIED code opens this dialog, and any other code is ignored here.
            if ("NOTVERIFIED" == it) {
                DialogUtils.coustomPopupWindow(this, "提示", "该手机号非当前账号认证人名下号码不能更换手机号。", "知道了", false, "", null)
            }
        })

        model.smsData.observe(this, Observer {

            ToastUtils.show("短信验证码已发送")
            tvCode.isClickable = false
            tvCode.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_69_r20_2))
            tvCode.setTextColor(ContextCompat.getColor(this, R.color.gray_9))
            // 300000 ms with 1000 ms ticks, and p0 / 1000 truncates, so 4500 ms left shows 4.
            myCountDownTimer = object : CountDownTimer(300000, 1000) {
                override fun onTick(p0: Long) {
                    tvCode.text = "${p0 / 1000}秒后可重新获取"
                }

                // Restores the clickable state and the blue style so that another code can be
                // requested.
                override fun onFinish() {
                    tvCode.text = "重新获取"
                    tvCode.isClickable = true
                    tvCode.setBackground(ContextCompat.getDrawable(this@BindPhpneActivity, R.drawable.shape_4a71eb_r20_2))
                    tvCode.setTextColor(ContextCompat.getColor(this@BindPhpneActivity, R.color.blue_4a71eb))
                }
            }
            myCountDownTimer?.start()

        })
        model.errorData.observe(this, Observer {
            ToastUtils.show(it)
        })


        model.bindData.observe(this, Observer {
            val pop = DialogUtils.showSuccessDialog(this,"手机号更换成功")
            // onTick is empty, so only onFinish acts, 3000 ms after the success dialog.
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(p0: Long) {
                }

                override fun onFinish() {
                    pop.dismiss()
                    var intent = Intent(this@BindPhpneActivity, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                    // return to screens of the account that was logged out.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()

                }
            }
            timer?.start()
            // The phone number changed, so the user is logged out and must sign in again
            JPushInterface.setAlias(applicationContext, 0, "")
            // Both callbacks are empty, so the login redirect happens whatever logout reports.
            ProfileManager.getInstance().logout(object : ProfileManager.ActionCallback {
                override fun onSuccess() {

                }

                override fun onFailed(code: Int, msg: String) {

                }
            })
            Api.cleanSpUserInfo()
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // A timer still running would otherwise touch views or start LoginActivity after the
        // activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
        if (timer != null) {
            timer?.cancel()
        }
    }


}
