/*
 * Runs SMS-code login for a phone number passed in the intent extras. A web page loaded into
 * webView does a check and reports back through MscriptInterface, whose result requests an SMS
 * code. The entered pin and phone number then go to the model's login. LiveData results from the
 * model decide the next screen: a user record opens MainActivity, some result codes open password
 * setup, phone binding or a notice dialog, and errors are toasted. A resend countdown hides the
 * web page until it ends.
 */
package com.welvivia.guoshuoapp.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.http.Contants
import com.welvivia.guoshuoapp.http.MscriptInterface
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.ui.bindphone.BindPhoneAcitivity
import com.welvivia.guoshuoapp.ui.setpaswd.SetPaswdActivity
import com.welvivia.guoshuoapp.utils.CustomUitl
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.views.Pinview
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.verify_login_layout.*

class LoginVerifyActivity : BaseModelActivity<LoginModel>() {

    lateinit var scriptInterface: MscriptInterface

    override fun setLayoutId() = R.layout.verify_login_layout

    var phoneNumber = ""
    var myCountDownTimer: CountDownTimer?=null
    // Without extras the run branch toasts and closes; with extras, return@let yields Unit, so the
    // run branch is skipped.
    override fun init() {
        intent.extras?.let {

            var codeCount = intent.getIntExtra("sms_code_count",60)
            // The countdown starts before the phone is checked, using sms_code_count or 60 seconds
            // if absent.
            countDown(codeCount)
            phoneNumber = it.getString("phoneNumber", "")
            showKeyboard(pinview)
            if (StringUtils.isEmpty(phoneNumber)) {
                ToastUtils.show("参数错误")
                finish()
                return@let
            }
            // Keeps the first three digits and everything from index 7, so 13812345678 shows as
            // 138****5678; the number needs at least seven characters.
            var maskNumber = phoneNumber.substring(
                0,
                3
            ) + "****" + phoneNumber.substring(7, phoneNumber.length)
            tvPhoneNumber.text = "验证码将发送到" + maskNumber + "手机"

            CustomUitl.initWebView(webView)
            initWeb(phoneNumber)

            pinview.setPinViewEventListener(object : Pinview.PinViewEventListener {
                // Fires once the pin is filled in and sends the trimmed value with the phone
                // number to login.
                override fun onDataEntered(pinview: Pinview?, fromUser: Boolean) {
                    model.login(pinview?.value?.trim()?.toString() ?: "", phoneNumber)
                    hideKeyboard()
                }
            })
            model.userData.observe(this, Observer {

                // Saves the phone and user info before leaving, so the main screen can read them.
                SPUtils.getInstance().put("phone", it.phone)
                Api.setSpUserInfo(it)
                // Sets the push alias to the user id, with sequence 0.
                JPushInterface.setAlias(applicationContext, 0, it.id.toString())
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            })

            model.codeData.observe(this, Observer {
                if (it == "USERNOTEXIST") {
                    val intent = Intent(this, SetPaswdActivity::class.java)
                    intent.putExtra("phoneNumber", phoneNumber)
                    startActivity(intent)
                } else if (it == "NEEDBINDPHONENUMBER") {
                    val intent = Intent(this, BindPhoneAcitivity::class.java)
                    startActivity(intent)
                } else if ("CODENOLOGIN" == it){
                    DialogUtils.coustomPopupWindow(
                        this,
                        "提示",
                        "您当前账号受限暂无法登录，请联系客服！",
                        "知道了",
                        false,
                        "",
                        null
                    )
                }
            })
            model.errorLivedata.observe(this, Observer {
                ToastUtils.show(it)
            })
            model.downData.observe(this, Observer {
                // A new count from the server restarts the wait before another code can be
                // requested.
                countDown(it.smsCodeCount)
            })
        } ?: run {
            ToastUtils.show("参数错误")
            finish()
        }
    }

    private fun initWeb(phoneNub: String) {
        scriptInterface = MscriptInterface()
        scriptInterface.phoneNumber = phoneNub
        // The page reports "a,b,c" on success, which is used to request the SMS code
        scriptInterface.yywhLive.observe(this, Observer {
            // Messages starting with "error" are ignored and do not reload the page.
            if (!it.startsWith("error")) {
                var result = it.split(",").toTypedArray()
                // A message such as "x,y,z" is split, and its three parts become the last three
                // arguments of sendSmsCode.
                if (!TextUtils.isEmpty(result[0]) && !TextUtils.isEmpty(result[1]) && !TextUtils.isEmpty(result[2]))  {
                    model.sendSmsCode(phoneNumber, result[0], result[1], result[2])
                } else {
                    ToastUtils.show("验证失败，请重试")
                }
                // Reloads after each result so the page is ready for another check.
                webView.reload()
            }
        })

        // Page scripts reach scriptInterface under the name "test".
        webView.addJavascriptInterface(scriptInterface,"test")

        webView.loadUrl(Contants.WebAuth_Url2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks from updating views after the screen is gone.
        myCountDownTimer?.cancel()
    }

    private fun countDown(codeCount: Int){
        counter.visibility = View.VISIBLE
        webView.visibility = View.GONE
        // The Long multiply means 60 gives 60000 ms, counting down in one-second ticks.
        myCountDownTimer = object : CountDownTimer(codeCount*1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                counter.text = "${millisUntilFinished / 1000}秒后可重新获取"
            }
            override fun onFinish() {
                counter.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }
        myCountDownTimer?.start()
    }
}
