/*
 * Shows a paged list of records under two tabs, fetched through FreezeListModel and drawn by
 * freezeListAdapter inside a SmartRefreshLayout. Tab selection, pull-to-refresh and load-more all
 * call model.freezeAndThawRecords with the current pageIdx and checkType. Results come back
 * through listLivedata and failures through errorLiveData. Page 1 replaces the adapter contents,
 * while a later page is either appended or marks the list as having no more data. pageIdx is
 * raised before a load-more request and lowered again if that request fails.
 */
package com.welvivia.guoshuoapp.ui.freezelist

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class FreezeListActivity : BaseModelActivity<FreezeListModel>() {

    lateinit var freezeAdapter: freezeListAdapter
    /**
     * One-based page number sent as pageNow; the list observer treats 1 as a replace and anything
     * higher as an append, so every fresh query must reset it to 1 first.
     */
    var pageIdx = 1
    /**
     * Index of the selected tab (0 or 1); it is sent with each request and copied into the
     * adapter.
     */
    var checkType = 0
    override fun setLayoutId(): Int {
        return R.layout.my_bill_layout
    }

    override fun init() {
        findViewById<TextView>(R.id.tvTitle).text = "冻结明细"
        // 创建一个LinearLayoutManager对象，并设置布局方向为垂直方向
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // 将LayoutManager设置为RecyclerView的布局管理器
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager




        freezeAdapter = freezeListAdapter(this)
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(15), R.color.white
            )
        )
        findViewById<RecyclerView>(R.id.recycler).adapter = freezeAdapter
        findViewById<TabLayout>(R.id.tabLayout).addTab(
            findViewById<TabLayout>(R.id.tabLayout).newTab().setText("保证金")
        )
        findViewById<TabLayout>(R.id.tabLayout).addTab(
            findViewById<TabLayout>(R.id.tabLayout).newTab().setText("参拍台次")
        )
        // The tab listener is attached further down, so this selection sends no request; the
        // explicit call below does the first load.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
        showfullPop()
        model.freezeAndThawRecords(pageIdx,checkType)
        // On failure each active indicator is closed; a failed load-more also steps pageIdx back,
        // so if page 2 fails pageIdx returns to 1 and the next swipe asks for page 2 again.
        model.errorLiveData.observe(this, Observer {
            disfullPop()
            if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            }
            if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                pageIdx--
                findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
            }
            ToastUtils.show(it)
        })
        freezeAdapter.setOnItemClickListener { adapter, view, position ->

        }
        model.listLivedata.observe(this, Observer {
            disfullPop()
            // A result is taken as page 1 by the current pageIdx, not by which request produced
            // it.
            if (pageIdx == 1) {

                if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                }
                // The empty view is built only once, when a first page comes back null or empty
                // and the adapter has none yet; later empty first pages reuse it.
                if ((it == null || it!!.size == 0) && freezeAdapter.emptyView == null) {
                    val emptyView = LayoutInflater.from(this)
                        .inflate(R.layout.singrecord_empty_layout, null)

                    val ivEm = emptyView.findViewById<ImageView>(R.id.iv_em)

                    val tvEmTitle = emptyView.findViewById<TextView>(R.id.tv_emTitle)

                    val tvEmMsg = emptyView.findViewById<TextView>(R.id.tv_emMsg)
                    val tvOpen = emptyView.findViewById<TextView>(R.id.tvOpen)
                    tvOpen.visibility = View.GONE
                    ivEm.setImageResource(R.mipmap.iv_bill_empty)
                    tvEmTitle.text = "暂无记录"
                    tvEmMsg.text = "开通固定保证金，享受更多拍卖权益"
                    freezeAdapter.setEmptyView(emptyView)
                }
                // Replaces the whole list, even with a null or empty result, so the empty view
                // shows.
                freezeAdapter.setNewData(it)
            }else{
                // An empty later page turns off further load-more; a non-empty one is appended to
                // what is already shown.
                if (it == null || it!!.size < 1) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(true)
                } else {
                    freezeAdapter.addData(it)
                }
                if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
                }
            }
        })





        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(it: TabLayout.Tab?) {
                // A tab change restarts at page 1 and clears the no-more-data flag, so a tab whose
                // pages ran out earlier can page again.
                checkType = it?.getPosition() ?: 0
                freezeAdapter.checkType = it?.position ?: 0
                pageIdx = 1
                findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(false)
                model.freezeAndThawRecords(pageIdx,checkType)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

        })
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener(object :
            OnRefreshListener {
            // Refresh keeps the current checkType and only resets paging.
            override fun onRefresh(it: RefreshLayout) {
                pageIdx = 1
                model.freezeAndThawRecords(pageIdx,checkType)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Incremented before the request; the error observer undoes this if the request
                // fails.
                pageIdx++
                model.freezeAndThawRecords(pageIdx,checkType)

            }
        })
        findViewById<ImageView>(R.id.ivBack).singleClick {
            finish()
        }
    }

}
