/*
 * Second bank-binding screen. It takes the card number passed as "num" from the first step, asks
 * for the opening branch, and calls the model's bindCard with both. A value on bindData shows a
 * success toast and closes the screen, while errorData is shown as a toast.
 */
package com.welvivia.guoshuoapp.ui.bankmanager

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class AddBankLastActivity : BaseModelActivity<BankModel>() {
    override fun setLayoutId(): Int = R.layout.last_addbank_layout

    override fun init() {
        val cardNum = intent.getStringExtra("num")
        findViewById<Button>(R.id.btnNextStep).singleClick {
            val branchNum = findViewById<EditText>(R.id.cardNum_edt).text.toString().trim()
            if (TextUtils.isEmpty(branchNum)) {
                ToastUtils.show("请填写银行卡开户支行")
            } else {
                // A missing "num" extra cannot be entered on this screen, so the user is told to
                // go back. The non-null assertion below relies on this check.
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtils.show("获取银行卡卡号失败，请返回重新填写。")
                } else {
                    model.bindCard(cardNum!!, branchNum)
                }
            }

        }
        model.bindData.observe(this, Observer {
            ToastUtils.show("绑定成功")
            finish()
        })
        model.errorData.observe(this, Observer {
            ToastUtils.show(it)
        })
    }
}
