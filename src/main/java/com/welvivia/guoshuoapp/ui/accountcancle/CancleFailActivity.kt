/*
 * Lists the reasons the account cancellation was refused, read from the string list extra
 * faile_list, and lets the user tap a reason to open the screen where it can be resolved. Rows are
 * shown through FaileAdapter. FaileAdapter checks the same four substrings in the same order to
 * choose each row's hint.
 */
package com.welvivia.guoshuoapp.ui.accountcancle

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseActivity
import com.welvivia.guoshuoapp.ui.margin.MarginActivity
import com.welvivia.guoshuoapp.ui.mycar.MyAllCarActivity
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordActivity

class CancleFailActivity : BaseActivity() {
    override fun setLayoutId() = R.layout.cancle_failed_layout

    override fun init() {
        val listdata = intent.getStringArrayListExtra("faile_list")
        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The !! makes a missing faile_list extra throw a NullPointerException here, before any
        // row is shown.
        val faileAdapter = FaileAdapter(listdata!!)
        findViewById<RecyclerView>(R.id.recycler).adapter = faileAdapter

        faileAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val item = faileAdapter.getItem(position)
                // The checks run in order and the first substring found wins. An item that matches
                // none of them opens nothing when tapped.
                if (item != null) {
                    if (item.contains("未过户车辆")) {

                        // Both vehicle-related reasons open MyAllCarActivity and differ only in
                        // the pos extra: 0 here, and 1 in the last branch.
                        startActivity(
                            Intent(
                                this,
                                MyAllCarActivity::class.java
                            ).putExtra("pos", 0)
                        )
                    } else if (item.contains("保证金余额")) {
                        startActivity(
                            Intent(this, MarginActivity::class.java)
                        )
                    } else if (item.contains("固定保证金")) {
                        startActivity(
                            Intent(this, SignRecordActivity::class.java)

                        )
                    } else if (item.contains("未解冻过户")) {
                        startActivity(
                            Intent(
                                this,
                                MyAllCarActivity::class.java
                            ).putExtra("pos", 1)
                        )
                    }
                }


            }

    }
}
