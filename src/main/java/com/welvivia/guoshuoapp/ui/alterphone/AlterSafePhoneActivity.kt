/*
 * Screen where the user types a phone number to be checked against the old phone. The button
 * validates the input and calls the model's authPhoneNumber, and three observers react to the
 * outcome. A success on authOldPhone opens CertificationFirstActivity with the stored number. The
 * NOTVERIFIED error code shows a dialog, and errorData shows a toast. phoneNo links the click
 * handler to the success observer.
 */
package com.welvivia.guoshuoapp.ui.alterphone

import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.realcertification.CertificationFirstActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.MD5Utils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class AlterSafePhoneActivity : BaseModelActivity<AlterPhoneModel>() {
    override fun setLayoutId(): Int {
        return  R.layout.safe_phone_layout
    }

    /**
     * It is overwritten on every button press, even when the input turns out invalid, and the
     * authOldPhone observer reads it later.
     */
    var phoneNo:String? = null

    override fun init() {
        findViewById<Button>(R.id.btnNextStep).singleClick {
            phoneNo = findViewById<EditText>(R.id.etInputPhone).text.toString()
            when {
                // The empty check comes first, so an empty field never reaches the format check.
                TextUtils.isEmpty(phoneNo) ->
                {
                    ToastUtils.show("请输入手机号");
                }
                // The format check reads the EditText again rather than using phoneNo.
                !MD5Utils.isMobileExact(findViewById<EditText>(R.id.etInputPhone).text) ->
                {
                    ToastUtils.show("手机号码格式不正确");
                }
                else -> {
                    // phoneNo was just set from the field's text, so let only unwraps the nullable
                    // var here.
                    phoneNo?.let {
                        model.authPhoneNumber(it)
                    }
                }
            }
        }

        model.errorCode.observe(this) {
            // Only this code opens the dialog, and other error codes are ignored by this observer.
            if ("NOTVERIFIED" == it) {
                DialogUtils.coustomPopupWindow(this@AlterSafePhoneActivity,"提示","当前账号未实名认证，无法通过刷新验证。若需使用新手机号，建议注册新账号。","知道了",false,"", null)
            }
        }

        model.authOldPhone.observe(this) {
            // The emitted value is not used, and the number passed on is whatever phoneNo holds
            // when the success arrives.
            phoneNo?.let {
                val intent = Intent(this, CertificationFirstActivity::class.java)
                intent.putExtra("phone_number",it)
                startActivity(intent)
            }
        }

        model.errorData.observe(this) {
            ToastUtils.show(it)
        }
    }
}
