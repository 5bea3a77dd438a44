/*
 * Builds the home screen from data requested through HomePageModel: init sets up the bars,
 * registers with EventBus, binds the four RecyclerViews, wires the clicks and then starts the
 * requests and the LiveData observers. Each observer fills one section (message badges, banners,
 * today's auction groups, hot cars, count-down cars, random cars, period cars) and hides that
 * section when its data is empty. Pull-to-refresh requests most of the same data again, and
 * onResume plus an EventBus event refresh today's auctions. Three Timers run on their own threads:
 * one re-polls system messages every 30 minutes, one re-polls the text banner every 10 minutes
 * once started, and one runs CarRefreshTask every 500 ms while period cars are shown and the
 * fragment is visible. Most item and view clicks first check the login token and send users who
 * have none to LoginActivity.
 */
package com.welvivia.guoshuoapp.module.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.HomeListBean
import com.welvivia.guoshuoapp.model.HomeTextBannerBean
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.model.event.AuctionEndEvent
import com.welvivia.guoshuoapp.model.event.BaseEvent
import com.welvivia.guoshuoapp.model.event.CarOfferEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.adapter.HomeCountDownAdapter
import com.welvivia.guoshuoapp.module.adapter.HomeHotViewPagerAdapter
import com.welvivia.guoshuoapp.module.adapter.HomePeriodCarAdapter
import com.welvivia.guoshuoapp.module.adapter.HomeRandomAdapter
import com.welvivia.guoshuoapp.module.adapter.HomeToadyAuctionAdapter
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity
import com.welvivia.guoshuoapp.module.count_dowm.CountDownActivity
import com.welvivia.guoshuoapp.module.count_dowm.PrePareActivity
import com.welvivia.guoshuoapp.module.count_dowm.RandomActivity
import com.welvivia.guoshuoapp.module.search.SearchActivity
import com.welvivia.guoshuoapp.ui.Auction.AuctionListActivity
import com.welvivia.guoshuoapp.ui.activity.AtwillDetailNewViewActivity
import com.welvivia.guoshuoapp.ui.activity.MessageActivity
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarListActivity
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarListAdapter
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailActivity
import com.welvivia.guoshuoapp.utils.AppImageLoader
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.StatusBarUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.CustomViewPager
import com.welvivia.guoshuoapp.views.MyRecyclerView
import com.hjq.toast.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner

import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home tab fragment. It holds its own selection and timer state; the data itself lives in
 * HomePageModel and is pushed back through the observers registered in initModel.
 */
class HomePageFragment : BaseModelFragmet<HomePageModel>() {

    /**
     * Index of the hot-list page whose tab is selected. setHotList resets it to 0, and
     * onPageSelected updates it so the tab is selected again only when the page really changed.
     */
    private var default_tab = 0
    /**
     * Set in init only when the host is a MainActivity. When it stays null, the two clicks that
     * switch to the auction tab do nothing.
     */
    var mActivity: MainActivity? = null
    private var hotViewPagerAdapter: HomeHotViewPagerAdapter? = null
    /**
     * The lazy adapters are first touched by initRecycler during init, so they are built then with
     * the activity attached at that moment.
     */
    private val toadyAuctionAdapter by lazy { HomeToadyAuctionAdapter(activity) }
    private val countDownAdapter by lazy { HomeCountDownAdapter(activity) }
    private val randomAdapter by lazy { HomeRandomAdapter(activity) }
    /**
     * Task that polls system messages, created once by msgCountDownTask. A non-null value means
     * polling is already scheduled, and cancelling the task also cancels the Timer it runs on.
     */
    var timerTask: TimerTask? = null
    /**
     * Task that polls the text banner, created once by textMsgCountDownTask. Its null check and
     * its cancel behave like timerTask's.
     */
    var msgTimerTask: TimerTask? = null
    /**
     * Timer that runs CarRefreshTask for the period-car list. startTimer replaces it and stopTimer
     * cancels it and sets it to null, so at most one runs at a time.
     */
    var timer: Timer? = null
    /**
     * One-based page numbers handed to HomeHotViewPagerAdapter, one entry per page of up to four
     * hot cars. For example, 9 cars give [1, 2, 3].
     */
    private val mIndex = ArrayList<Int>()
    /**
     * List read by the tv_banner_detail click. While it is null that click does nothing.
     */
    var textBannerBeans: List<HomeTextBannerBean>? = null
    /**
     * Period of the text-banner poll in milliseconds: 1000 * 60 * 10 = 600000, which is 10
     * minutes.
     */
    var BANNER_HANDLE = 1000 * 60 * 10L
    /**
     * Period of the system-message poll in milliseconds: 1000 * 60 * 30 = 1800000, which is 30
     * minutes.
     */
    var MESSAGE_HANDLE = 1000 * 60 * 30L
    /**
     * Position of the selected today-auction group that the iv_today click opens. It is set to 0
     * on every new todayData and on pull-to-refresh, and set on each group tap.
     */
    private var today_select_item = 0

