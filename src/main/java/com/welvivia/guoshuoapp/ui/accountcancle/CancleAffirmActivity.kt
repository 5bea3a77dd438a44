/*
 * Runs the final step of account cancellation. The user requests an SMS code, enters it in a
 * Pinview and submits it through AccountCancleModel. The model's downData LiveData reports a sent
 * code, which starts a 60-second lockout on the send button. Its authData LiveData reports a
 * confirmed cancellation, which clears local login state and returns to MainActivity after three
 * seconds. Both timers are kept in fields so onDestroy can cancel them.
 */
package com.welvivia.guoshuoapp.ui.accountcancle

import android.content.Intent
import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.ui.model.ProfileManager
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.Pinview
import com.hjq.toast.ToastUtils

class CancleAffirmActivity : BaseModelActivity<AccountCancleModel>() {

    /**
     * Drives the resend lockout and is replaced by a new timer each time downData emits.
     */
    var myCountDownTimer: CountDownTimer? = null
    /**
     * Delays the move to MainActivity after cancellation succeeds.
     */
    var timer: CountDownTimer? = null
    override fun setLayoutId() = R.layout.cancle_affirm_layout

    override fun init() {
        val phone = SPUtils.getInstance().getString("phone")
        // Masks the middle of the stored number, so 13812345678 becomes 138****5678. substring
        // needs at least seven characters or it throws.
        if (phone != null) {
            val maskNumber = StringBuilder()
                .append(phone.substring(0, 3)).append("****")
                .append(phone.substring(7, phone.length)).toString()
            findViewById<TextView>(R.id.tvPhoneNumber).text = "验证码将发送到" + maskNumber + "手机"
        }
        findViewById<Button>(R.id.tvCode).singleClick {
            model.sendSms()
        }


        // Runs once for each successful sendSms result. The button is made unclickable so no new
        // request can start during the countdown.
        model.downData.observe(this, Observer {
            val pop = DialogUtils.showSuccessDialog(
                this,
                "验证码发送成功"
            )

            findViewById<Button>(R.id.tvCode).isClickable = false
            findViewById<Button>(R.id.tvCode).background =
                ContextCompat.getDrawable(this, R.drawable.shape_69_r20_2)
            findViewById<Button>(R.id.tvCode).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_9
                )
            )
            myCountDownTimer = object : CountDownTimer(60000, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<Button>(R.id.tvCode).text =
                        (millisUntilFinished / 1000).toString() + "秒后可重新获取"
                    // The timer ticks once a second down from 60, so the success dialog closes
                    // when 58 seconds remain, about two seconds after it appeared.
                    if (millisUntilFinished / 1000 == 58L) {
                        pop.dismiss()
                    }

                }

                // Restores the clickable state, the label and the blue style so the user can
                // request a new code.
                override fun onFinish() {
                    findViewById<Button>(R.id.tvCode).isClickable = true
                    findViewById<Button>(R.id.tvCode).text = "重新获取"
                    findViewById<Button>(R.id.tvCode).background =
                        ContextCompat.getDrawable(this@CancleAffirmActivity, R.drawable.shape_4a71eb_r20_2)
                    findViewById<Button>(R.id.tvCode).setTextColor(
                        ContextCompat.getColor(
                            this@CancleAffirmActivity,
                            R.color.blue_4a71eb
                        )
                    )
                }

            }
            myCountDownTimer?.start()

        })

        findViewById<Button>(R.id.btnNextStep).singleClick {
            val code = findViewById<Pinview>(R.id.pinview).value

            // A null Pinview value shows a toast instead of calling authCode.
            if (code != null) {
               model.authCode(code)

            }else{
                ToastUtils.show("请输入验证码")

            }
        }

        model.authData.observe(this, Observer {
            val pop = DialogUtils.showSuccessDialog(
                this,
                "注销成功！"
            )
            JPushInterface.setAlias(this.applicationContext,0,"")

            // Both callbacks are empty, so the screen goes on the same way whether logout succeeds
            // or fails.
            ProfileManager.getInstance().logout(object : ProfileManager.ActionCallback{
                override fun onSuccess() {}

                override fun onFailed(code: Int, msg: String) {}


            })
            Api.cleanSpUserInfo()

             // Keeps the success dialog on screen for three seconds. onTick does nothing, and only
             // onFinish acts.
             timer = object : CountDownTimer(3000, 1000L) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    pop.dismiss()
                    val intentMain = Intent(this@CancleAffirmActivity, MainActivity::class.java)
                    // Sets isArShow to 1 before opening MainActivity, then finish closes this
                    // screen.
                    SPUtils.getInstance().put("isArShow",1)
                    startActivity(intentMain)
                    finish()
                }

            }
            timer?.start()


        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both timers so their callbacks do not touch views or start activities once the
        // screen is destroyed.
        myCountDownTimer?.cancel()
        timer?.cancel()
    }

}
