/*
 * Shows the paged auction list. Refresh, load more, becoming visible again, a result returned from
 * the detail screen and handler message 500 all request the page in pageIdx with keyword kw. The
 * data observer then reads that same pageIdx to choose between replacing the rows and appending to
 * them. The error observer steps the page back and closes any refresh or load-more that is still
 * running. Tapping a row opens the login screen when there is no login token. Otherwise it opens
 * the detail screen, which can ask for a reload when it returns.
 */
package com.welvivia.guoshuoapp.ui.Auction

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.AuctionItem
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import kotlinx.android.synthetic.main.fragment_auctionlist.*

/**
 *拍卖列表
 */
class AuctionFragment : BaseModelFragmet<AuctionModel>(), Handler.Callback {

    lateinit var adapter: AuctionAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var handler: Handler
    // This is the page number of the request in flight. It must be set before each call, because
    // the observers read it when the reply arrives.
    var pageIdx = 1
    // The first load in init passes an empty keyword directly instead of this field.
    var kw = ""

    override fun setLayoutId(): Int {
        return R.layout.fragment_auctionlist
    }

    override fun init() {
        ImmersionBar.with(this).reset()
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .autoDarkModeEnable(true).init()

        handler = Handler(this)
        initView()
        model.datas.observe(this, Observer {
            if (null == swipeRefreshLayout || isDetached || isRemoving) return@Observer
            // Page 1 replaces the adapter contents. Any later page is appended.
            if (pageIdx == 1) {
                swipeRefreshLayout.finishRefresh()
                // An empty or null first page shows the adapter's empty view in place of rows.
                if (null == it || null == it.list || it.list.size == 0) {
                    EmptyListUtils.setAdapterEmpty(adapter, "")
                } else {
                    adapter.setNewData(it.list)
                }
            } else {
                swipeRefreshLayout.finishLoadMore()
                if (null == it || null == it.list || it.list.size == 0) {
                    // An empty later page turns off further load-more instead of adding nothing.
                    swipeRefreshLayout.setNoMoreData(true)
                } else {
                    adapter.addData(it.list)
                }
            }
        })

        model.errData.observe(this, Observer {
            if (null == swipeRefreshLayout || isDetached || isRemoving) return@Observer
            // The empty view is shown only when no rows have loaded. Rows from earlier pages stay
            // on screen after an error.
            if (adapter.data.size <= 0) {
                EmptyListUtils.setAdapterEmpty(adapter, "")
            }
            // A failed later page is requested again on the next load more.
            if (pageIdx > 1) pageIdx -= 1
            // Only the indicator that is actually running is finished, because an error can follow
            // either a refresh or a load more.
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.finishRefresh()
            if (swipeRefreshLayout.isLoading)
                swipeRefreshLayout.finishLoadMore()
        })
        model.getAuctionList(pageIdx.toString(),"")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the bar styling is applied again and page 1 is
        // reloaded.
        if (!hidden) {
            ImmersionBar.with(this).reset()
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .autoDarkModeEnable(true).init()
            pageIdx = 1
            model.getAuctionList(pageIdx.toString(),kw)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads from page 1 only when the detail screen, started with request code 99,
        // finishes with result code 99.
        if (requestCode == 99 && resultCode == 99) {
            pageIdx = 1
            model.getAuctionList(pageIdx.toString(),kw)
        }
    }


    companion object {
        fun newInstance() = AuctionFragment()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            500 -> {
                pageIdx = 1
                model.getAuctionList(pageIdx.toString(),kw)
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }


    fun initView() {


        linearLayoutManager = LinearLayoutManager(this.activity)
        recyclerView.layoutManager = linearLayoutManager
        adapter = AuctionAdapter(activity as Activity)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("back_to_main",false)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                // The tapped item's fields are passed to the detail screen. Starting it with code
                // 99 lets onActivityResult reload the list.
                val item = adapter!!.getItem(position) as AuctionItem
                val intent = Intent(activity, AuctionListActivity::class.java)
                intent.putExtra("flag", item.checkRemindUser)
                intent.putExtra("time",item.startTime1)
                intent.putExtra("groupId", item.id)
                intent.putExtra("title", item.name)
                intent.putExtra("img", item.homePicture)
                intent.putExtra("state ",item.state?:"")
                startActivityForResult(intent, 99)
            }
        }

        swipeRefreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request, so the observer appends the reply. A
            // failed request lowers it again.
            pageIdx += 1
            model.getAuctionList(pageIdx.toString(),kw)
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the observer replace the rows rather than append to them.
            pageIdx = 1
            model.getAuctionList(pageIdx.toString(),kw)
        }

    }



}
