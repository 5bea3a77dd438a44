/*
 * Shows the vehicles of one auction group in a paged, filterable list, under a header that shows
 * either the auction's state or a countdown to its start. The group id comes from the launching
 * intent. onResume then asks the model for group info and page 1 of vehicles, and the LiveData
 * observers set up in initListener fill the header and the adapter. Four filter popups (brand,
 * damage type, area, more) report choices through the FilterCallBack methods; each stores the
 * value, resets pageIdx to 1 and requests again, so getData always reads the current filter
 * fields. EventBus events refresh the header or list, and onDestroy tears down the subscription
 * and countdown Handler.
 */
package com.welvivia.guoshuoapp.ui.Auction

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.AuctionGroupInfo
import com.welvivia.guoshuoapp.model.event.AuctionEndEvent
import com.welvivia.guoshuoapp.model.event.EventAuctionState
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.ui.adapter.AuctionCarListAdapter
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup
import com.welvivia.guoshuoapp.ui.popup.FilterMorePopup
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack
import com.welvivia.guoshuoapp.utils.AppImageLoader
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.StatusBarUtil

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_auction_list2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * 拍吧车辆列表
 */
class AuctionListActivity : BaseModelActivity<AuctionModel>(), View.OnClickListener, FilterCallBack {
    /**
     * Start time of the auction in epoch milliseconds. setTipTime parses it from auctionStartTime,
     * and updateCountTimeView reads it each second to work out the time remaining.
     */
    var lastTime: Long = 0
    var currentTime: Long = 0
    /**
     * Group whose vehicles are listed. It is 0 when the intent carries no "groupId", and it is
     * sent with every list and group-info request.
     */
    var groupId: Int = 0
    /**
     * Page requested by getData, starting at 1. The list observer reads it when the result
     * arrives: page 1 replaces the adapter data and any higher page appends, so it must be set
     * before getData is called.
     */
    var pageIdx: Int = 1
    /**
     * Start time string from the group info, in the "yyyy-MM-dd HH:mm:ss" form that setTipTime
     * parses. It is also passed to the detail screen as "time".
     */
    var auctionStartTime: String? = null
    lateinit var carListAdapter: AuctionCarListAdapter

    /**
     * Current filter selections as given by the popups. An empty string means no filter: getData
     * leaves that key out of the request, and the dismiss listeners show the control in gray.
     */
    var brand = ""
    var damageType = ""
    var area = ""
    var label = ""
    var driveType = ""
    var fuelType = ""

    lateinit var filterAreaPopup: FilterAreaPopup
    lateinit var filterBrandPopup: FilterBrandPopup
    lateinit var filterTypePopup: FilterDamageNewPopup
    lateinit var filterMorePopup: FilterMorePopup
    /**
     * Adapter position whose remind icon was last tapped, so the remind result can update that
     * row. It stays -1 until an icon is tapped, and the remind observer does nothing while it is
     * negative.
     */
    var selectedPos: Int = -1

