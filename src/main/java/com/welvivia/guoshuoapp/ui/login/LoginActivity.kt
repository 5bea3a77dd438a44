/*
 * Runs the login screen, which offers three ways to sign in. The first is a typed number plus a
 * check on an embedded web page that triggers an SMS code. The second is carrier one-tap login
 * through PhoneNumberAuthHelper. The third is WeChat or QQ through UMShareAPI. Each route sends a
 * request through LoginModel, and observers registered in init handle the replies and pick the
 * next screen. All three routes require the agreement checkbox tag to be "1" first. The auth
 * helper's listener is swapped between mTokenListener, a per-number verify listener and null as
 * the one-tap flow advances.
 */
package com.welvivia.guoshuoapp.ui.login

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.demo.BaseUIConfig
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.http.Contants
import com.welvivia.guoshuoapp.http.MscriptInterface
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.ui.alterphone.AlterSafePhoneActivity
import com.welvivia.guoshuoapp.ui.bindphone.BindPhoneAcitivity
import com.welvivia.guoshuoapp.ui.setpaswd.SetPaswdActivity
import com.welvivia.guoshuoapp.utils.CustomUitl
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.MD5Utils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.login_layout.*

class LoginActivity : BaseModelActivity<LoginModel>() {
    override fun setLayoutId() = R.layout.login_layout

    // Set in sdkInit, so the safe call skips page configuration if it is still null.
    private var mUIConfig: BaseUIConfig? = null
    lateinit var umShareAPI: UMShareAPI
    lateinit var mAlicomAuthHelper: PhoneNumberAuthHelper
    // Read from the "back_to_main" extra (default true), and decides what onBack does.
    var backMain = true
    // Number confirmed by the one-tap verify step, used as a fallback when the input box is empty
    // on USERNOTEXIST.
    var phoneNumber = "";

