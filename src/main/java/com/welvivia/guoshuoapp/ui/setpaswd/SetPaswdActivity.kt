/*
 * Lets a user who arrived with a phone number choose a password and registers with it. Two
 * password fields share one text watcher that shows or hides their clear icons, and each field has
 * an eye icon that flips its input type. The commit button checks both entries locally before
 * passing the password and phone number to SetPswdModel.registByPswd. Its errorLive shows a toast,
 * and its userLive sets the push alias, opens GuideActivity marked as coming from register, and
 * closes this screen.
 */
package com.welvivia.guoshuoapp.ui.setpaswd

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.setpassword_layout.*

class SetPaswdActivity : BaseModelActivity<SetPswdModel>() {
    // Filled from the launching intent's "phoneNumber" extra in init and sent along with the
    // password on commit.
    var phoneNumber = ""
    override fun setLayoutId(): Int {
        return R.layout.setpassword_layout
    }

    override fun init() {
        // The run block ends in an assignment and yields Unit, so finish() fires only when there
        // is no intent at all.
        intent?.run {
            phoneNumber = intent.getStringExtra("phoneNumber")
        } ?: finish()
        // Both fields share one watcher, so an edit in either field refreshes both clear icons.
        etWord2.addTextChangedListener(watchLinener)
        etWord.addTextChangedListener(watchLinener)
        iv_clear.singleClick {
            etWord.setText("")
        }
        iv_clear2.singleClick {
            etWord2.setText("")
        }
        iv_eye.singleClick {
            // Only 129 counts as hidden; any other type, including the visible one set below,
            // counts as shown, so the next tap hides it.
            if (etWord.inputType == 129) {
                etWord.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD //输入型码显示
                iv_eye.setImageResource(R.mipmap.icon_word_eye)
                etWord.setSelection(etWord.text.length)
            } else {
                //否则隐藏密码
                etWord.inputType = 129 //显示默认的输入框类型,这里显示的是密码的类型,如果密码框里原本是数字,那么，密码数字也会隐藏的，不只是密码会隐藏
                iv_eye.setImageResource(R.mipmap.icon_word_ceye)
                etWord.setSelection(etWord.text.length)
            }
        }
        iv_eye2.singleClick {
            if (etWord2.inputType == 129) {
                etWord2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                iv_eye2.setImageResource(R.mipmap.icon_word_eye)
                etWord2.setSelection(etWord2.text.length)
            } else {
                //否则隐藏密码
                etWord2.inputType = 129
                iv_eye2.setImageResource(R.mipmap.icon_word_ceye)
                etWord2.setSelection(etWord2.text.length)
            }
        }
        model.errorLive.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.userLive.observe(this, Observer<UserInfo> {
            // Fires only after the model has stored the token, user info and phone, so
            // GuideActivity starts with them already saved.
            JPushInterface.setAlias(applicationContext,0,it.id.toString())
            startActivity(Intent(this, GuideActivity::class.java).apply {
                putExtra("whereCome", "register")
            })
            finish()
        })
        commitBtn.singleClick {
            // Checks stop at the first failure, in this order: first field empty, second field
            // empty, mismatch, then trimmed length under 6. For example, "12345" typed twice
            // passes the match check and is rejected only for length.
            val pwd = etWord.text.toString().trim()
            val pwd2 = etWord2.text.toString().trim()
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("请输入密码")
                return@singleClick
            }
            if (TextUtils.isEmpty(pwd2)) {
                ToastUtils.show("请再次输入密码")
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
            model.registByPswd(pwd, phoneNumber)
        }
        ivBack.singleClick {
            finish()
        }
    }

    val watchLinener = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Trimming means a field holding only spaces still hides its clear icon, and INVISIBLE
            // keeps the icon's space in the layout.
            etWord2.text.toString().run {
                if (TextUtils.isEmpty(this.trim())) {
                    iv_clear2.visibility = View.INVISIBLE
                } else {
                    iv_clear2.visibility = View.VISIBLE
                }
            }
            etWord.text.toString().run {
                if (TextUtils.isEmpty(this.trim())) {
                    iv_clear.visibility = View.INVISIBLE
                } else {
                    iv_clear.visibility = View.VISIBLE
                }
            }
        }
    }
}