    override fun init() {
        // Registered first, so events posted while the screen is being built reach it. If an
        // EventAuctionState was posted earlier, it is delivered at this point because it is
        // sticky. Unregistered in onDestroy.
        EventBus.getDefault().register(this)

        // Must run before initFilterPopup, because the brand and area popups receive groupId when
        // they are constructed.
        parseIntent()
        ImmersionBar.with(this)
            .reset()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(true)
            .init()
        rv_auction_list.layoutManager = LinearLayoutManager(this)
        carListAdapter = AuctionCarListAdapter(this)
        rv_auction_list.adapter = carListAdapter
        // Shows a loading state until the first groupVehicles result replaces it with data or with
        // the empty view.
        EmptyListUtils.setAdapterLoading(carListAdapter, "")
        // The list scrolls as part of nestScoll rather than on its own, so the scroll listener
        // below sees the offset of the whole page.
        rv_auction_list.isNestedScrollingEnabled = false

        // Status bar height in pixels, used as the scroll distance over which the full title fades
        // into the anchor bar.
        var titleBarHeight = StatusBarUtil.getStatusBarHeight(this)

        // Three zones by scrollY. At the top, the full title shows and the status bar is reset.
        // Within the first titleBarHeight pixels, the two bars cross-fade. Beyond that, only the
        // anchor bar shows, on a white status bar. Example with titleBarHeight 60 and scrollY 15:
        // fraction is 0.25, so fl_title alpha is 0.75 and anchorBar alpha is 0.25.
        nestScoll.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY <= 0) {
                fl_title.alpha = 1.0f
                anchorBar.alpha = 0f
                fl_title.visibility = View.VISIBLE
                anchorBar.visibility = View.GONE
                ImmersionBar.with(this).reset().statusBarDarkFont(true).autoDarkModeEnable(false).init();
            } else if (scrollY < titleBarHeight) {
                anchorBar.visibility = View.VISIBLE
                fl_title.visibility = View.VISIBLE
                val fraction = scrollY / titleBarHeight.toFloat()
                val alpha = 1f * fraction
                fl_title.alpha=1 - alpha
                anchorBar.alpha = alpha
            } else {
                anchorBar.visibility = View.VISIBLE
                fl_title.alpha=0f
                fl_title.visibility = View.GONE
                anchorBar.alpha=1f
                ImmersionBar.with(this).reset().statusBarDarkFont(true).statusBarColor(R.color.white)
                    .autoDarkModeEnable(false).init();
            }
            // Switch point for the pinned bar, 90dp above the top of the inline filter bar.
            // Example: a top of 800px with 90dp = 270px gives y = 530, so filterBar2 shows from
            // scrollY 531 onward.
            var y: Int = filterBar.top - ScreenUtils.dpToPx(90)

