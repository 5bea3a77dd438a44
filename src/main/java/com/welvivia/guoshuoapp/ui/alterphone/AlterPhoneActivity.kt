/*
 * Runs a two-step phone-number change flow in which the user first proves control of the current
 * number with an SMS code, then verifies and submits a new number. Button clicks call
 * AlterPhoneModel methods, and LiveData observers registered in init react to each result by
 * updating the views. The authData result switches the screen from step one to step two and
 * supplies the token that step two sends with the new number and its code. Both SMS buttons share
 * myCountDownTimer for their 60-second resend lockout, and a final 3-second timer leads to the
 * login screen after a successful change.
 */
package com.welvivia.guoshuoapp.ui.alterphone

import android.content.Intent
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.model.ProfileManager
import com.welvivia.guoshuoapp.ui.realcertification.CertificationFirstActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.Pinview
import com.hjq.toast.ToastUtils

import cn.jpush.android.api.JPushInterface

import kotlinx.android.synthetic.main.replace_phone_layout.*

class AlterPhoneActivity : BaseModelActivity<AlterPhoneModel>() {
    override fun setLayoutId(): Int {
        return R.layout.replace_phone_layout
    }

    // Filled by the authData observer once the current number's code is accepted; while it is
    // null, the confirm button in step two does nothing.
    var token: String? = null
    // Holds the number that was in the new-phone field when a code was last requested, even if
    // that number failed the format check.
    var phoneNum: String? = null
    // Shared by both steps, so it always refers to the countdown started most recently.
    var myCountDownTimer: CountDownTimer? = null

    // Observers must be registered here, before any click can trigger a model call, so that no
    // result is missed.
    override fun init() {
        initStep1();
        initStep2()
        model.errorData.observe(this) { msg ->
            ToastUtils.show(msg)
        }
    }

