/*
 * Shows the user's detection reports in a pull-to-refresh list that loads one page at a time. The
 * page field picks which page getData requests. The reportList and error observers end the refresh
 * or load-more animation, then either replace the list, append to it, or show the empty state.
 * Tapping an item's report button opens DetectionActivity for that vehicle. If that activity is
 * already in the stack, this one instead returns result code 8 with the vehicle id and finishes.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.PeriodReport
import com.welvivia.guoshuoapp.ui.detection.DetectionActivity
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.welvivia.guoshuoapp.utils.singleClick
import kotlinx.android.synthetic.main.activity_periodcar_report.*

/**
 * 我的检测报告Activity
 */

class PeriodCarReportActivity : BaseModelActivity<PeriodCarModel>() {
    lateinit var reportAdapter: PeriodCarReportAdapter
    // A 1-based page number. Load-more increments it before requesting, and the error observer
    // rolls it back.
    var page = 1
    override fun setLayoutId(): Int {
        return R.layout.activity_periodcar_report
    }

    override fun init() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(true)
            .init()
        findViewById<ImageView>(R.id.ivBack).singleClick {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = "我的检测报告"
        initListener()
    }

    fun initListener() {
        // Page 1 replaces the adapter contents, and later pages are appended.
        model.reportList.observe(this, Observer {
            // Skips UI updates for responses that arrive after the activity has begun finishing.
            if (isFinishing || isDestroyed) {
                return@Observer
            }
            if (sl_pull.isRefreshing) {
                sl_pull.finishRefresh()
            }
            if (sl_pull.isLoading) {
                sl_pull.finishLoadMore()
            }
            when {
                // An empty later page leaves the list and page as they are. For example, if page 3
                // comes back empty, the shown items stay, and the next load-more asks for page 4.
                it == null || it.size == 0 -> {
                    if (page == 1) {
                        reportAdapter.setNewData(null)
                        EmptyListUtils.setAdapterEmpty(reportAdapter, "")
                    }
                }
                else -> {
                    if (page == 1) {
                        reportAdapter.setNewData(it)
                    } else {
                        reportAdapter.addData(it)
                    }
                }
            }
        })

        model.error.observe(this, Observer {
            if (isFinishing || isDestroyed) {
                return@Observer
            }
            if (sl_pull.isRefreshing) {
                sl_pull.finishRefresh()
            }
            if (sl_pull.isLoading) {
                sl_pull.finishLoadMore()
            }
            // A failed first page clears the list to the empty state. A failed later page keeps
            // the shown items and undoes the increment. For example, if loading page 3 fails, page
            // returns to 2, and the next load-more requests 3 again.
            if (page == 1) {
                reportAdapter.setNewData(null)
                EmptyListUtils.setAdapterEmpty(reportAdapter, "")
            } else {
                page -= 1
            }
        })
        sl_pull.setOnRefreshListener {
            page = 1
            getData()
        }
        sl_pull.setOnLoadMoreListener {
            page += 1
            getData()
        }
        rv_auction_list.layoutManager = LinearLayoutManager(this)

        // The adapter is created before getData runs, so it exists by the time the asynchronous
        // result reaches the observers.
        reportAdapter = PeriodCarReportAdapter()
        reportAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.tv_report -> {
                    val item = adapter.getItem(position) as PeriodReport?
                    item?.let {
                        val intent = Intent()
                        intent.putExtra("vehicle_id", it.vehicleId.toString())
                        // A null result from isHere means DetectionActivity is not open, so a new
                        // one is started. Otherwise the vehicle id travels back through setResult.
                        if (ActivityManager.getInstance().isHere(DetectionActivity::class.java) == null) {
                            intent.setClass(this, DetectionActivity::class.java)
                            intent.putExtra("vehicle_id", it.vehicleId.toString())
                            startActivity(intent)
                        } else {
                            setResult(8, intent)
                            finish()
                        }
                    }
                }
            }
        }
        rv_auction_list.adapter = reportAdapter
        // Shows a loading placeholder until the first response replaces it with data or the empty
        // state.
        EmptyListUtils.setAdapterLoading(reportAdapter, "")
        getData()
    }

    fun getData() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // The page number is sent as a string under pageNo.
        params["pageNo"] = page.toString()
        model.getReportList(params)
    }
}
