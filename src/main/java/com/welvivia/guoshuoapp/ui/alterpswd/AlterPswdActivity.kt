/*
 * Lets the user change the login password: it checks the old password, the new one and its repeat
 * on the device, then hands them to AlterPswdModel.alterPswd. The model answers through two
 * LiveData fields that init observes. Messages on errorLive are shown as toasts. A value on
 * userLive starts the logout path: a success dialog, the push alias reset, a ProfileManager
 * logout, stored user info cleared, then LoginActivity in a new task. A CountDownTimer closes the
 * dialog and this screen three seconds later.
 */
package com.welvivia.guoshuoapp.ui.alterpswd

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.model.ProfileManager
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.alter_pswd_layout.*

/**
 * desc   : 修改登录密码
 */
class AlterPswdActivity : BaseModelActivity<AlterPswdModel>() {
    // One watcher serves all three fields, because every edit rechecks all of them.
    val watchLinener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Shows each field's clear icon only while its trimmed text is non-empty, so a field of
        // only spaces keeps its icon hidden.
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(etWord2.text.toString().trim())) {
                iv_clear2.visibility = View.INVISIBLE
            } else {
                iv_clear2.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(etWord.text.toString().trim())) {
                iv_clear.visibility = View.INVISIBLE
            } else {
                iv_clear.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(etOldWord.text.toString().trim())) {
                iv_Oldclear.visibility = View.INVISIBLE
            } else {
                iv_Oldclear.visibility = View.VISIBLE
            }
        }
    }

    override fun setLayoutId() = R.layout.alter_pswd_layout

    override fun init() {
        etWord2.addTextChangedListener(watchLinener)
        etWord.addTextChangedListener(watchLinener)
        etOldWord.addTextChangedListener(watchLinener)
        // 129：密码隐藏，145：密码可见
        iv_eye.singleClick {
            // Each click flips between the two input types and swaps the eye icon to match.
            if (etWord.inputType == 129) {
                etWord.inputType = 145
                iv_eye.setImageResource(R.mipmap.icon_word_eye)
                // Puts the cursor back at the end of the text after the input type changes.
                etWord.setSelection(etWord.text.length)
            } else {
                etWord.inputType = 129
                iv_eye.setImageResource(R.mipmap.icon_word_ceye)
                etWord.setSelection(etWord.text.length)
            }
        }
        iv_eye2.singleClick {
            if (etWord2.inputType == 129) {
                etWord2.inputType = 145
                iv_eye2.setImageResource(R.mipmap.icon_word_eye)
                etWord2.setSelection(etWord2.text.length)
            } else {
                etWord2.inputType = 129
                iv_eye2.setImageResource(R.mipmap.icon_word_ceye)
                etWord2.setSelection(etWord2.text.length)
            }
        }
        iv_Oldeye.singleClick {
            if (etOldWord.inputType == 129) {
                etOldWord.inputType = 145
                iv_Oldeye.setImageResource(R.mipmap.icon_word_eye)
                etOldWord.setSelection( etOldWord.text.length)
            } else {
                etOldWord.inputType = 129
                iv_Oldeye.setImageResource(R.mipmap.icon_word_ceye)
                etOldWord.setSelection( etOldWord.text.length)
            }
        }
        // Both observers are bound to this activity's lifecycle, so they only fire while it is
        // active.
        model.errorLive.observe(this) {
            ToastUtils.show(it)
        }
        model.userLive.observe(this) {
            // The dialog is kept in pop so the timer below can dismiss it.
            var pop = DialogUtils.showSuccessDialog(this, "密码修改成功！")
            JPushInterface.setAlias(applicationContext, 0, "")
            ProfileManager.getInstance().logout(object : ProfileManager.ActionCallback {
                override fun onSuccess() {
                    Log.e("========", "==========")
                }

                override fun onFailed(code: Int, msg: String) {
                }
            })
            // Clears the stored user info after the logout call is made, whatever that call
            // reports.
            Api.cleanSpUserInfo()
            var intent = Intent(this, LoginActivity::class.java)
            // These flags start LoginActivity in a fresh task and clear the existing task, so Back
            // cannot return to the logged-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            // Fires onFinish once, 3000 ms after start; the 1000 ms ticks do nothing.
            timer = object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    pop.dismiss()
                    finish()
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }
            timer?.start()
        }
        // Checks run in a fixed order and stop at the first failure: old password, new password,
        // repeat, match, then length. For example, "12345" entered twice passes the match check
        // but fails the six-character minimum.
        commitBtn.singleClick {
            var pwd = etWord.text.toString().trim()
            var pwd2 = etWord2.text.toString().trim()
            // Fields are trimmed, so "  abc123 " is checked and sent as "abc123".
            var etOldWord = etOldWord.text.toString().trim()
            if (TextUtils.isEmpty(etOldWord)) {
                ToastUtils.show("旧密码不能为空")
                return@singleClick
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("请输入新密码")
                return@singleClick
            }
            if (TextUtils.isEmpty(pwd2)) {
                ToastUtils.show("请再次输入新密码")
                return@singleClick
            }
            if (pwd != pwd2) {
                ToastUtils.show("两次密码输入不一致")
                return@singleClick
            }
            if (pwd.length < 6) {
                ToastUtils.show("密码长度最少6位")
                return@singleClick
            }
            model.alterPswd(etOldWord, pwd, pwd2)
        }
    }

    // Set only on the success path and cancelled in onDestroy so onFinish cannot run after the
    // activity is destroyed.
    var timer: CountDownTimer? = null
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