            // Show the pinned filter bar once the inline one scrolls under the title
            val b = y < scrollY
            filterBar2.visibility = if (b) View.VISIBLE else View.GONE
            // Nested scrolling on nestScoll is off while the pinned bar shows, and back on once
            // the page scrolls back above y.
            nestScoll.isNestedScrollingEnabled = !b
        }


        // The popups are built once here and reused for every open; their dismiss listeners
        // restyle the controls from the current filter fields.
        initFilterPopup()

        initListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, including from the detail screen, so the header
        // and page 1 of the list reload each time with the current filters.
        pageIdx = 1
        getGroupInfo()
        getData()
    }

    override fun setLayoutId(): Int = R.layout.activity_auction_list2

    fun initFilterPopup() {
        // Outside touches do not dismiss this popup, and dismiss animations are removed so it
        // closes at once. On dismiss, both the inline controls (filterIcon1/filterText1) and the
        // pinned ones (ivfilter1/tvfilter1) go back to the down arrow: blue if a brand is
        // selected, gray if not. This undoes the up arrow that switchFilter set when the popup
        // opened.
        filterBrandPopup = FilterBrandPopup(777, this, this, groupId.toString())
        filterBrandPopup.setOutSideTouchable(false)
        filterBrandPopup.setDismissAnimator(null)
        filterBrandPopup.setDismissAnimation(null)
        filterBrandPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(brand)) {
                    ivfilter1.setImageResource(R.mipmap.icon_arrow_down_gary)
                    filterIcon1.setImageResource(R.mipmap.icon_arrow_down_gary)
                    tvfilter1.setTextColor(resources.getColor(R.color.gray_3))
                    filterText1.setTextColor(resources.getColor(R.color.gray_3))

                } else {
                    filterIcon1.setImageResource(R.mipmap.icon_arrow_down_blue)
                    ivfilter1.setImageResource(R.mipmap.icon_arrow_down_blue)
                    filterText1.setTextColor(resources.getColor(R.color.blue_4a71eb))
                    tvfilter1.setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })
        // Same pattern for the damage-type popup, keyed on damageType.
        filterTypePopup = FilterDamageNewPopup(2, this, this)
        filterTypePopup.setOutSideTouchable(false)
        filterTypePopup.setDismissAnimator(null)
        filterTypePopup.setDismissAnimation(null)
        filterTypePopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(damageType)) {
                    filterIcon2.setImageResource(R.mipmap.icon_arrow_down_gary)
                    ivfilter2.setImageResource(R.mipmap.icon_arrow_down_gary)
                    tvfilter2.setTextColor(resources.getColor(R.color.gray_3))
                    filterText2.setTextColor(resources.getColor(R.color.gray_3))

                } else {
                    filterIcon2.setImageResource(R.mipmap.icon_arrow_down_blue)
                    ivfilter2.setImageResource(R.mipmap.icon_arrow_down_blue)
                    filterText2.setTextColor(resources.getColor(R.color.blue_4a71eb))
                    tvfilter2.setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })
        // Same pattern for area, keyed on area. Fade starts off here; onClick switches it on for
        // the inline bar and off for the pinned bar before each show.
        filterAreaPopup = FilterAreaPopup(groupId, this, this)
        filterAreaPopup.setOutSideTouchable(false)
        filterAreaPopup.setDismissAnimator(null)
        filterAreaPopup.setDismissAnimation(null)
        filterAreaPopup.setPopupFadeEnable(false)
        filterAreaPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(area)) {
                    filterIcon3.setImageResource(R.mipmap.icon_arrow_down_gary)
                    ivfilter3.setImageResource(R.mipmap.icon_arrow_down_gary)
                    tvfilter3.setTextColor(resources.getColor(R.color.gray_3))
                    filterText3.setTextColor(resources.getColor(R.color.gray_3))

                } else {
                    filterIcon3.setImageResource(R.mipmap.icon_arrow_down_blue)
                    ivfilter3.setImageResource(R.mipmap.icon_arrow_down_blue)
                    tvfilter3.setTextColor(resources.getColor(R.color.blue_4a71eb))
                    filterText3.setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })
        // The "more" popup covers three values, so its controls stay gray only when label,
        // driveType and fuelType are all empty.
        filterMorePopup = FilterMorePopup(this, this)
        filterMorePopup.setOutSideTouchable(false)
        filterMorePopup.setDismissAnimator(null)
        filterMorePopup.setDismissAnimation(null)
        filterMorePopup.setPopupFadeEnable(false)
        filterMorePopup.setPopupGravity(Gravity.BOTTOM)
        filterMorePopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(label) && TextUtils.isEmpty(driveType) && TextUtils.isEmpty(
                        fuelType
                    )
                ) {
                    filterIcon4.setImageResource(R.mipmap.icon_arrow_down_gary)
                    ivfilter4.setImageResource(R.mipmap.icon_arrow_down_gary)
                    tvfilter4.setTextColor(resources.getColor(R.color.gray_3))
                    filterText4.setTextColor(resources.getColor(R.color.gray_3))

                } else {
                    filterIcon4.setImageResource(R.mipmap.icon_arrow_down_blue)
                    ivfilter4.setImageResource(R.mipmap.icon_arrow_down_blue)
                    filterText4.setTextColor(resources.getColor(R.color.blue_4a71eb))
                    tvfilter4.setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })

    }

    fun initListener() {
        // Pull to refresh restarts at page 1, so the next result replaces the list.
        sl_pull.setOnRefreshListener {
            pageIdx = 1
            Log.i("auction_list", "----------swipeRefreshLayout()----------")
            getData()
        }
        // Load more asks for the next page; if that request fails, the errData observer steps
        // pageIdx back.
        sl_pull.setOnLoadMoreListener {
            pageIdx += 1
            Log.i("auction_list", "----------setOnLoadMoreListener()----------")
            getData()
        }

        // Opening a vehicle needs a login token. Without one, the login screen opens with
        // "back_to_main" set. With one, the detail screen gets the start time, vehicle id and
        // group id, and is started for a result with request code 99.
        carListAdapter.setOnItemClickListener { adapter, view, position ->
            var item = carListAdapter.getItem(position)
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intent_login = Intent(this, LoginActivity::class.java)
                intent_login.putExtra("back_to_main", true)
                intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent_login)
            } else {
                val intent = Intent(this, AuctionCarDeatil2Activity::class.java).apply {
                    putExtra("time", auctionStartTime)
                    putExtra("vehicleId", item!!.id)
                    putExtra("groupId", groupId)
                    Log.i("login_token", "groupId = ${groupId}")
                    Log.i("login_token", "vehicleId = ${item.id}")
                }
                startActivityForResult(intent, 99)
            }
        }
        // Only the remind icon (img_auction) is handled. The position is kept in selectedPos so
        // the remind observer knows which row to update.
        carListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = carListAdapter.getItem(position)
            if (view.id == R.id.img_auction) {
                if (item != null) {
                    selectedPos = position
                    remindGroupVehicle(item.id)
                }
            }
        }
        iv_back.setOnClickListener(this)
        tv_update.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        filterBrand.setOnClickListener(this)
        filterBrand2.setOnClickListener(this)
        filterType2.setOnClickListener(this)
        filterType.setOnClickListener(this)
        filterArea.setOnClickListener(this)
        filterArea2.setOnClickListener(this)
        filterMore.setOnClickListener(this)
        filterMore2.setOnClickListener(this)

        // Shows the real-name banner only when qualification is "NoRealName"; a null value leaves
        // the banner as it was. Every observer returns early once the activity is finishing or
        // destroyed, so no view is touched after teardown begins.
        model.groupVehiclesExtra.observe(this, Observer {
            Log.i("login_token", "exts = ${it?.qualification}")
            if (isFinishing || isDestroyed) return@Observer
            if (null != it) {
                if ("NoRealName" == it.qualification) {
                    ll_update.visibility = View.VISIBLE
                } else {
                    ll_update.visibility = View.GONE
                }
            }
        })
        // Both the refresh and load-more spinners are stopped, whichever one started the request.
        // An empty or null page 1 clears the list and shows the empty view, while an empty later
        // page changes nothing. A non-empty page 1 replaces the list and a later page appends to
        // it.
        model.groupVehicles.observe(this, Observer {
            Log.i("groupVehicleQuery", "result == =================${it?.size ?: 0}")
            if (isFinishing || isDestroyed) return@Observer

            if (sl_pull.isRefreshing) {
                sl_pull.finishRefresh()
            }
            if (sl_pull.isLoading) {
                sl_pull.finishLoadMore()
            }
            if (null == it || it.size == 0) {
                if (pageIdx == 1) {
                    carListAdapter.setNewData(null)
                    EmptyListUtils.setAdapterEmpty(carListAdapter, "")
                }
            } else {
                if (pageIdx == 1) {
                    carListAdapter.setNewData(it)
                } else {
                    carListAdapter.addData(it)
                }
            }
        })

        // auctionStartTime is stored before setAuctionState because setTipTime parses it. The name
        // goes to both the full title (tv_title) and the anchor bar title (tvTitle).
        model.groupInfo.observe(this, Observer<AuctionGroupInfo?> { ret ->
            if (isFinishing || isDestroyed) return@Observer

            if (null != ret) {

                auctionStartTime = ret.startTime1
                setAuctionState(ret.state);
                tv_title.text = ret.name
                tvTitle.text = ret.name

                AppImageLoader.LoadImage(ret.homePicture, iv_title, 1)
            }
        })
        // Marks the selected row as reminded only when the response's data.set is true; a null
        // data or set value counts as false. Only the changed row is redrawn.
        model.remind.observe(this, Observer { ret ->
            if (isFinishing || isDestroyed) return@Observer

            if (null != ret) {
                if (selectedPos >= 0) {
                    val set = ret.data?.set
                    carListAdapter.data[selectedPos].setCheckRemindUser(set == true)
                    carListAdapter.notifyItemChanged(selectedPos)
                }
            }

        })

        // Ends whichever spinner is running after a failed request; the list content is left as it
        // was.
        model.errData.observe(this, Observer {
            if (isFinishing || isDestroyed) return@Observer
            if (sl_pull.isRefreshing) {
                sl_pull.finishRefresh()
            }
            if (sl_pull.isLoading) {
                sl_pull.finishLoadMore()
                // A failed later page is requested again on the next load more.
                if (pageIdx > 1) pageIdx -= 1
            }
        })

    }

    /**
     * Sets result code 99 for the screen that started this one, then closes. Both back buttons
     * reach here through onClick.
     */
    fun back(v: View) {
        setResult(99)
        finish()
    }

    /**
     * Called by the damage-type popup with a non-null value; an empty value clears this filter.
     * The list reloads from page 1, then the inline and pinned controls get the same style.
     */
    override fun OnTypeChoose(damageType: String?) {
        this.damageType = damageType!!
        pageIdx = 1
        getData()
        if (TextUtils.isEmpty(damageType)) {
            ivfilter2.setImageResource(R.mipmap.icon_arrow_down_gary)
            filterIcon2.setImageResource(R.mipmap.icon_arrow_down_gary)
            tvfilter2.setTextColor(resources.getColor(R.color.gray_3))
            filterText2.setTextColor(resources.getColor(R.color.gray_3))

        } else {
            filterIcon2.setImageResource(R.mipmap.icon_arrow_down_blue)
            ivfilter2.setImageResource(R.mipmap.icon_arrow_down_blue)
            filterText2.setTextColor(resources.getColor(R.color.blue_4a71eb))
            tvfilter2.setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    /**
     * Area counterpart of OnTypeChoose, with the same reload and restyling.
     */
    override fun OnAreaChoose(area: String?) {
        this.area = area!!
        pageIdx = 1
        getData()
        if (TextUtils.isEmpty(area)) {
            filterIcon3.setImageResource(R.mipmap.icon_arrow_down_gary)
            ivfilter3.setImageResource(R.mipmap.icon_arrow_down_gary)
            tvfilter3.setTextColor(resources.getColor(R.color.gray_3))
            filterText3.setTextColor(resources.getColor(R.color.gray_3))

        } else {
            filterIcon3.setImageResource(R.mipmap.icon_arrow_down_blue)
            ivfilter3.setImageResource(R.mipmap.icon_arrow_down_blue)
            tvfilter3.setTextColor(resources.getColor(R.color.blue_4a71eb))
            filterText3.setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    /**
     * Brand counterpart of OnTypeChoose, with the same reload and restyling.
     */
    override fun OnBrandChoose(brand: String?) {
        this.brand = brand!!
        pageIdx = 1
        getData()
        if (TextUtils.isEmpty(brand)) {
            ivfilter1.setImageResource(R.mipmap.icon_arrow_down_gary)
            filterIcon1.setImageResource(R.mipmap.icon_arrow_down_gary)
            filterText1.setTextColor(resources.getColor(R.color.gray_3))
            tvfilter1.setTextColor(resources.getColor(R.color.gray_3))

        } else {
            filterIcon1.setImageResource(R.mipmap.icon_arrow_down_blue)
            ivfilter1.setImageResource(R.mipmap.icon_arrow_down_blue)
            filterText1.setTextColor(resources.getColor(R.color.blue_4a71eb))
            tvfilter1.setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    override fun OnPrepareChoose(driveType: String?, fuelType: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Stores all three "more" values together and reloads from page 1; the controls turn gray only
     * when all three are empty.
     */
    override fun OnThreeChoose(label: String?, driveType: String?, fuelType: String?) {
        this.label = label!!
        this.driveType = driveType!!
        this.fuelType = fuelType!!
        pageIdx = 1
        getData()
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
            filterIcon4.setImageResource(R.mipmap.icon_arrow_down_gary)
            ivfilter4.setImageResource(R.mipmap.icon_arrow_down_gary)
            tvfilter4.setTextColor(resources.getColor(R.color.gray_3))
            filterText4.setTextColor(resources.getColor(R.color.gray_3))

        } else {
            filterIcon4.setImageResource(R.mipmap.icon_arrow_down_blue)
            ivfilter4.setImageResource(R.mipmap.icon_arrow_down_blue)
            tvfilter4.setTextColor(resources.getColor(R.color.blue_4a71eb))
            filterText4.setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    /**
     * Each filter exists twice: in the inline bar (filterBrand and so on) and in the pinned copy
     * filterBar2 (filterBrand2 and so on). From the inline bar, the popup uses gravity mode
     * RELATIVE_TO_ANCHOR, a fade and a dimmed pop_bg_c background. From the pinned bar, it is
     * shown anchored to filterBar2, with a transparent background and no fade. These settings are
     * applied before every show because one popup instance serves both bars.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack, R.id.iv_back -> back(v)
            R.id.filterBrand, R.id.filterBrand2 -> {
                if (v.id == R.id.filterBrand) {
                    filterBrandPopup.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                    filterBrandPopup.setPopupGravity(Gravity.BOTTOM)
                    filterBrandPopup.setBackgroundColor(resources.getColor(R.color.pop_bg_c))
                    filterBrandPopup.setPopupFadeEnable(true)
                    filterBrandPopup.showPopupWindow()

                    // The tapped control shows a blue up arrow while the popup is open; the
                    // dismiss listener restores it.
                    switchFilter(filterIcon1, filterText1)
                } else {
                    filterBrandPopup.setPopupGravity(Gravity.BOTTOM)
                    filterBrandPopup.setPopupFadeEnable(false)
                    filterBrandPopup.setBackgroundColor(Color.TRANSPARENT)
                    filterBrandPopup.showPopupWindow(filterBar2)

                    switchFilter(ivfilter1, tvfilter1)
                }
            }
            R.id.filterType, R.id.filterType2 -> {
                if (v.id == R.id.filterType) {
                    filterTypePopup.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                    filterTypePopup.setPopupGravity(Gravity.BOTTOM)
                    filterTypePopup.setPopupFadeEnable(true)
                    filterTypePopup.setBackgroundColor(resources.getColor(R.color.pop_bg_c))
                    filterTypePopup.showPopupWindow()

                    switchFilter(filterIcon2, filterText2)
                } else {
                    filterTypePopup.setPopupGravity(Gravity.BOTTOM)
                    filterTypePopup.setPopupFadeEnable(false)
                    filterTypePopup.setBackgroundColor(Color.TRANSPARENT)
                    filterTypePopup.showPopupWindow(filterBar2)

                    switchFilter(ivfilter2, tvfilter2)
                }
            }
            R.id.filterArea, R.id.filterArea2 -> {
                if (v.id == R.id.filterArea) {
                    filterAreaPopup.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                    filterAreaPopup.setPopupGravity(Gravity.BOTTOM)
                    filterAreaPopup.setPopupFadeEnable(true)
                    filterAreaPopup.setBackgroundColor(resources.getColor(R.color.pop_bg_c))
                    filterAreaPopup.showPopupWindow()

                    switchFilter(filterIcon3, filterText3)
                } else {
                    filterAreaPopup.setPopupGravity(Gravity.BOTTOM)
                    filterAreaPopup.setPopupFadeEnable(false)
                    filterAreaPopup.setBackgroundColor(Color.TRANSPARENT)
                    filterAreaPopup.showPopupWindow(filterBar2)

                    switchFilter(ivfilter3, tvfilter3)
                }
            }
            R.id.filterMore, R.id.filterMore2 -> {
                if (v.id == R.id.filterMore) {
                    filterMorePopup.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                    filterMorePopup.setPopupGravity(Gravity.BOTTOM)
                    filterMorePopup.setPopupFadeEnable(true)
                    filterMorePopup.setBackgroundColor(resources.getColor(R.color.pop_bg_c))
                    filterMorePopup.showPopupWindow()

                    switchFilter(filterIcon4, filterText4)
                } else {
                    filterMorePopup.setPopupGravity(Gravity.BOTTOM)
                    filterMorePopup.setPopupFadeEnable(false)
                    filterMorePopup.setBackgroundColor(Color.TRANSPARENT)
                    filterMorePopup.showPopupWindow(filterBar2)

                    switchFilter(ivfilter4, tvfilter4)
                }
            }
            // Opens the guide screen with "whereCome" set to "unverified". This button sits in the
            // banner shown for "NoRealName".
            R.id.tv_update -> {
                //如果没有实名认证
                var intent = Intent(this, GuideActivity::class.java)
                intent.putExtra("whereCome", "unverified");
                startActivity(intent)
            }
        }
    }

    /**
     * Marks the control of an open popup with an up arrow and blue text.
     */
    private fun switchFilter(iv1: ImageView, tv1: TextView) {
        iv1.setImageResource(R.mipmap.icon_arrow_up_blue)
        tv1.setTextColor(resources.getColor(R.color.blue_4a71eb))
    }

    //根据状态设置ui
    fun setAuctionState(state: String) {
        // An empty state or "notStart" defers to setTipTime, which uses the start time to choose
        // between a date, a countdown or the in-progress banner. "auctionIng", "end" and
        // "cancelled" show the status banner with a fixed text and background. Any other value
        // leaves the header unchanged.
        if (StringUtils.isEmpty(state)) {
            setTipTime()
        } else {
            when (state) {
                "notStart" -> {
                    //未开始:
                    setTipTime()
                }
                "auctionIng" -> {
                    //进行中
                    rl_start_state.visibility = View.GONE;
                    ll_start_state_ing.visibility = View.VISIBLE;
                    ll_start_state_ing.background = getDrawable(R.drawable.shape_ff915c_r10)
                    tv_start_time_content.text = "拍卖进行中，祝你拍得心仪车辆！"
                }
                "end" -> {
                    //已结束
                    rl_start_state.visibility = View.GONE;
                    ll_start_state_ing.visibility = View.VISIBLE;
                    ll_start_state_ing.background = getDrawable(R.drawable.shape_c7_r10)
                    tv_start_time_content.text = "本场拍卖会已结束"
                }
                "cancelled" -> {
                    //已取消
                    rl_start_state.visibility = View.GONE;
                    ll_start_state_ing.visibility = View.VISIBLE;
                    ll_start_state_ing.background = getDrawable(R.drawable.shape_c7_r10)
                    tv_start_time_content.text = "本场拍卖会已取消"
                }
                else -> {
                }
            }
        }
    }

    //计算相差的时间
    fun setTipTime() {
        // Parses auctionStartTime in the device's default time zone and compares it with now. If
        // the start is more than 86,400,000 ms (24 hours) ahead, the start time shows as text. If
        // it is 24 hours or less ahead, the per-second countdown starts. If it is now or past, the
        // in-progress banner shows. A null or unparsable time throws inside the try, and the
        // header stays as it was.
        currentTime = System.currentTimeMillis()
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = sdf.parse(auctionStartTime)
            lastTime = date.time
            if (lastTime > currentTime) {

                if (lastTime - currentTime > (1000 * 60 * 60 * 24)) {
                    //显示日期
                    rl_start_state.visibility = View.VISIBLE;
                    ll_start_state_ing.visibility = View.GONE;
                    linear_time.visibility = View.GONE;
                    tv_start_time.visibility = View.VISIBLE;
                    tv_start_time.text = auctionStartTime;
                    tv_this_start_time.text = "本场开始时间"
                } else {
                    rl_start_state.visibility = View.VISIBLE;
                    ll_start_state_ing.visibility = View.GONE;
                    linear_time.visibility = View.VISIBLE;
                    tv_start_time.visibility = View.GONE;
                    tv_this_start_time.text = "本场开始时间"
                    // This one message starts the handler's self-repeating loop, and the first
                    // update happens right away.
                    handler?.sendEmptyMessage(0)
                }

            } else {
                rl_start_state.visibility = View.GONE;
                ll_start_state_ing.visibility = View.VISIBLE;
                ll_start_state_ing.background = getDrawable(R.drawable.shape_ff915c_r10)
                tv_start_time_content.text = "拍卖进行中，祝你拍得心仪车辆！"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each message redraws the countdown and schedules the next one a second later. The loop keeps
     * running until onDestroy removes its messages and clears the handler.
     */
    var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateCountTimeView()
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    fun updateCountTimeView() {
        // Splits the remaining milliseconds into hours, minutes and seconds, each padded to two
        // digits. Example: 3,723,000 ms gives day 0, hourStr 1, minuteStr 2 and secondStr 3, shown
        // as 01:02:03. Days are computed only so they can be subtracted; the countdown starts only
        // when 24 hours or less remain.
        val total = lastTime - System.currentTimeMillis()
        if (total > 0) {
            val day: Long = total / (1000 * 60 * 60 * 24)
            val day2: Long = total - (day * 1000 * 60 * 60 * 24)
            val hourStr: Long = day2 / (1000 * 60 * 60)
            val hour2: Long = total - (hourStr * 1000 * 60 * 60) - (day * 1000 * 60 * 60 * 24)
            val minuteStr: Long = hour2 / (1000 * 60)
            val secondStr: Long = (total - (minuteStr * 1000 * 60) - (day * 1000 * 60 * 60 * 24) - (hourStr * 1000 * 60 * 60)) / 1000
            if (hourStr.toString().length == 1) hour.text = "0$hourStr" else hour.text = "$hourStr"
            if (minuteStr.toString().length == 1) min.text = "0$minuteStr" else min.text = "$minuteStr"
            if (secondStr.toString().length == 1) second.text = "0$secondStr" else second.text = "$secondStr"

        } else {
            // Once the start time is reached, the status banner replaces the countdown block. Its
            // text and background are whatever was last set.
            if (ll_start_state_ing != null) {
                ll_start_state_ing.visibility = View.VISIBLE;
                rl_start_state.visibility = View.GONE;
            }
        }
    }

    fun getData() {
        // Every value is sent as a string, with the page size fixed at 10 and "shotAuctionStatus"
        // always "true". Each filter key is added only when its field is non-empty, so cleared
        // filters are simply left out. The result arrives through model.groupVehicles, not as a
        // return value.
        var params: MutableMap<String, Any> = mutableMapOf()
        params.put("groupId", "$groupId")
        params.put("current", "$pageIdx")
        params.put("size", "10")
        params.put("shotAuctionStatus", "true")
        if (!TextUtils.isEmpty(brand)) {
            params.put("brandIds", brand)
        }
        if (!TextUtils.isEmpty(damageType)) {
            params.put("damageTypeIds", damageType)
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("preservIds", area)
        }
        if (!TextUtils.isEmpty(label)) {
            params.put("lable", label)
        }
        if (!TextUtils.isEmpty(fuelType)) {
            params.put("fuelType", fuelType)
        }
        if (!TextUtils.isEmpty(driveType)) {
            params.put("driveType", driveType)
        }
        model.groupVehicleQuery(params)
    }

    fun getGroupInfo() {
        // The result arrives through model.groupInfo, whose observer fills the header and applies
        // the state.
        var params: MutableMap<String, Any> = mutableMapOf()
        params.put("groupId", "$groupId")
        model.getGroup(params)
    }

    fun remindGroupVehicle(id: Int) {
        // The outcome arrives through model.remind, whose observer updates the row at selectedPos.
        var params: MutableMap<String, Any> = mutableMapOf()
        params.put("groupId", "0")
        params.put("vehicleId", id)
        model.remindGroupVehicle(params)
    }

    /**
     * When the event asks for a refresh, only the group info (and so the header state) is
     * reloaded; the vehicle list is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeSate(endEvent: AuctionEndEvent) {
        if (isFinishing || isDestroyed) return
        if (endEvent.isRefresh) {
            getGroupInfo()
        }
    }


    /**
     * Sticky, so a state posted before this activity registered is delivered on registration. A
     * non-empty state is applied to the header directly, and a refresh flag reloads page 1 of the
     * list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGetDetailAuctionState(auctionState: EventAuctionState) {
        Log.i("auction_list", "auctionState == ${auctionState}")
        if (isFinishing || isDestroyed) return
        if (!TextUtils.isEmpty(auctionState.auctionState)) {
            setAuctionState(auctionState.auctionState)
        }
        if (auctionState.refresh) {
            Log.i("auction_list", "----------onActivityResult()----------")
            pageIdx = 1
            getData()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus, then stops the countdown. Pending messages are removed and
        // the handler is set to null, so later handler?. calls do nothing.
        EventBus.getDefault().unregister(this)
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Reads "groupId" from the current intent, defaulting to 0. onNewIntent also calls it after
     * setIntent, so a reused instance picks up the new group before onResume reloads.
     */
    fun parseIntent() {
        val intent = intent
        if (intent != null) {
            groupId = intent.getIntExtra("groupId", 0)
        }
    }

}
