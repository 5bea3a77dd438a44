/*
 * Screen for editing the user name, prefilled from the "user_name" extra. Save sends the edited
 * text through model.alterUseName only when it is non-empty and differs from the original. A value
 * on nameLive returns it under the same key with result code 101 and closes the screen, while
 * errorLive values are shown as toasts.
 */
package com.welvivia.guoshuoapp.ui.editeinfo

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class AlterNameActivity : BaseModelActivity<PersenalModel>() {
    /**
     * One key serves both the incoming extra and the returned result extra.
     */
    var USER_NAME: String = "user_name"
    override fun setLayoutId(): Int {
        return R.layout.alter_username_activity
    }

    override fun init() {

        val userName = intent.getStringExtra(USER_NAME)
        findViewById<TextView>(R.id.rightBtn).text = "保存"
        findViewById<EditText>(R.id.etUseName).setText(userName)
        findViewById<ImageView>(R.id.ivDele).singleClick {
            findViewById<EditText>(R.id.etUseName).setText("")
        }
        findViewById<TextView>(R.id.rightBtn).singleClick {
            // An empty or unchanged name is silently ignored, with no toast or request.
            if (userName != findViewById<EditText>(R.id.etUseName).text.toString() && !TextUtils.isEmpty(
                    findViewById<EditText>(R.id.etUseName).text.toString()
                )
            ) {
                model.alterUseName(findViewById<EditText>(R.id.etUseName).text.toString())
            }
        }
        model.errorLive.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.nameLive.observe(this, Observer {
            ToastUtils.show("成功")

            val intent = Intent()
            intent.putExtra(USER_NAME, it)
            // Callers must check for code 101, not RESULT_OK, to read the new name.
            setResult(101, intent)
            finish()
        })

    }

}
