/*
 * Starts account cancellation from one button and opens a follow-up screen from the result. A
 * click calls the model; a reason list posted to causelive opens CancleFailActivity, while any
 * value posted to oklive opens CancleAffirmActivity.
 */
package com.welvivia.guoshuoapp.ui.accountcancle

import android.content.Intent
import android.widget.Button
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.singleClick

class AccountCancleActivity: BaseModelActivity<AccountCancleModel>() {
    override fun setLayoutId(): Int = R.layout.account_cancle_layout

    override fun init() {
        val btnCancle = findViewById<Button>(R.id.btnCancle)

        btnCancle.singleClick {
            model.cancleAccount()
        }

        model.causelive.observe(this, Observer {
            val intnet = Intent(this,CancleFailActivity::class.java)
            // The list is cast to ArrayList so that putExtra stores it as a Serializable under
            // faile_list.
            val strList = it as ArrayList<String>
            intnet.putExtra("faile_list",strList)
            startActivity(intnet)
        })

        model.oklive.observe(this, Observer {
            val intent = Intent(this, CancleAffirmActivity::class.java)
            startActivity(intent)
        })

    }
}
