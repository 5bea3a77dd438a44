/*
 * Lists the certificate applications of one vehicle. The screen reads the vehicle id from the
 * launching intent, sets up a vertical list backed by AuditListAdapter and asks the model to load
 * the list. Each list the model emits replaces the adapter's data, and each error message is shown
 * as a toast.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.audit_list_layout.*

class AuditListActivity : BaseModelActivity<ApplyDataModel>() {

    lateinit var vehicleId: String;
    override fun setLayoutId(): Int {
        return R.layout.audit_list_layout
    }

    override fun init() {
        // If the car_vehicle_id extra is missing, the screen finishes and returns before the
        // lateinit vehicleId is ever read.
        intent.getStringExtra("car_vehicle_id")
            ?.let {
                vehicleId = it
            } ?: run {
            finish()
            return
        }

        auditRecycler.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        //上边距
        auditRecycler.addItemDecoration(
            MyDividerItemDecoration(
                20,
                this
            )
        )

        val audAdapter = AuditListAdapter(this)
        auditRecycler.adapter = audAdapter
        // The load starts before the observers below are attached, and LiveData hands its latest
        // value to a newly attached observer.
        model.completeCertApplyList(vehicleId)

        model.applyList.observe(this, Observer {
            audAdapter.setNewData(it)
        })

        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })
    }
}
