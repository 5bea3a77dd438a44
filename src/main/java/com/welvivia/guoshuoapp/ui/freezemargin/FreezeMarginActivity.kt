/*
 * Shows the user's frozen margin, with summary totals above a paged list fetched through
 * FreezeMarginModel. init attaches FreezeAdapter to the RecyclerView, shows a full-screen loading
 * pop and requests page 1, then observes freezeLiveData and errorLive. pageIndex is shared state:
 * refresh resets it to 1, load-more increments it before requesting, and the success observer
 * reads it to decide whether to replace or append rows. When a load-more fails, the error observer
 * undoes the increment.
 */
package com.welvivia.guoshuoapp.ui.freezemargin

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.FreezeListBean
import com.welvivia.guoshuoapp.ui.freezelist.FreezeListActivity
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.freeze_margin_layout.*

/**
 * 冻结保证金
 */
class FreezeMarginActivity : BaseModelActivity<FreezeMarginModel>() {
    // This is the page the latest request asked for, starting at 1. The observers compare it with
    // 1 to tell a first-page result from a later one.
    var pageIndex: Int = 1
    lateinit var freezeAdapter: FreezeAdapter
    override fun setLayoutId(): Int = R.layout.freeze_margin_layout
    override fun init() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recycler.layoutManager = linearLayoutManager
        recycler.addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(10),
                R.color.white
            )
        )
        freezeAdapter = FreezeAdapter(this)
        recycler.adapter = freezeAdapter
        // The pop is dismissed by whichever observer fires first, success or error.
        showfullPop()
        model.getFreezeListData(pageIndex)
        model.errorLive.observe(this@FreezeMarginActivity) {
            disfullPop()
            if (smartLayout.isRefreshing) {
                smartLayout.finishRefresh()
            }
            if (smartLayout.isLoading) {
                smartLayout.finishLoadMore()
                // This undoes the load-more increment so the next load-more asks for the same page
                // again, and it keeps pageIndex at 1 or higher.
                if (pageIndex > 1) pageIndex--
            }
            ToastUtils.show(it)
        }
        model.freezeLiveData.observe(this@FreezeMarginActivity) {
            disfullPop()
            // The summary totals are refreshed from every response, whatever page it belongs to.
            tvGdbzj.text = "¥" + it.freezeAmount
            tvCptc.text = it.freezeCount.toString()
            // Page 1 results come from the first load or a pull-to-refresh and replace the whole
            // list.
            if (pageIndex == 1) {
                if (smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
                if (it == null
                    || it.freezeList == null
                    || it.freezeList.size < 1
                ) {
                    // The empty view is built once and then reused, and the adapter shows it while
                    // its data is empty.
                    if (freezeAdapter.emptyView == null) {
                        val view = LayoutInflater.from(this).inflate(R.layout.singrecord_empty_layout, null)
                        val ivEm: ImageView = view.findViewById(R.id.iv_em)
                        val tvEmTitle: TextView = view.findViewById(R.id.tv_emTitle)
                        val tvEmMsg: TextView = view.findViewById(R.id.tv_emMsg)
                        val tvOpen: TextView = view.findViewById(R.id.tvOpen)
                        // This screen hides the open action of the shared empty layout.
                        tvOpen.visibility = View.GONE
                        ivEm.setImageResource((R.mipmap.iv_bill_empty))
                        tvEmTitle.text = "暂无记录"
                        tvEmMsg.text = "开通固定保证金，享受更多拍卖权益"
                        freezeAdapter.emptyView = view
                    }
                }
                // setNewData discards any pages appended earlier.
                freezeAdapter.setNewData(it.freezeList)
            } else {
                if (it == null
                    || it.freezeList == null
                    || it.freezeList.size < 1
                ) {
                    // An empty or missing later page marks the end of the data, so load-more
                    // stops.
                    smartLayout.setNoMoreData(true)
                }
                if (smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }
                // Only non-null lists are appended; for example, page 3's rows follow those of
                // pages 1 and 2.
                it.freezeList?.let { list -> freezeAdapter.addData(list) }
            }
        }
        smartLayout.setOnRefreshListener {
            // Resetting to 1 sends the next result down the replace path.
            pageIndex = 1
            model.getFreezeListData(pageIndex)
        }
        smartLayout.setOnLoadMoreListener {
            // Incrementing before the request makes the observer append the result, and errorLive
            // reverses the step if the request fails.
            pageIndex++
            model.getFreezeListData(pageIndex)
        }
        layoutList.singleClick {
            startActivity(Intent(this, FreezeListActivity::class.java))
        }
        freezeAdapter.setOnItemChildClickListener { adapter, view, position ->
            run {
                val item = adapter?.data
                    ?.get(position) as FreezeListBean
            }
        }
        ivBack.singleClick {
            finish()
        }
    }
}
