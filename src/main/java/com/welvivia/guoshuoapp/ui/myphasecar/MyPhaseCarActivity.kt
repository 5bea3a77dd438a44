/*
 * Lists the user's FollowPeriod entries page by page through MyPhaseCarModel, inside a
 * SmartRefreshLayout. Refresh sets pageIdx to 1 and load-more raises it, and the periodCarFollow
 * observer uses pageIdx to replace or append. Both observers stop the refresh and load-more
 * spinners first. Tapping an item sends users without a login token to LoginActivity. Logged-in
 * users go to PhaseCarDetailActivity when the item allows it, and otherwise see a toast.
 */
package com.welvivia.guoshuoapp.ui.myphasecar

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.ui.follow.FollowPeriodCarAdapter
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailActivity
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyPhaseCarActivity : BaseModelActivity<MyPhaseCarModel>() {
    /**
     * Page sent with the latest request; the observer treats 1 as a fresh list and any higher
     * value as a page to append.
     */
    var pageIdx = 1
    override fun setLayoutId(): Int {
        return R.layout.my_phase_car_layout
    }

    override fun init() {
        // Sent before the observers are added; LiveData still hands its latest value to an
        // observer once it becomes active, so an early reply is not lost.
        model.getMyFutureList(pageIdx)
        followCarAdapter = FollowPeriodCarAdapter(this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recycler).adapter = followCarAdapter
        followCarAdapter.setOnItemClickListener { _, _, position ->
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intentLogin = Intent(this@MyPhaseCarActivity, LoginActivity::class.java)
                // Sets the back_to_main extra to true on the login screen and clears the task
                // before it opens.
                intentLogin.putExtra("back_to_main", true)
                intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentLogin)
            } else {
                followCarAdapter.getItem(position)?.let {
                    // Items whose isToDetail is false do not open the detail screen; a toast says
                    // the vehicle's quoting has ended.
                    if (it.isToDetail) {
                        val intent = Intent(this@MyPhaseCarActivity, PhaseCarDetailActivity::class.java)
                        // The detail screen receives the vehicle id as a String extra under
                        // "vehicle_id".
                        intent.putExtra("vehicle_id", it.vehicleId.toString())
                        startActivity(intent)
                    } else {
                        ToastUtils.show("车辆报价已结束")
                    }
                }
            }
        }

        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener {
            pageIdx = 1
            model.getMyFutureList(pageIdx)
        }

        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener {
            // For example, after page 1 this asks for page 2.
            pageIdx++
            model.getMyFutureList(pageIdx)
        }

        model.periodCarFollow.observe(this, Observer<List<FollowPeriod>> {
            findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
            if (it == null || it.size == 0) {
                // An empty later page leaves the shown list unchanged; only an empty first page
                // clears the list and shows the empty view.
                if (pageIdx == 1) {
                    followCarAdapter.setNewData(null)
                    EmptyListUtils.setAdapterEmpty(followCarAdapter, "")
                }
            } else {
                if (pageIdx == 1) {
                    followCarAdapter.setNewData(it)
                } else {
                    followCarAdapter.addData(it)
                }
            }
        })

        model.errData.observe(this, Observer<String> {
            findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
            ToastUtils.show(it)
            // After a failed request the rows already shown stay, and the empty view appears only
            // when the list has no rows at all.
            if (followCarAdapter.data.size <= 0) {
                followCarAdapter.setNewData(null)
                EmptyListUtils.setAdapterEmpty(followCarAdapter, "")
            }
        })
    }

    /**
     * Set in init before any listener or observer uses it.
     */
    lateinit var followCarAdapter: FollowPeriodCarAdapter
}
