/*
 * Shows the user's followed items in three tabs. Tabs 0 and 1 share followAdapter, while tab 2
 * uses followCarAdapter, and the RecyclerView's adapter is swapped whenever the tab changes.
 * getData turns the selected tab and the shared pageIdx into one of three model requests. Results
 * come back through the model's LiveData: datas fills followAdapter, periodCarFollow fills
 * followCarAdapter, and errData ends the spinners. pageIdx is reset to 1 on a tab change, a
 * pull-to-refresh or a re-show, and goes up by one on load-more; row taps open detail or login
 * screens, and child taps toggle a follow.
 */
package com.welvivia.guoshuoapp.ui.follow

import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailActivity
import com.welvivia.guoshuoapp.utils.EmptyListUtils

import kotlinx.android.synthetic.main.fragment_follow.*

import org.json.JSONObject

class FollowFragment : BaseModelFragmet<FollowModel>() {
    var isLoadMore = false
        private set
    /**
     * Page number starting at 1, shared by all three tabs, so every path that changes the tab or
     * list must set it before calling getData.
     */
    var pageIdx = 1
    lateinit var followAdapter: FollowAdapter
    lateinit var followCarAdapter: FollowPeriodCarAdapter
    override fun setLayoutId(): Int {
        return R.layout.fragment_follow
    }

    override fun init() {
        ImmersionBar
            .with(this)
            .reset()
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .autoDarkModeEnable(true)
            .init()



        // activity!! requires the fragment to be attached when init runs.
        followAdapter = FollowAdapter(activity!!)
        // Child taps toggle a follow on the server; only the countdownAuction and auctions types
        // send a request.
        followAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = followAdapter.getItem(position)
            item?.let {
                when (it.type) {
                    "countdownAuction" -> {//标的车
                        model.vehicleFollow(
                            it.vehicleId.toString(), position
                        ) { _, ret ->
                            ToastUtils.showShort(if (ret == "1") "已关注" else "已取消关注")
                            // The row is looked up again by identity rather than by the captured
                            // position, because the list may have been refreshed or shortened
                            // before the callback runs; an index of -1 means the row is already
                            // gone.
                            val idx = followAdapter.data.indexOf(it)
                            if (idx >= 0) followAdapter.remove(idx)
                        }
                    }
                    "auctions" -> {//拍卖会
                        model.auctionFollow(
                            it.vehicleId.toString(), it.groupId.toString(), position
                        ) { _, ret ->
                            val json = JSONObject(ret)
                            // optBoolean gives false when the "set" key is missing, so such a
                            // reply is reported as an unfollow.
                            val state = json.optBoolean("set")
                            ToastUtils.showShort(if (state) "已关注" else "已取消关注")
                            val idx = followAdapter.data.indexOf(it)
                            if (idx >= 0) followAdapter.remove(idx)
                        }
                    }
                    "oneBidding" -> {//一口价

                    }
                }
            }
        }
        // Row taps open the detail screen that matches the item type, and only when a login token
        // is present.
        followAdapter.setOnItemClickListener { adapter, view, position ->
            if (!TextUtils.isEmpty(Api.getLoginToken())) {
                val item = followAdapter.getItem(position)
                item?.let {
                    when (it.type) {
                        "countdownAuction" -> {//标的车
                            val intent = Intent(activity, CarDetail2Activity::class.java)
                            intent.putExtra("vehicleId", it.vehicleId)
                            startActivity(intent)
                        }
                        "auctions" -> {
                            val intent2 = Intent(activity, AuctionCarDeatil2Activity::class.java)
                            intent2.putExtra("vehicleId", it.vehicleId)
                            intent2.putExtra("groupId", it.groupId)
                            startActivity(intent2)
                        }
                        "oneBidding" -> {//一口价
                        }
                    }

                }
            } else {
                // With no login token, the login screen is started instead, with back_to_main set
                // to true and FLAG_ACTIVITY_CLEAR_TASK set.
                val intent_login = Intent(activity, LoginActivity::class.java)
                intent_login.putExtra("back_to_main", true)
                intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent_login)
            }

        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = followAdapter