    companion object {
        fun newInstance() = HomePageFragment()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_home_2
    }

    /**
     * Every helper called here uses requireView(), so init has to run after the layout is
     * inflated. initModel comes last, so the RecyclerViews already have their adapters when the
     * first data arrives.
     */
    override fun init() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(false)
            .init()
        if (activity is MainActivity) {
            mActivity = activity as MainActivity
        }
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so init must run only once per instance.
        EventBus.getDefault().register(this)
        initRecycler()
        initAdapterItemClick()
        initViewClick()
        initModel()
    }

    override fun onResume() {
        super.onResume()
        // Requests today's auctions again each time the fragment resumes, so returning from
        // another screen shows current group states.
        model.getTodayAuction()
    }

    /**
     * Showing or hiding a fragment with a transaction does not pause it, so the period-car refresh
     * timer is started and stopped here to match visibility. startTimer first stops any timer that
     * is still running.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(false)
                .init()
            startTimer()
        } else {
            stopTimer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        // Only event code 1005 is handled: it hides both unread-message badges. Any other code is
        // ignored.
        when (event.what) {
            1005 -> {
                requireView().findViewById<TextView>(R.id.small_point_v).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.small_point_v_2).visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh_auction_today(event: AuctionEndEvent) {
        // Today's auctions are requested again only when the event asks for a refresh.
        if (event.isRefresh) {
            model.getTodayAuction()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun carStateChange(event: CarOfferEvent) {
        // The vehicle id and state are forwarded to the period-car adapter only while the fragment
        // is neither being removed nor detached.
        if (!isRemoving && !isDetached) {
            if (periodCarAdapter != null) {
                periodCarAdapter.updateOfferType(
                    event.vehicleId,
                    event.state
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The overridden cancel of each task also cancels its own Timer, so no polling thread
        // keeps running after the fragment is destroyed. EventBus is unregistered last.
        timerTask?.cancel()
        msgTimerTask?.cancel()
        EventBus.getDefault().unregister(this)
    }

    private fun initModel() {

        // The system-message poll starts here. Every result goes through the msgData observer,
        // which also schedules the repeating poll.
        model.getSystemMessage(1)
        model.getTextBanner()
        model.getHomeHotList()
        model.getDwonHotList()
        model.getHomeRandomList()
        model.getfutureVehicleTop()
        model.getBanner()

        model.errLive.observe(this, ToastObserver)

        // Counts the messages whose isRead is 0. When the count is above zero it is written into
        // both badges (one in each title bar); a count of 0 hides both badges.
        model.msgData.observe(this, Observer {
            var noReadNum = 0
            for (i in it.list) {
                if (i.isRead == 0) {
                    noReadNum++
                }
            }
            if (noReadNum != 0) {
                requireView().findViewById<TextView>(R.id.small_point_v).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.small_point_v_2).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.small_point_v).text =
                    "$noReadNum"
                requireView().findViewById<TextView>(R.id.small_point_v_2).text =
                    "$noReadNum"
            } else {
                requireView().findViewById<TextView>(R.id.small_point_v).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.small_point_v_2).visibility =
                    View.GONE
            }
            // The first result schedules the 30-minute poll. The task runs at once (Date() means
            // now), and the later results find timerTask already set, so no second Timer is
            // created.
            msgCountDownTask()
        })

        model.mBannerData.observe(this, BannerObserver(this) as Observer<List<HomeBannerBean>>)

        model.textBannerData.observe(this, TextBannerObserver(this) as Observer<List<HomeTextBannerBean>>)

        // Handles today's auctions. A null result, or a null or empty groupList, hides the whole
        // card. Otherwise the first group becomes the selection and fills the header.
        model.todayData.observe(this, Observer {
            // This observer and the homeDownData observer both end a running pull-to-refresh, so
            // whichever of the two answers first stops the spinner.
            if (requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull).isRefreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull).finishRefresh()
            }
            if (it != null) {
                requireView().findViewById<CardView>(R.id.ll_today_auction).visibility =
                    View.VISIBLE
                // When groupNum is 0 the intro line is hidden. Otherwise it shows groupNum and
                // auctionNum through the home_auction_menu format string.
                if (it.groupNum == 0) {
                    requireView().findViewById<TextView>(R.id.tv_home_auction_intro).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_home_auction_intro).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_home_auction_intro).text =
                        getString(
                            R.string.home_auction_menu,
                            it.groupNum,
                            it.auctionNum
                        )
                }
                val groupList = it.groupList
                // Every group is cleared and then only index 0 is checked. The adapter's select
                // and today_select_item are reset to 0 as well, so the checked item, the adapter
                // and the header all agree.
                if (groupList != null && groupList.size > 0) {
                    val size = groupList.size
                    for (i in 0 until size) {
                        groupList[i].setCheck(false)
                    }
                    groupList[0].setCheck(true)
                    toadyAuctionAdapter.setNewData(groupList)
                    toadyAuctionAdapter.select = 0
                    today_select_item = 0
                    requireView().findViewById<RecyclerView>(R.id.rv_today)
                        .smoothScrollToPosition(0)
                    setTodayAuction(0)
                } else {
                    requireView().findViewById<CardView>(R.id.ll_today_auction).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<CardView>(R.id.ll_today_auction).visibility = View.GONE
            }
        })

        model.homeHotData.observe(this, Observer {
            setHotList(it)
        })

        model.homeDownData.observe(this, Observer {
            // Ends a running pull-to-refresh, then fills or hides the count-down section.
            if (requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull).isRefreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull).finishRefresh()
            }
            setCountDownList(it)
        })

        model.homeRandomData.observe(this, Observer {
            setRandomList(it)
        })

        model.checkSuc.observe(this, CameraPermissionObserver(this))

        // The list is copied into a mutable list because setPeridoCarList takes a MutableList.
        model.peridoCarData.observe(this, Observer {
            setPeridoCarList(it.toMutableList())
        })
    }


    /**
     * Sets up the repeating system-message request. The timerTask null check makes it idempotent:
     * only the first call creates a Timer.
     */
    private fun msgCountDownTask() {
        if (timerTask == null) {
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    model.getSystemMessage(1)
                }

                // The Timer is a local captured by the task. Cancelling the task through this
                // override is the only way that Timer's thread gets stopped.
                override fun cancel(): Boolean {
                    timer.cancel()
                    return super.cancel()
                }
            }
            // First run happens now, then every MESSAGE_HANDLE ms (30 minutes). Each run calls
            // model.getSystemMessage on the Timer thread.
            timer.schedule(task, Date(), MESSAGE_HANDLE)
            timerTask = task
        }
    }

    /**
     * Same pattern as msgCountDownTask, but it polls the text banner every BANNER_HANDLE ms (10
     * minutes) and is guarded by msgTimerTask.
     */
    fun textMsgCountDownTask() {
        if (msgTimerTask == null) {
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    model.getTextBanner()
                }

                override fun cancel(): Boolean {
                    timer.cancel()
                    return super.cancel()
                }
            }
            timer.schedule(task, Date(), BANNER_HANDLE)
            msgTimerTask = task
        }
    }


    /**
     * 热门车辆，每页4台
     */
    fun setHotList(hotList: List<HomeListBean>) {
        // Old pages are removed and mIndex and default_tab are reset before the list is rebuilt,
        // so a refresh does not stack pages or keep a stale tab index.
        if (requireView().findViewById<CustomViewPager>(R.id.vp_hot).childCount > 0) {
            requireView().findViewById<CustomViewPager>(R.id.vp_hot).removeAllViews()
        }
        mIndex.clear()
        default_tab = 0
        requireView().findViewById<CustomViewPager>(R.id.vp_hot).resetHeight(0)
        if (hotList.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_hot).visibility = View.VISIBLE
            // Rounds up to whole pages of four. For example, 9 cars give 9/4 = 2, plus 1 for the
            // remainder, so 3 pages; exactly 8 cars give 2 pages.
            val count = hotList.size / 4 + if (hotList.size % 4 > 0) 1 else 0
            for (i in 0 until count) {
                mIndex.add(i + 1)
            }
            hotViewPagerAdapter = HomeHotViewPagerAdapter(
                activity?.supportFragmentManager,
                mIndex,
                hotList as MutableList<HomeListBean>,
                requireView().findViewById<CustomViewPager>(R.id.vp_hot)
            )
            requireView().findViewById<CustomViewPager>(R.id.vp_hot).adapter = hotViewPagerAdapter
            // With a single page the tab strip is hidden and not linked to the pager. With more
            // pages the TabLayout is linked to the pager and then gets custom tabs from setTabs.
            if (count == 1) {
                requireView().findViewById<TabLayout>(R.id.tl_hot).visibility = View.GONE
            } else {
                requireView().findViewById<TabLayout>(R.id.tl_hot).visibility = View.VISIBLE
                requireView().findViewById<TabLayout>(R.id.tl_hot)
                    .setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.vp_hot))
            }
            // Setting offscreenPageLimit to the page count keeps every hot page alive, so swiping
            // does not rebuild them.
            requireView().findViewById<CustomViewPager>(R.id.vp_hot).offscreenPageLimit = count
            setTabs(count)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_hot).visibility = View.GONE
        }
    }

    /**
     * Shared with CarRefreshTask and carStateChange. startTimer calls its isValid to decide
     * whether the refresh timer is needed.
     */
    val periodCarAdapter by lazy { HomePeriodCarAdapter(this) }

    fun setPeridoCarList(periodCar: MutableList<HomePeriodList>) {
        // A non-empty list fills the grid, shows the section and starts the 500 ms refresh timer.
        // An empty list stops the timer first, then clears the adapter and hides the section.
        if (periodCar.size > 0) {
            periodCarAdapter.setNewData(periodCar)
            requireView().findViewById<LinearLayout>(R.id.ll_periodcar).visibility = View.VISIBLE
            startTimer()
        } else {
            stopTimer()
            periodCarAdapter.setNewData(null)
            requireView().findViewById<LinearLayout>(R.id.ll_periodcar).visibility = View.GONE
        }
    }

    /**
     * 车辆列表
     */
    fun setCountDownList(countDownList: List<HomeListBean>) {
        // The section is shown only with at least two cars. Lists of 0 or 1 car both clear the
        // adapter and hide it.
        if (countDownList.size > 0) {
            if (countDownList.size < 2) {
                countDownAdapter.setNewData(null)
                requireView().findViewById<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
            } else {
                countDownAdapter.setNewData(countDownList)
                requireView().findViewById<LinearLayout>(R.id.ll_count_down).visibility =
                    View.VISIBLE
            }
        } else {
            countDownAdapter.setNewData(null)
            requireView().findViewById<LinearLayout>(R.id.ll_count_down).visibility = View.GONE
        }

    }

    /**
     * 随时可看车列表
     */
    fun setRandomList(randomList: List<HomeListBean>) {
        // A non-empty list fills the random-car list and shows its section. An empty list clears
        // the adapter and hides the section.
        if (randomList.size > 0) {
            randomAdapter.setNewData(randomList)
            requireView().findViewById<LinearLayout>(R.id.ll_random).visibility = View.VISIBLE
        } else {
            randomAdapter.setNewData(null)
            requireView().findViewById<LinearLayout>(R.id.ll_random).visibility = View.GONE
        }
    }

    /**
     * Fills the today-auction header (image, title, state badge and damage icons) from the group
     * at the given position. If getItem returns null, nothing is changed.
     */
    private fun setTodayAuction(position: Int) {
        val item = (toadyAuctionAdapter.getItem(position)) as HomeTodayAuctionBean.GroupListBean?
        if (item != null) {
            AppImageLoader.LoadImage(
                item.homePicture,
                requireView().findViewById<RoundedImageView>(R.id.iv_today),
                2
            )
            val today_title = item.name
            // Names of up to 10 characters are shown whole. Longer names keep their first 11
            // characters plus "...". For example, a 14-character name shows characters 0 to 10
            // followed by "... (N台)", where N is auctionNum.
            if (today_title.length <= 10) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_today_name).text =
                    "$today_title (" + item.auctionNum + "台)"
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_today_name).text =
                    today_title.substring(0, 11) + "... (" + item.auctionNum + "台)"
            }
            // The orange badge is the default. Only the state "auctionIng" switches it to the blue
            // one; a null state is passed as an empty string to Comment.getAuctionState.
            requireView().findViewById<TextView>(R.id.tv_today_state).text =
                Comment.getAuctionState(item.state?:"")
            requireView().findViewById<TextView>(R.id.tv_today_state)
                .setBackgroundResource(R.drawable.shape_ff7b23_rlb10)
            if (item.state != null && item.state.equals("auctionIng")) {
                requireView().findViewById<TextView>(R.id.tv_today_state)
                    .setBackgroundResource(R.drawable.shape_blue5479ed_rlb10)
            }
            // 设置损伤
            requireView().findViewById<FlexboxLayout>(R.id.fbl_today_types).removeAllViews()
            // Old icons are removed first, then one ImageView is added per entry in types. Margins
            // are set only after addView, because the FlexboxLayout.LayoutParams cast needs the
            // params the parent assigns.
            if (item.types.size > 0) {
                for (i in item.types.indices) {
                    val iv = ImageView(activity)
                    iv.adjustViewBounds = true
                    iv.setImageResource(Comment.getVehicleDamageType_img(item.types[i]))
                    requireView().findViewById<FlexboxLayout>(R.id.fbl_today_types).addView(iv)
                    // When the fragment has no activity, the icons are still added, just without
                    // the 3dp right and bottom margins.
                    val hostActivity = activity
                    if (hostActivity != null) {
                        val params = (iv.layoutParams as FlexboxLayout.LayoutParams)
                        params.rightMargin =
                            hostActivity.resources.getDimensionPixelSize(R.dimen.dp_3)
                        params.bottomMargin =
                            hostActivity.resources.getDimensionPixelSize(R.dimen.dp_3)
                        iv.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tabs with one inflated custom view per page, then listens for page changes.
     */
    private fun setTabs(length: Int) {
        requireView().findViewById<TabLayout>(R.id.tl_hot).removeAllTabs()
        for (i in 0 until length) {
            val view = View.inflate(activity, R.layout.layout_home_hot_tab, null)
            requireView().findViewById<TabLayout>(R.id.tl_hot)
                .addTab(requireView().findViewById<TabLayout>(R.id.tl_hot).newTab().setCustomView(view))
        }
        // The listener is added on each setTabs call. It resets the pager height for the selected
        // page and selects the matching tab.
        requireView().findViewById<CustomViewPager>(R.id.vp_hot)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The default_tab check stops the tab from being re-selected for a page it already
                // shows. If getTabAt returns null, the handler returns without selecting anything.
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<CustomViewPager>(R.id.vp_hot).resetHeight(position)
                    if (default_tab != position) {
                        default_tab = position
                        val tab = requireView().findViewById<TabLayout>(R.id.tl_hot).getTabAt(default_tab)
                        (tab ?: return).select()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    private fun initViewClick() {
        // Both the auction entry and the "more" link switch MainActivity to tab index 2. They do
        // nothing when the host is not a MainActivity.
        singleClick(requireView().findViewById<TextView>(R.id.tv_home_auction)) {
            // 拍卖会
            mActivity?.setTabView(2)
        }
        // Period cars need a login: with no token the user goes to LoginActivity with back_to_main
        // set to false and FLAG_ACTIVITY_CLEAR_TASK; otherwise PeriodCarListActivity opens.
        // ll_periodcar_more repeats this check.
        singleClick(requireView().findViewById<TextView>(R.id.tv_home_periodcar)) {
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intent_login =
                    Intent(activity, LoginActivity::class.java)
                intent_login.putExtra("back_to_main", false)
                intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent_login)
            } else {
                activity?.let {
                    it.startActivity(Intent(it, PeriodCarListActivity::class.java))
                }
            }
        }
        singleClick(requireView().findViewById<TextView>(R.id.tv_auction_more)) {
            mActivity?.setTabView(2)
        }
        singleClick(requireView().findViewById<TextView>(R.id.tv_home_count_down)) {
            activity?.let {
                it.startActivity(Intent(it, CountDownActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<TextView>(R.id.tv_count_down_more)) {
            activity?.let {
                it.startActivity(Intent(it, CountDownActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<LinearLayout>(R.id.ll_count_down_title)) {
            activity?.let {
                it.startActivity(Intent(it, CountDownActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<TextView>(R.id.tv_home_preset)) {
            activity?.let {
                it.startActivity(Intent(it, PrePareActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<TextView>(R.id.tv_home_random)) {
            activity?.let {
                it.startActivity(Intent(it, RandomActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<TextView>(R.id.tv_random_more)) {
            activity?.let {
                it.startActivity(Intent(it, RandomActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<LinearLayout>(R.id.ll_random_title)) {
            activity?.let {
                it.startActivity(Intent(it, RandomActivity::class.java))
            }
        }
        // Opens the car detail only for the current text banner entry, and only when its type is
        // 1. It uses the entry at the banner's currentItem minus one, and with no token it sends
        // the user to login instead.
        singleClick(requireView().findViewById<TextView>(R.id.tv_banner_detail)) {
            textBannerBeans?.let {
                val homeTextBannerBean = it[requireView().findViewById<Banner<*, *>>(R.id.banner_2).currentItem - 1]
                if (homeTextBannerBean.type == 1) {
                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                        val intent_login =
                            Intent(activity, LoginActivity::class.java)
                        intent_login.putExtra("back_to_main", false)
                        intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent_login)
                    } else {
                        val it1 = Intent(activity, CarDetail2Activity::class.java)
                        it1.putExtra("vehicleId", homeTextBannerBean.extParam.vehicleId)
                        startActivity(it1)
                    }
                }
            }
        }
        // Opens the auction list for the group at today_select_item. The itemCount check stops an
        // index that a shorter refreshed list no longer contains.
        singleClick(requireView().findViewById<RoundedImageView>(R.id.iv_today)) {
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intent_login =
                    Intent(activity, LoginActivity::class.java)
                intent_login.putExtra("back_to_main", false)
                intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent_login)
            } else {
                if (toadyAuctionAdapter != null && toadyAuctionAdapter.itemCount > today_select_item) {
                    val it1 = Intent(activity, AuctionListActivity::class.java)
                    (toadyAuctionAdapter.getItem(today_select_item))?.let {
                        it1.putExtra("flag", it.isCheckRemindUser)
                        it1.putExtra("time", it.startTime)
                        it1.putExtra("groupId", it.id)
                        it1.putExtra("title", it.name)
                        it1.putExtra("img", it.homePicture)
                        it1.putExtra("state ", it.state?:"")
                        startActivity(it1)
                    }
                }
            }
        }
        // Both search entries, one in each title bar, open SearchActivity with type 0.
        singleClick(requireView().findViewById<LinearLayout>(R.id.ll_search)) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        singleClick(requireView().findViewById<LinearLayout>(R.id.ll_search_2)) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }

        singleClick(requireView().findViewById<FrameLayout>(R.id.fl_message)) {
            activity?.let {
                it.startActivity(Intent(it, MessageActivity::class.java))
            }
        }
        singleClick(requireView().findViewById<FrameLayout>(R.id.fl_message_2)) {
            activity?.let {
                it.startActivity(Intent(it, MessageActivity::class.java))
            }
        }

        // Both span icons share intoSpan, so the login check is written once.
        singleClick(requireView().findViewById<ImageView>(R.id.iv_span)) {
            intoSpan()
        }
        singleClick(requireView().findViewById<ImageView>(R.id.iv_span_2)) {
            intoSpan()
        }

        singleClick(requireView().findViewById<LinearLayout>(R.id.ll_periodcar_more)) {
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intent_login =
                    Intent(activity, LoginActivity::class.java)
                intent_login.putExtra("back_to_main", false)
                intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent_login)
            } else {
                activity?.let {
                    it.startActivity(Intent(it, PeriodCarListActivity::class.java))
                }
            }
        }
    }

    /**
     * With no token the user is sent to login. Otherwise model.checkLogin is called, and its
     * result reaches CameraPermissionObserver through checkSuc.
     */
    fun intoSpan() {
        if (TextUtils.isEmpty(Api.getLoginToken())) {
            val intent_login =
                Intent(activity, LoginActivity::class.java)
            intent_login.putExtra("back_to_main", false)
            intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent_login)
        }  else {
            model.checkLogin()
        }
    }

    private fun initAdapterItemClick() {
        // Scroll distance over which the two title bars cross-fade: the value DisplayUtil.dip2px
        // returns for 88.
        val titleBarHeight = DisplayUtil.dip2px(88F)
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object :
                NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int,
                ) {
                    // At the top, only the first bar is shown at full opacity, the second is
                    // hidden, and setImmersiveStatusBar gets false.
                    if (scrollY <= 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar).alpha = 1f
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar_2).alpha = 0f
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar_2).visibility = View.GONE
                        StatusBarUtil.setImmersiveStatusBar(activity, false)
                    } else if (scrollY < titleBarHeight) {
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar_2).visibility = View.VISIBLE
                        // alpha is the fraction of titleBarHeight scrolled. For example, with
                        // titleBarHeight 264 and scrollY 66, alpha is 0.25, so the first bar is at
                        // 0.75 and the second at 0.25.
                        val alpha = 1f * (scrollY.toFloat() / titleBarHeight)
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar).alpha = 1 - alpha
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar_2).alpha = alpha
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar).alpha = 0f
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_title_bar_2).alpha = 1f
                        StatusBarUtil.setImmersiveStatusBar(activity, true)
                    }
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Selection goes back to the first group, and every section except system
                    // messages is requested again. The spinner stops in the todayData or
                    // homeDownData observer.
                    today_select_item = 0
                    model.getBanner()
                    model.getTextBanner()
                    model.getTodayAuction()
                    model.getHomeHotList()
                    model.getDwonHotList()
                    model.getHomeRandomList()
                    model.getfutureVehicleTop()
                }
            })

        toadyAuctionAdapter
            .setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int
                ) {
                    // today_select_item is updated even when the tapped group is already selected.
                    // The check, scroll and header update run only when the selection moves.
                    today_select_item = position
                    val select = toadyAuctionAdapter.select
                    // The previous group is unchecked and redrawn, and only then is the new one
                    // checked and redrawn, so exactly one group stays checked.
                    if (select != position) {
                        val item = toadyAuctionAdapter.getItem(select)
                        val it =
                            item as HomeTodayAuctionBean.GroupListBean
                        it.setCheck(false)
                        toadyAuctionAdapter.notifyItemChanged(select)
                        toadyAuctionAdapter.select = position
                        val item1 = toadyAuctionAdapter.getItem(position)
                        val itB =
                            item1 as HomeTodayAuctionBean.GroupListBean
                        itB.setCheck(true)
                        toadyAuctionAdapter.notifyItemChanged(position)
                        setTodayAuction(position)
                        requireView().findViewById<RecyclerView>(R.id.rv_today)
                            .smoothScrollToPosition(position)
                    }
                }
            })

        periodCarAdapter
            .setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int
                ) {
                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                        val intent_login =
                            Intent(activity, LoginActivity::class.java)
                        intent_login.putExtra("back_to_main", false)
                        intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent_login)
                    } else {
                        // Each period-car tap calls PeriodCarListAdapter.getTime with the car's
                        // endTime. An empty result shows a toast that the auction has ended;
                        // otherwise PhaseCarDetailActivity opens with the vehicle id as a string.
                        val item =
                            periodCarAdapter.data[position] as HomePeriodList
                        item?.let {
                            val isValid = PeriodCarListAdapter.getTime(
                                it.endTime
                            )
                            if (TextUtils.isEmpty(isValid)) {
                                ToastUtils.show("拍卖已结束")
                            } else {
                                val intent =
                                    Intent(activity, PhaseCarDetailActivity::class.java)
                                intent.putExtra("vehicle_id", "" + it.vehicleId)
                                startActivity(intent)
                            }
                        }
                    }
                }
            })

        countDownAdapter
            .setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int
                ) {
                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                        val intent_login =
                            Intent(activity, LoginActivity::class.java)
                        intent_login.putExtra("back_to_main", false)
                        intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent_login)
                    } else {
                        // Sends every count-down car's id as a fastjson array, together with the
                        // tapped position. For example, cars 12, 34 and 56 with the second one
                        // tapped give "[12,34,56]" and position 1, plus is_hide_car_switch set to
                        // true.
                        val list = countDownAdapter.data

                        // 车辆id列表
                        var vehicleIds: String? = ""
                        if (list.size > 0) {
                            val vehicleIdItems = ArrayList<Int>()
                            for (listBean in list) {
                                vehicleIdItems.add(listBean.vehicleId)
                            }
                            vehicleIds = JSON.toJSONString(vehicleIdItems)
                        }
                        val it = Intent(activity, CarDetail2Activity::class.java)
                        it.putExtra("vehicleId", list[position].vehicleId)
                        it.putExtra("vehicleIds", vehicleIds)
                        it.putExtra("position", position)
                        it.putExtra("is_hide_car_switch", true)
                        startActivity(it)
                    }
                }
            })

        randomAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int
            ) {
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    val intent_login =
                        Intent(activity, LoginActivity::class.java)
                    intent_login.putExtra("back_to_main", false)
                    intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent_login)
                } else {
                    val it = Intent(activity, AtwillDetailNewViewActivity::class.java)
                    val item =
                        randomAdapter.getItem(position) as HomeListBean
                    val list = randomAdapter.data
                    it.putExtra("vehicleId", item.vehicleId)
                    val vehicleIds = ArrayList<Int>()
                    // Only ids from the tapped position to the end are passed. For example, in a
                    // list of 5 with position 2 tapped, the ids of items 2, 3 and 4 are sent.
                    for (i in position until list.size) {
                        vehicleIds.add(list[i].vehicleId)
                    }
                    it.putExtra("vehicleIds", JSON.toJSONString(vehicleIds))
                    // Opened with request code 99, so the result returns to this fragment's
                    // onActivityResult.
                    startActivityForResult(it, 99)
                }
            }
        })
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(activity)
        // Today's groups scroll horizontally, which is why the selection code calls
        // smoothScrollToPosition on rv_today.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rv_today).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_today).adapter = toadyAuctionAdapter

        // Period cars and count-down cars use two-column grids. Random cars use a single vertical
        // list.
        requireView().findViewById<MyRecyclerView>(R.id.rv_periodcar).layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<MyRecyclerView>(R.id.rv_periodcar).adapter = periodCarAdapter

        requireView().findViewById<MyRecyclerView>(R.id.rv_count_down_list).layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<MyRecyclerView>(R.id.rv_count_down_list).adapter = countDownAdapter

        requireView().findViewById<MyRecyclerView>(R.id.rv_random_list).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<MyRecyclerView>(R.id.rv_random_list).adapter = randomAdapter
    }

    /**
     * Shows a prompt with the given message. The positive button opens GuideIdentifiActivity with
     * whereCome set to "unverified" and request code 0; the negative button only closes the
     * dialog.
     */
    fun toCA(activity: FragmentActivity, s: String) {
        val dialog1 = AlertDialog.Builder(
            activity,
            R.style.DialogTheme
        ).setTitle("提示").setMessage(s)
            .setPositiveButton(
                "前往认证"
            ) { dialog, which ->
                val intent = Intent(activity, GuideIdentifiActivity::class.java)
                intent.putExtra("whereCome", "unverified")
                startActivityForResult(intent, 0)
            }.setNegativeButton("取消", null).create()
        dialog1.show()
    }

    /**
     * Always stops the previous timer first, so repeated calls from setPeridoCarList and
     * onHiddenChanged leave at most one running. A new one starts only when
     * periodCarAdapter.isValid() is true.
     */
    fun startTimer() {
        stopTimer()
        if (periodCarAdapter.isValid()) {
            timer = Timer()
            // CarRefreshTask runs at once and then every 500 ms on the Timer thread.
            timer?.schedule(CarRefreshTask(this@HomePageFragment), 0, (500).toLong())
        }
    }

    /**
     * Safe to call when no timer exists. Setting the field to null lets the next startTimer create
     * a fresh Timer, since a cancelled Timer cannot be scheduled again.
     */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