    // Only used for the delay before leaving the screen after a successful change.
    var timer: CountDownTimer? = null
    fun initStep1() {
        val phone = SPUtils.getInstance().getString("phone")
        hideKeyboard()
        phone?.let {
            // Masks the middle four digits, so 13812345678 shows as 138****5678. This needs a
            // stored number of at least seven characters.
            val phoneNumber =
                "${phone.substring(0, 3)}****${phone.substring(7, phone.length)}"
            tvPhoneNumber.text = "验证码将发送到$phoneNumber" + "手机"
        }
        // The clickable and coloured range 10 to 14 covers the last four characters of this
        // 14-character prompt, which are the face-verification words.
        val spannable = SpannableStringBuilder("无法接收验证码,进行刷脸验证")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@AlterPhoneActivity,
                        CertificationFirstActivity::class.java
                    ).putExtra("phone_number", phone)
                )
            }
        }, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colours the same four characters as the click span so the link is visible.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_4a71eb)),
            10,
            14,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvAuthFace.movementMethod = LinkMovementMethod.getInstance()
        tvAuthFace.text = spannable // 设置点击文本


        // Fires after the model reports the SMS was sent. The button is disabled and counts down
        // 60 seconds, then is re-enabled in blue with the re-fetch label.
        model.downData.observe(this) {
            ToastUtils.show("短信验证码已发送")
            tvCode.isClickable = false
            tvCode.background =
                ContextCompat.getDrawable(this, R.drawable.shape_69_r20_2)
            tvCode.setTextColor(ContextCompat.getColor(this, R.color.gray_9))
            myCountDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCode.text = "${millisUntilFinished / 1000}秒后可重新获取"
                }

                override fun onFinish() {
                    tvCode.isClickable = true
                    tvCode.text = "重新获取"
                    tvCode.background =
                        ContextCompat.getDrawable(this@AlterPhoneActivity, R.drawable.shape_4a71eb_r20_2)
                    tvCode.setTextColor(ContextCompat.getColor(this@AlterPhoneActivity, R.color.blue_4a71eb))
                }

            }
            myCountDownTimer?.start()
        }

        // A successful check of the first code stores the token, hides step one and marks step two
        // as active in the progress header.
        model.authData.observe(this) {
            token = it
            layoutStep1.visibility = View.GONE
            layoutStep2.visibility = View.VISIBLE
            line.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
            tvName2.setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
            tvStep2.background = ContextCompat.getDrawable(this, R.drawable.shape_replace_phone)
        }

        // Only checks that the code is non-empty; whether it is correct is left to the model's
        // authCode call.
        btnNextStep.singleClick {
            val code = pinview.value.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码")
            } else {
                model.authCode(code)
            }
        }

        tvCode.singleClick {
            model.sendSms()
        }

    }

    // Wires the new-number SMS request, the final confirmation, and the success handling.
    fun initStep2() {

        btnAffirm.singleClick {
            val code = pinviewnew.value
            val phone = etNewWord.text.toString()
            // Rejects the submission if the field was edited after the code was requested, so the
            // code always belongs to the number being sent.
            if (phoneNum.equals(phone)) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码")
                } else {
                    token?.let { it1 ->
                        model.authNewPhoneNo(it1, code, phoneNum ?: "")
                    }
                }
            } else {
                ToastUtils.show("手机号改变 请重新获取验证码")
            }

        }
        tvNewCode.singleClick {
            // Stored before validation, so the confirm check compares against whatever was last
            // entered here.
            phoneNum = etNewWord.text.toString()
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.show("请输入新手机号")
            } else if (RegexpUtils.isMobileNumber(phoneNum)) {
                model.sendNewPhoneSms(phoneNum ?: "")
            } else {
                ToastUtils.show("新手机号格式有误")
            }

        }

        // Only the NOTVERIFIED code gets a dialog; other error codes are ignored here, while
        // messages still reach the toast observer from init.
        model.errorCode.observe(this) { code ->
            if ("NOTVERIFIED" == code) {
                DialogUtils.coustomPopupWindow(
                    this@AlterPhoneActivity,
                    "提示",
                    "该手机号非当前账号认证人名下号码不能更换手机号。",
                    "知道了",
                    false,
                    "",
                    null
                )
            }
        }

        //获取验证码
        model.newPhoneSms.observe(this) {
            ToastUtils.show("短信验证码已发送")
            tvNewCode.isClickable = false
            tvNewCode.background =
                ContextCompat.getDrawable(this, R.drawable.shape_69_r20_2)
            tvNewCode.setTextColor(ContextCompat.getColor(this, R.color.gray_9))
            // Stops any running countdown, including step one's, before the shared field is
            // replaced.
            myCountDownTimer?.cancel()
            myCountDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvNewCode.text = "${millisUntilFinished / 1000}秒后可重新获取"
                }

                override fun onFinish() {
                    tvNewCode.isClickable = true
                    tvNewCode.text = "重新获取"
                    tvNewCode.background =
                        ContextCompat.getDrawable(this@AlterPhoneActivity, R.drawable.shape_4a71eb_r20_2)
                    tvNewCode.setTextColor(ContextCompat.getColor(this@AlterPhoneActivity, R.color.blue_4a71eb))
                }

            }
            myCountDownTimer?.start()
        }
        //修改新手机号成功
        model.authNewPhone.observe(this) {
            val pop = DialogUtils.showSuccessDialog(this, "注销成功！")
            // Waits three seconds with the success dialog shown, then clears the task stack and
            // opens the login screen.
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    pop.dismiss()
                    val intent = Intent(this@AlterPhoneActivity, LoginActivity::class.java);
                    // NEW_TASK with CLEAR_TASK removes this and every earlier activity, so Back
                    // cannot return to the logged-in screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    startActivity(intent);
                    finish()
                }
            }
            timer?.start()
            // The push alias, profile session and stored user info are cleared at once, without
            // waiting for the timer or the logout callbacks.
            JPushInterface.setAlias(applicationContext, 0, "")
            ProfileManager.getInstance().logout(object : ProfileManager.ActionCallback {
                override fun onSuccess() {
                }

                override fun onFailed(code: Int, msg: String) {

                }

            })
            Api.cleanSpUserInfo()
        }
    }

    // Cancels the timers so their callbacks do not touch views after the activity is gone.
    override fun onDestroy() {
        super.onDestroy()
        myCountDownTimer?.cancel()
        timer?.cancel()
    }


}