        followCarAdapter = FollowPeriodCarAdapter(activity!!)
        followCarAdapter.setOnItemClickListener { adapter, view, position ->
            if (!TextUtils.isEmpty(Api.getLoginToken())) {
                val item = followCarAdapter.getItem(position)
                item?.let {
                    val intent = Intent(activity, PhaseCarDetailActivity::class.java)
                    // Period cars whose isToDetail is false stay on this list and only show a
                    // toast saying the quote has ended.
                    if (it.isToDetail) {
                        intent.putExtra("vehicle_id", it.vehicleId.toString())
                        startActivity(intent)
                    } else {
                        ToastUtils.showShort("车辆报价已结束")
                    }
                }
            } else {
                val intent_login = Intent(activity, LoginActivity::class.java)
                intent_login.putExtra("back_to_main", true)
                intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent_login)
            }

        }
        // The order of these tabs defines the indices that getData and the adapter swap switch on.
        tabLayout.addTab(tabLayout.newTab().setText("关注车辆"))
        tabLayout.addTab(tabLayout.newTab().setText("拍卖监控"))
        tabLayout.addTab(tabLayout.newTab().setText("我的期车"))
        // This selection happens before the listener is attached, so it triggers no load; the
        // first load comes from the getData call at the end of init.
        tabLayout.getTabAt(0)?.select()
        EmptyListUtils.setAdapterLoading(followAdapter, "")
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabText = TextView(activity)
                // Converting 18 with COMPLEX_UNIT_PX returns 18 unchanged, so the selected tab's
                // label is 18sp.
                tabText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, 18f, resources.displayMetrics
                    )
                )
                tabText.setTextColor(resources.getColor(R.color.gray_3))
                tabText.text = tab.text
                tab.customView = tabText

                pageIdx = 1
                getData(tabLayout.selectedTabPosition)


                // isShowCollet is true only while the first tab is selected.
                followAdapter.isShowCollet = tabLayout.getTabAt(0)?.isSelected ?: true

                // Index 2 shows followCarAdapter; any other tab shows followAdapter.
                recyclerView.adapter =
                    if (tabLayout.selectedTabPosition == 2) followCarAdapter else followAdapter
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Dropping the custom view returns the deselected tab to its default label.
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        swipeRefreshLayout.setOnRefreshListener {
            pageIdx = 1
            getData(tabLayout.selectedTabPosition)
        }
        swipeRefreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so a load-more from page 2 asks for page 3,
            // and errData steps it back if that request fails.
            pageIdx++
            getData(tabLayout.selectedTabPosition)
        }

        model.errData.observe(this) {
            // errData also carries unfollow errors, so only a failed load-more steps the page back.
            if (swipeRefreshLayout.isLoading && pageIdx > 1) pageIdx--
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
            // The empty view is shown only when the visible list has no rows; rows that are
            // already loaded stay after a failed request.
            if (tabLayout.selectedTabPosition == 2) {
                if (followCarAdapter.data.size <= 0) {
                    followCarAdapter.setNewData(null)
                    EmptyListUtils.setAdapterEmpty(followCarAdapter, "")
                }
            } else {
                if (followAdapter.data.size <= 0) {
                    followAdapter.setNewData(null)
                    EmptyListUtils.setAdapterEmpty(followAdapter, "")
                }
            }
        }
        model.datas.observe(this) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
            // An empty result shows the empty view only on page 1; on a later page it just ends
            // paging and keeps the existing rows.
            if (it == null || it.size == 0) {
                if (pageIdx == 1) {
                    followAdapter.setNewData(null)
                    EmptyListUtils.setAdapterEmpty(followAdapter, "")
                }
            } else {
                // Page 1 replaces the list; later pages are appended.
                if (pageIdx == 1) {
                    followAdapter.setNewData(it)
                } else {
                    followAdapter.addData(it)
                }
            }
        }
        // Mirrors the datas observer, but for the tab 2 list.
        model.periodCarFollow.observe(this) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
            if (it == null || it.size == 0) {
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
        }

        // Requires the host to be MainActivity. isComePhase works as a one-shot request to open
        // tab 2, and it is cleared so later visits keep the user's tab.
        if ((activity as MainActivity).isComePhase) {
            tabLayout.getTabAt(2)?.select()
            (activity as MainActivity).isComePhase = false
        }
        getData(tabLayout.selectedTabPosition)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            ImmersionBar
                .with(this)
                .reset()
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .autoDarkModeEnable(true)
                .init()
            if ((activity as MainActivity).isComePhase) {
                tabLayout.getTabAt(2)?.select()
                (activity as MainActivity).isComePhase = false
            }
            // This refetches the current tab from page 1.
            pageIdx = 1
            getData(tabLayout.selectedTabPosition)
            // Recomputed after a re-show, because the tab may have been switched to 2 just above.
            followAdapter.isShowCollet = tabLayout.getTabAt(0)?.isSelected ?: true
        }
    }

    /**
     * Maps a tab index to its list request, sending pageIdx as a string; any index other than 0, 1
     * or 2 sends nothing.
     */
    fun getData(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                model.remindList(pageIdx.toString())
            }
            1 -> {
                model.auctionIngList(pageIdx.toString())
            }
            2 -> {
                model.getMyFutureList(pageIdx.toString())
            }
        }
    }


    companion object {
        fun newInstance() = FollowFragment()
    }


}