    override fun init() {
        backMain = intent.getBooleanExtra("back_to_main", true)
        umShareAPI = UMShareAPI.get(this)
        val umShareConfig = UMShareConfig()
        umShareConfig.isNeedAuthOnGetUserInfo(true)
        umShareAPI.setShareConfig(umShareConfig)
        // Returning true consumes the touch so the web page never sees it. That happens on an
        // empty or malformed number or an unchecked agreement. Otherwise the number is copied into
        // scriptInterface and false lets the page handle the touch.
        webAuth.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (TextUtils.isEmpty(mobileInput.text)) {
                    ToastUtils.show("请输入手机号码")
                    return true
                }
                if (!MD5Utils.isMobileExact(mobileInput.text)) {
                    ToastUtils.show("手机号码格式不正确")
                    return true
                }
                if (!isCheckAgree()) return true
                scriptInterface.phoneNumber = mobileInput.text.toString()
                return false
            }
        })
        // The tag toggles between null and "1", and isCheckAgree accepts only "1", so the icon and
        // the check stay in step.
        cbXieyi.singleClick {
            if (cbXieyi.tag == null) {
                cbXieyi.tag = "1"
                cbXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iv_check_xieyi, 0, 0, 0)
            } else {
                cbXieyi.tag = null
                cbXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iv_nocheck_xieyi, 0, 0, 0)
            }

        }
        ivLoinBack.setOnClickListener() {
            onBack()
        }

        tvUpdataPhone.singleClick {
            startActivity(Intent(this, AlterSafePhoneActivity::class.java).apply {
                putExtra("phoneNumber", mobileInput.text.toString())
            })
        }
        tvWeixin.singleClick {
            if (isCheckAgree()) {
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener)
            }
        }
        tvPhone.singleClick {
            if (isCheckAgree()) {
                mUIConfig?.configAuthPage()
                // Waits up to 3000 ms, and the result goes to whichever listener is set at that
                // moment, normally mTokenListener.
                mAlicomAuthHelper.getLoginToken(this, 3000)
            }
        }
        tvQQ.singleClick {
            if (isCheckAgree()) {
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener)
            }
        }
        xieyiLink.singleClick {
            startActivity(Intent(this, XieyiActivity::class.java).apply {
                putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
            })
        }
        xieyi2Link.singleClick {
            startActivity(Intent(this, XieyiActivity::class.java).apply {
                putExtra("xieyiApi", "/m-user/mcertificateAgreement.html")
            })
        }
        xieyi3Link.singleClick {
            startActivity(Intent(this, XieyiActivity::class.java).apply {
                putExtra("xieyiApi", "/m-user/muserAgreement.html")
            })
        }
        // After any model error the web check is reloaded for another try. mTokenListener is
        // reinstalled because mTokenListener may have cleared itself.
        model!!.errorLivedata.observe(this, Observer {
            ToastUtils.show(it)
            webAuth.reload()
            mAlicomAuthHelper.setAuthListener(mTokenListener)
        })
        // 本机号码校验：拿到号码后获取校验 token
        model!!.mobileData.observe(this, Observer<String> {
            // This listener replaces mTokenListener for the verify step. mTokenListener is restored
            // after a failure or any parsed success callback, even when the code is not "600000".
            val mVerifyListener = object : TokenResultListener {
                override fun onTokenSuccess(s: String) {
                    try {
                        val pTokenRet = TokenRet.fromJson(s)
                        // Only code "600000" with a non-empty token proceeds; the number is kept
                        // in phoneNumber before the server check.
                        if ("600000" == pTokenRet.code && !TextUtils.isEmpty(pTokenRet.token)) {
                            phoneNumber = it
                            model.getverfyToken(pTokenRet.token, it)
                        }
                        mAlicomAuthHelper.setAuthListener(mTokenListener)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(s: String) {
                    val pTokenRet = TokenRet.fromJson(s)
                    ToastUtils.show(pTokenRet.msg)
                    mAlicomAuthHelper.setAuthListener(mTokenListener)
                }
            }
            // Installed before getVerifyToken so the verify result reaches this listener rather
            // than mTokenListener.
            mAlicomAuthHelper.setAuthListener(mVerifyListener)
            mAlicomAuthHelper.getVerifyToken(3000)
        })
        model!!.verifyData.observe(this, Observer {
            // The login token is stored before user info is requested.
            Api.setLoginToken(it.loginToken)
            model!!.currUserInfop()//获取信息
        })
        model!!.codeData.observe(this, Observer {
            // Every code reloads the web check first. USERNOTEXIST prefers the typed number over
            // phoneNumber and closes this screen. NEEDBINDPHONENUMBER keeps this screen in the
            // stack. CODENOLOGIN only shows a notice.
            webAuth.reload()
            if (it == "USERNOTEXIST") {
                var phone = phoneNumber
                if (!TextUtils.isEmpty(mobileInput.text.toString())) {
                    phone = mobileInput.text.toString()
                }
                startActivity(Intent(this, SetPaswdActivity::class.java).apply {
                    putExtra("phoneNumber", phone)
                })
                finish()
            } else if (it == "NEEDBINDPHONENUMBER") {
                startActivity(Intent(this, BindPhoneAcitivity::class.java))
            } else if ("CODENOLOGIN".equals(it)) {
                DialogUtils.coustomPopupWindow(
                    this, "提示", "您当前账号受限暂无法登录，请联系客服！",
                    "知道了", false, "", null
                )

            }
        })
       //登录成功
        model!!.userData.observe(this, Observer {
            // On a successful login the phone and user info are saved and the push alias is set to
            // the user id. The app then opens MainActivity and closes this screen.
            SPUtils.getInstance().put("phone", it.phone)
            Api.setSpUserInfo(it)
            JPushInterface.setAlias(applicationContext, 0, it.id.toString())
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
       //发送短信成功
        model!!.downData.observe(this, Observer {
            // Passes the typed number and the server's smsCodeCount to the code entry screen, then
            // reloads the web check so returning here starts fresh.
            startActivity(Intent(this, LoginVerifyActivity::class.java).apply {
                putExtra("phoneNumber", mobileInput.text.toString())
                putExtra("sms_code_count", it.smsCodeCount)
            })
            webAuth.reload()
        })
        // sdkInit must run before any tvPhone click because mAlicomAuthHelper is lateinit. initWeb
        // sets scriptInterface, which the touch listener reads.
        sdkInit()
        CustomUitl.initWebView(webAuth)
        initWeb()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to UMShareAPI so the WeChat/QQ authorization reaches umAuthListener.
        UMShareAPI.get(this@LoginActivity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 第三方登录回调
     */
    var umAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            Log.e("=====UMAuthListener===", "开始" + platform.name)

        }

        // Does nothing without an access_token. A platform name of "qq" logs in as "qq", and every
        // other platform as "weChat". A missing unionid or openid is sent as an empty string.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            data["access_token"]?.let {
                if (platform.getName() == "qq") {
                    model.withSignLogin(it, "qq", data["unionid"] ?: "", data["openid"] ?: "")
                } else {
                    model.withSignLogin(it, "weChat", data["unionid"] ?: "", data["openid"] ?: "")
                }
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Log.e("=====UMAuthListener===", "错误" + platform.name + t.message)
            // Only errors whose message contains "2008" show the install prompt. A platform named
            // "wxsession" is called WeChat in it, and any other is called QQ.
            if (t.message?.contains("2008") == true) {
                val name = if ("wxsession" == platform.getName()) "微信" else "QQ"
                DialogUtils.coustomPopupWindow(
                    this@LoginActivity, "提示",
                    "请安装${name}  后，再重新尝试", "知道了", true,
                    "取消", null
                )

            }
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            Log.e("=====UMAuthListener===", "取消" + platform.name)

        }
    }

    /**
     * 初始化阿里sdk
     */
    private fun sdkInit() {
        // Starts with mTokenListener as the active listener, so the first one-tap result goes
        // there.
        mAlicomAuthHelper =
            PhoneNumberAuthHelper.getInstance(applicationContext, mTokenListener)
        mUIConfig = BaseUIConfig.init(6, this, mAlicomAuthHelper)
        mAlicomAuthHelper.reporter.setLoggerEnable(true)
        mAlicomAuthHelper.setAuthSDKInfo(Contants.PhoneAuthKey)
        mAlicomAuthHelper.checkEnvAvailable(2)
    }

    // Handles the login token from the one-tap page. On "600000" the token goes to getMobileToken
    // and the listener is cleared, so further callbacks are dropped. The error observer or the
    // verify step installs a listener again.
    val mTokenListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(s: String) {
            try {
                val pTokenRet = TokenRet.fromJson(s)
                if (pTokenRet.code.equals("600000")) {
                    model.getMobileToken(pTokenRet.token)
                    mAlicomAuthHelper.setAuthListener(null)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // A failure shows the SDK message and leaves this listener in place for another attempt.
        override fun onTokenFailed(s: String) {
            val pTokenRet = TokenRet.fromJson(s)
            ToastUtils.show(pTokenRet.msg)
        }
    }


    lateinit var scriptInterface: MscriptInterface

    private fun initWeb() {
        scriptInterface = MscriptInterface()
        // The page reaches scriptInterface under the name "test", then the check page at
        // Contants.WebAuth_Url is loaded.
        webAuth.addJavascriptInterface(scriptInterface, "test")
        webAuth.loadUrl(Contants.WebAuth_Url)
        scriptInterface.yywhLive.observe(this, Observer {
            // Results starting with "error" are ignored. Others are split on commas, and the first
            // three parts must be non-empty. For example, "a, b ,c" sends "a", "b", "c" after
            // trimming. If any part is empty, the user gets a toast and the page reloads.
            if (!it.startsWith("error")) {
                val split = it.split(",")
                if (TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1]) || TextUtils.isEmpty(split[2])) {
                    ToastUtils.show("验证失败，请重试")
                    webAuth.reload()
                } else {
                    model.sendSmsCode(
                        mobileInput.text.toString(),
                        split[0].trim(), split[1].trim(), split[2].trim()
                    )
                }
            }
        })
    }

    private fun isCheckAgree(): Boolean {
        // Both a null tag and any tag other than "1" count as not agreed, and the user is shown a
        // toast.
        if (cbXieyi.tag == null || "1" != cbXieyi.tag.toString()) {
            ToastUtils.show("未勾选会员协议")
            return false
        }
        return true
    }

    override fun onBackPressed() {
        onBack()
    }

    // When backMain is true, MainActivity starts with FLAG_ACTIVITY_NEW_TASK and this screen is
    // not finished. Otherwise the screen just closes.
    fun onBack() {
        if (backMain) {
            var intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        } else {
            finish()
        }
    }

}
