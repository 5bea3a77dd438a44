/*
 * Shows the account-security screen and manages QQ and WeChat binding. On init it asks the model
 * for third-party binding info, then fills the labels with the QQ and WeChat nicknames or "未绑定",
 * plus the phone number. Tapping a bound platform asks for confirmation and then asks the model to
 * unbind it. Tapping an unbound one starts Umeng authorization, and umAuthListener passes the
 * returned token, unionid and openid to the model to bind. Each bindData emission, and each unbind
 * result naming a platform, re-fetches the binding info so that user and the labels stay current.
 */
package com.welvivia.guoshuoapp.ui.accountsafe

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.ThreeLoginBean
import com.welvivia.guoshuoapp.ui.accountcancle.AccountCancleActivity
import com.welvivia.guoshuoapp.ui.alterphone.AlterPhoneActivity
import com.welvivia.guoshuoapp.ui.alterpswd.AlterPswdActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.account_safe_layout.*

class AccountSafeActivity : BaseModelActivity<AccountSafeModel>() {

    override fun setLayoutId(): Int {
        return R.layout.account_safe_layout
    }

    // Platform keys sent to accountBind and unBindAccount; unBindData values are compared against
    // them to pick which Umeng authorization to delete.
    val WECHAT = "weChat"
    val QQ = "qq"
    private var umShareAPI: UMShareAPI? = null
    // Latest binding info from threeData. While it is null, before the first response, the bind
    // rows ignore taps.
    var user: ThreeLoginBean? = null
    override fun init() {

        model.thirdBindInfo()
        umShareAPI = UMShareAPI.get(this)
        // The config is applied before any getPlatformInfo call below, so every bind attempt uses
        // it.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        umShareAPI?.setShareConfig(config)
        model.threeData.observe(this, Observer {
            user = it
            if (it != null) {
                // The !! throws if the response lacks the qqInfo flag; wxInfo below behaves the
                // same way.
                if (it.qqInfo!!) {
                    tvBindQq.text = it.qqNickName
                } else {
                    tvBindQq.text = "未绑定"
                }
                if (it.wxInfo!!) {
                    tvBindWechat.text = it.wxNickName
                } else {
                    tvBindWechat.text = "未绑定"
                }
                tvPhoneNumber.text = it.phone
            }
        })
        layoutAlterPhone.singleClick {
            var intent = Intent(this, AlterPhoneActivity::class.java)
            startActivity(intent)
        }
        layoutBindWechat.singleClick {
            user?.let {
                // Bound means confirm, then unbind. Unbound means authorize first, and binding
                // happens later in umAuthListener.onComplete.
                if (it.wxInfo!!) {
                    DialogUtils.coustomPopupWindow(
                        this,
                        "提示",
                        "确定要解除绑定吗？",
                        "确定",
                        true,
                        "取消",
                        View.OnClickListener {
                            model.unBindAccount(WECHAT)
                        }
                    )
                } else {
                    umShareAPI?.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener)
                }
            }
        }
        model.errorData.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.bindData.observe(this, Observer {
            model.thirdBindInfo()
        })
        // The value is either the platform key that was unbound or some other message, which is
        // shown as a toast. For a key, the local Umeng authorization is deleted before refreshing.
        model.unBindData.observe(this, Observer {
            if (QQ == it) {
                umShareAPI?.deleteOauth(this, SHARE_MEDIA.QQ, null)
                model.thirdBindInfo()
            } else if (WECHAT == it) {
                umShareAPI?.deleteOauth(this, SHARE_MEDIA.WEIXIN, null)
                model.thirdBindInfo()
            } else {
                ToastUtils.show(it)
            }
        })
        layouBindQQ.singleClick {
            user?.let {
                if (it.qqInfo!!) {
                    DialogUtils.coustomPopupWindow(
                        this,
                        "提示",
                        "确定要解除绑定吗？",
                        "确定",
                        true,
                        "取消",
                        View.OnClickListener {
                            model.unBindAccount(QQ)
                        }
                    )
                } else {
                    umShareAPI?.getPlatformInfo(
                        this, SHARE_MEDIA.QQ,
                        umAuthListener
                    )
                }
            }
        }

        layoutAlterPswd.singleClick {
            var intent = Intent(this, AlterPswdActivity::class.java)
            startActivity(intent)
        }
        layoutCancle.singleClick {
            var intent = Intent(this, AccountCancleActivity::class.java)
            startActivity(intent)
        }
    }

    // A single listener serves both platforms. onComplete tells them apart by the SHARE_MEDIA
    // name.
    var umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            Log.e("=====UMAuthListener===", "开始" + share_media.getName())
        }

        override fun onComplete(
            share_media: SHARE_MEDIA,
            i: Int,
            map: Map<String, String>
        ) {
            // Only the name "qq" binds as QQ. Any other platform binds as WECHAT. Missing map
            // entries are sent as empty strings.
            if (share_media.getName() == "qq") {
                model.accountBind(
                    QQ, map["access_token"] ?: "",
                    map["unionid"] ?: "", map["openid"] ?: ""
                )
            } else {
                model.accountBind(
                    WECHAT, map["access_token"] ?: "",
                    map["unionid"] ?: "", map["openid"] ?: ""
                )
            }
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            Log.e("=====UMAuthListener===", "错误" + share_media.getName() + throwable.message)
            // Only errors whose message contains this code show the install prompt. All other
            // errors are only logged.
            if (throwable.message?.contains("2008") == true) {
                var msg = "QQ"
                // The name "wxsession" switches the prompt to 微信. Every other platform is shown as
                // QQ.
                if ("wxsession" == share_media.getName()) {
                    msg = "微信"
                }
                DialogUtils.coustomPopupWindow(
                    this@AccountSafeActivity, "提示",
                    "请安装$msg  后，再重新尝试", "知道了",
                    true, "取消", null
                )
            }
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            Log.e("=====UMAuthListener===", "取消" + share_media.getName())
        }
    }

    // Hands the result to Umeng so an authorization started by getPlatformInfo can finish and
    // reach umAuthListener.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
