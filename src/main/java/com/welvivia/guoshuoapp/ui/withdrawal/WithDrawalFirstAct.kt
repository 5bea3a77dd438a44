/*
 * First step of a withdrawal. It loads the deposit balance, lets the user type an amount or fill
 * in the whole balance, checks it, and opens WithDrawaActivity with the amount as text. totalAmout
 * links the balance observer, the fill-all button and the check.
 */
package com.welvivia.guoshuoapp.ui.withdrawal

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class WithDrawalFirstAct() :
    BaseModelActivity<WithDrawalModel>() {
    override fun setLayoutId(): Int {
        return R.layout.withdrawal_first_layout
    }


    /**
     * Stays empty until a non-null balance arrives. In that case toFloat throws, and the catch
     * shows the invalid-amount toast.
     */
    var totalAmout = ""
    override fun init() {
        val view = findViewById<ImageView>(R.id.ivBack)
        view.singleClick {
            finish()
        }
        // Both the balance and error observers dismiss this overlay.
        showfullPop()
        model.getBanace()
        model.balanceData.observe(this, Observer {
            disfullPop()

            if (it != null) {
                totalAmout = it
                val view = findViewById<TextView>(R.id.tvBanace)
                view.text  = Html.fromHtml("保证金余额:<font color =\"#FF6600\">${it}</font>元")
            } else {
                val view = findViewById<TextView>(R.id.tvBanace)
                view.text  = Html.fromHtml("保证金余额:<font color =\"#FF6600\">0</font>元")
            }

        })

        model.errorLivedata.observe(this, Observer {
            disfullPop()
            ToastUtils.show(it)
        })

        val view2 = findViewById<TextView>(R.id.tvAll)
        view2.singleClick {
            val view3 = findViewById<EditText>(R.id.amount)
            view3.setText(totalAmout)
        }

        val view3 = findViewById<TextView>(R.id.commitBtn)
        view3.singleClick {
            val view4 = findViewById<EditText>(R.id.amount)
            val text: Editable? = view4.text
            if (!text.isNullOrEmpty()) {
                try {
                    // Values are compared as Float: balance "100.50" with input "100.5" passes.
                    // Zero or negative input is rejected, and non-numeric text throws into the
                    // catch below.
                    if (text.toString().toFloat() <= 0f) {
                        ToastUtils.show("金额输入有误请重新输入")
                    } else if (totalAmout.toFloat() >= text.toString().toFloat()) {
                        val intent = Intent(this, WithDrawaActivity::class.java)
                        // The raw text is passed, not the parsed number, so "100.50" arrives as
                        // typed.
                        intent.putExtra("withdrawal_amount", text.toString())
                        startActivity(intent)
                    } else {
                        ToastUtils.show("可提现金额不足")
                    }
                } catch (e:Exception) {
                    ToastUtils.show("金额输入有误请重新输入")

                }

            } else {
                ToastUtils.show("请输入提现金额")
            }

        }



    }
}
