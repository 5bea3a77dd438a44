/*
 * Binds a phone number after a web-based verification. The user types a number, ticks the
 * agreement and uses the verification page in the WebView. The page reports its result through the
 * JavaScript bridge, and the parsed fields plus the number go to model.sendSmsCode. The model's
 * LiveData then decides the next step: downData opens the SMS code screen, codeData opens the
 * password setup or a restriction dialog, and errorLivedata shows a toast. After each outcome the
 * WebView is reloaded so verification can be run again.
 */
package com.welvivia.guoshuoapp.ui.bindphone

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.http.Contants
import com.welvivia.guoshuoapp.http.MscriptInterface
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.ui.login.LoginVerifyActivity
import com.welvivia.guoshuoapp.ui.setpaswd.SetPaswdActivity
import com.welvivia.guoshuoapp.utils.CustomUitl
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.MD5Utils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import com.tencent.smtt.sdk.WebView

class BindPhoneAcitivity:BaseModelActivity<BindPhoneModel>() {
    /**
     * Created in initWeb and exposed to the page as "test"; the touch listener copies the current
     * phone number into it.
     */
    lateinit var scriptInterface: MscriptInterface
    override fun setLayoutId(): Int {
        return R.layout.activity_register_new
    }

    override fun init() {
        val web = findViewById<WebView>(R.id.web)
        CustomUitl.initWebView(web)
        initWeb()
        // Passes the typed number and the server's smsCodeCount on to the code entry screen.
        model!!.downData.observe(this) {
            val intent = Intent(this@BindPhoneAcitivity, LoginVerifyActivity::class.java)
            intent.putExtra("phoneNumber", findViewById<EditText>(R.id.etmobileInput).getText().toString())
            intent.putExtra("sms_code_count", it!!.smsCodeCount)
            startActivity(intent)
            findViewById<WebView>(R.id.web).reload()
        }
        model!!.codeData.observe(this) {
            findViewById<WebView>(R.id.web).reload()
            // USERNOTEXIST leads to password setup for the same number and closes this screen.
            // CODENOLOGIN only shows a dialog, and any other code (such as NEEDBINDPHONENUMBER)
            // just reloads the page.
            if (it!!.equals("USERNOTEXIST")) {
                val intent = Intent(this@BindPhoneAcitivity, SetPaswdActivity::class.java)
                intent.putExtra("phoneNumber", findViewById<EditText>(R.id.etmobileInput).getText().toString())
                startActivity(intent)
                finish()
            } else if ("CODENOLOGIN".equals(it)) {
                DialogUtils.coustomPopupWindow(
                    this@BindPhoneAcitivity,
                    "提示",
                    "您当前账号受限暂无法登录，请联系客服！",
                    "知道了",
                    false,
                    "",
                    null
                )
            }

        }
        model!!.errorLivedata.observe(this) {
            ToastUtils.show(it)
            findViewById<WebView>(R.id.web).reload()
        }
        // All three agreement links open XieyiActivity and differ only in the page path passed
        // under "xieyiApi".
        findViewById<TextView>(R.id.xieyiLink).singleClick {
            val it = Intent(this, XieyiActivity::class.java)
            it.putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
            startActivity(it)
        }
        findViewById<TextView>(R.id.xieyi2Link).singleClick {
            val it = Intent(this, XieyiActivity::class.java)
            it.putExtra("xieyiApi", "/m-user/mcertificateAgreement.html")
            startActivity(it)
        }
        findViewById<TextView>(R.id.xieyi3Link).singleClick {
            val it = Intent(this, XieyiActivity::class.java)
            it.putExtra("xieyiApi", "/m-user/muserAgreement.html")
            startActivity(it)
        }
    }

    private fun initWeb() {
        scriptInterface = MscriptInterface()
        // The bridge is registered before loadUrl so the page's scripts can reach "test" once it
        // has loaded.
        findViewById<WebView>(R.id.web).addJavascriptInterface(scriptInterface, "test")
        findViewById<WebView>(R.id.web).loadUrl(Contants.WebAuth_Url)
        //验证成功返回的
        scriptInterface!!.yywhLive.observe(this) {
            // Payloads starting with "error" are ignored with no reload. Others are split on
            // commas, so "a, b, c" gives sessionId "a", sig "b" and token "c" after trimming.
            if (!it.startsWith("error")) {
                val arrs = it.split(",").toTypedArray()
                if (!TextUtils.isEmpty(arrs[0]) && !TextUtils.isEmpty(arrs[1]) && !TextUtils.isEmpty(
                        arrs[2]
                    )
                ) {
                    // The phone number is read again from the input at callback time, not taken
                    // from scriptInterface.
                    model!!.sendSmsCode(
                        findViewById<EditText>(R.id.etmobileInput).getText().toString(),
                        arrs[0].trim(),
                        arrs[1].trim(),
                        arrs[2].trim())
                } else {
                    ToastUtils.show("验证失败，请重试")
                    findViewById<WebView>(R.id.web).reload()
                }

            }
        }

        // Returning true consumes the touch, so the verification control stays blocked until the
        // number is non-empty, passes isMobileExact and the agreement box is ticked. Returning
        // false lets the WebView handle the touch.
        findViewById<WebView>(R.id.web).setOnTouchListener(View.OnTouchListener { v, event ->
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etmobileInput).getText())) {
                ToastUtils.show("请输入手机号码")
                return@OnTouchListener true
            } else if (!MD5Utils.isMobileExact(findViewById<EditText>(R.id.etmobileInput).getText())) {
                ToastUtils.show("手机号码格式不正确")
                return@OnTouchListener true
            } else if (!findViewById<CheckBox>(R.id.checkBox).isChecked) {
                ToastUtils.show("未勾选会员协议")
                return@OnTouchListener true
            }
            scriptInterface!!.phoneNumber = findViewById<EditText>(R.id.etmobileInput).getText().toString()
            false
        })

    }
}
