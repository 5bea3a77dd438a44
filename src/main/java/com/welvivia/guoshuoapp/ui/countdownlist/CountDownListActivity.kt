/*
 * Shows a paged, filterable list of cars in a pull-to-refresh RecyclerView and opens a detail
 * screen for the tapped car. Two pieces of state are shared: the params query map and pageIndex.
 * Pull-to-refresh, load-more and the four filter popups all change them and then call
 * model.getcoundownList. The listLive observer reads pageIndex to decide whether the returned page
 * replaces the list or is appended to it. A second observer on extsLive shows or hides the
 * verification banner, based on the login token and the qualification field.
 */
package com.welvivia.guoshuoapp.ui.countdownlist

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.CarInfoList
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.ui.adapter.CarListAdapter
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopupDemon
import com.welvivia.guoshuoapp.ui.popup.FilterMorePopup
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.hjq.toast.ToastUtils
import razerdp.basepopup.BasePopupWindow

class CountDownListActivity : BaseModelActivity<CountDownListModel>() {

    override fun setLayoutId(): Int {
        return R.layout.countdown_list_layout
    }

    /**
     * Lazy construction delays building each popup until its filter tab is first clicked. By then
     * filterCallBack, which is declared further down, has been initialized. An eager initializer
     * here would run before that property is set.
     */
    private val filterAreaPopup: FilterAreaPopup by lazy {
        FilterAreaPopup(
            0,
            this,
            filterCallBack
        )
    }
    private val filterBrandPopup: FilterBrandPopup by lazy {
        FilterBrandPopup(
            0,
            this,
            filterCallBack
        )
    }

    private val filterTypePopup: FilterDamageNewPopupDemon by lazy {
        FilterDamageNewPopupDemon(
            this,
            filterCallBack
        )

    }

    private val filterMorePopup: FilterMorePopup by lazy {
        FilterMorePopup(
            this,
            filterCallBack
        )

    }

    /**
     * Lazy, but first touched in init() when it is attached to the RecyclerView. The item-click
     * handler reads its data list to build the id list passed to the detail screen.
     */
    private val carListAdapter: CarListAdapter by lazy {
        CarListAdapter(this)
    }

    /**
     * Query sent with every fetch: current and size for paging, plus any filter keys added by
     * filterCallBack. It is never cleared, so filters stay active across refresh and load-more,
     * and filters from different popups combine.
     */
    private val params: MutableMap<String, Any> = mutableMapOf()
    /**
     * Page number, starting at 1. The listLive observer treats 1 as a fresh list and anything
     * higher as an extra page.
     */
    private var pageIndex = 1

    /**
     * Wiring order matters: the adapter must be attached before data arrives, and
     * initModelLisenner sends the first request.
     */
    override fun init() {

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = carListAdapter

        initAdapyerClickLisenner()
        initViewClickLisenner()
        initModelLisenner()
    }

    /**
     * The first request (current=1, size=10) is sent before the observers are attached. A LiveData
     * observer still receives the latest value once it is attached and the activity is active.
     */
    private fun initModelLisenner() {
        params["current"] = pageIndex
        params["size"] = 10
        model.getcoundownList(params)
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.extsLive.observe(this, Observer {
            // With no login token the banner is always hidden, whatever the extras say.
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                findViewById<LinearLayout>(R.id.llUpdate).visibility = View.GONE
            } else {
                // A null extras value leaves the banner's current visibility unchanged.
                if (it != null) {
                    if ("NoRealName" == it.qualification) {
                        //用户未认证
                        findViewById<LinearLayout>(R.id.llUpdate).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.llUpdate).visibility = View.GONE
                    }
                }
            }
        })
        (model.listLive as androidx.lifecycle.LiveData<CarInfoList>).observe(this, Observer<CarInfoList> {
            // Example: after one load-more, pageIndex is 2, so the response goes to addData and is
            // appended below page 1. After a refresh or a filter change it is 1 again, and
            // setNewData replaces everything.
            if (pageIndex == 1) {
                carListAdapter.setNewData(it?.list)
                // A new first page turns load-more back on, in case a previous empty page had
                // switched it off.
                findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(false)
                if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing())
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                // A missing or empty first page shows the adapter's empty view instead of a blank
                // list.
                if (it == null || it.list == null || it.list.size < 1) {
                    EmptyListUtils.setAdapterEmpty(carListAdapter, "")
                }
            } else {
                it?.list?.let { list -> carListAdapter.addData(list) }
                if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading())
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
                // An empty or missing later page marks the end of the list, so further load-more
                // gestures stop.
                if (it == null || it.list == null || it.list.size < 1) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(true)
                }
            }
        })
    }

    private fun initViewClickLisenner() {
        // Opens the guide screen with whereCome = "unverified". This is the action for the banner
        // that the extsLive observer shows.
        findViewById<TextView>(R.id.tvUpdate).singleClick {
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("whereCome", "unverified")
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.filterBrand).singleClick {
            initBranchPopup()
        }
        findViewById<RelativeLayout>(R.id.filterType).singleClick {
            initTypePopup()
        }

        findViewById<RelativeLayout>(R.id.filterArea).singleClick {
            initAreaPopup()
        }
        findViewById<RelativeLayout>(R.id.filterMore).singleClick {
            initFilterPopup()
        }
        // A refresh always restarts from page 1 with the current filters. The observer then
        // replaces the list and ends the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener {
            pageIndex = 1
            params["current"] = pageIndex
            model.getcoundownList(params)
        }
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener {
            // Example: from page 2 this sends current=3 with size still 10. The counter goes up
            // before the request, whatever the result.
            pageIndex++
            params["current"] = pageIndex
            model.getcoundownList(params)
        }
    }

    /**
     * Routes a tapped item either to login, when there is no token, or to the detail screen.
     */
    private fun initAdapyerClickLisenner() {
        carListAdapter.setOnItemClickListener { adapter, view, i ->
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                // The login intent passes back_to_main = false and sets FLAG_ACTIVITY_CLEAR_TASK.
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("back_to_main", false)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                // Collects the ids of every loaded item, in adapter order, into a JSON array
                // string. Because position i indexes the same order, the detail screen can find
                // the tapped car within the list. Only pages loaded so far are included.
                val vehicleIds = ArrayList<Any?>()
                for (i2 in carListAdapter.data.indices) {
                    vehicleIds.add(carListAdapter.data[i2].id)
                }
                val json = JSON.toJSONString(vehicleIds)
                val intent = Intent(this, CarDetail2Activity::class.java)
                intent.putExtra("vehicleId", carListAdapter.data[i].id)
                intent.putExtra("position", i)
                intent.putExtra("vehicleIds", json)
                intent.putExtra("is_hide_car_switch", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the area filter, which is tab 3. The tab's icon and text turn blue while the popup is
     * open, and the dismiss listener turns them gray again. All settings are re-applied on every
     * open.
     */
    private fun initAreaPopup() {
        findViewById<ImageView>(R.id.filterIcon3).setImageResource(R.mipmap.icon_arrow_down_blue)
        findViewById<TextView>(R.id.filterText3).setTextColor(resources.getColor(R.color.blue_4a71eb))
        filterAreaPopup.setOutSideTouchable(true)
        filterAreaPopup.setDismissAnimator(null)
        filterAreaPopup.setDismissAnimation(null)
        filterAreaPopup.setPopupFadeEnable(false)
        // Gravity.BOTTOM together with showPopupWindow(filterBar) places the popup below the
        // filter bar. Outside touches dismiss it without animation or fade.
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM)
        filterAreaPopup.setBackgroundColor(0)
        filterAreaPopup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                findViewById<ImageView>(R.id.filterIcon3).setImageResource(R.mipmap.icon_arrow_down_gary)
                findViewById<TextView>(R.id.filterText3).setTextColor(resources.getColor(R.color.gray_3))
            }
        }
        filterAreaPopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterBar))
    }

    /**
     * Opens the brand filter, which is tab 1. It uses the same highlight, configuration and
     * dismiss pattern as the area popup.
     */
    private fun initBranchPopup() {
        findViewById<ImageView>(R.id.filterIcon1).setImageResource(R.mipmap.icon_arrow_down_blue)
        findViewById<TextView>(R.id.filterText1).setTextColor(resources.getColor(R.color.blue_4a71eb))
        filterBrandPopup.setOutSideTouchable(true)
        filterBrandPopup.setDismissAnimator(null)
        filterBrandPopup.setDismissAnimation(null)
        filterBrandPopup.setPopupFadeEnable(false)
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM)
        filterBrandPopup.setBackgroundColor(0)
        filterBrandPopup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                findViewById<ImageView>(R.id.filterIcon1).setImageResource(R.mipmap.icon_arrow_down_gary)
                findViewById<TextView>(R.id.filterText1).setTextColor(resources.getColor(R.color.gray_3))
            }
        }
        filterBrandPopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterBar))
    }

    /**
     * Callback shared by all four popups. Each choice writes its key into params, or removes the
     * key when the value is null or empty so that filter is cleared. It then resets to page 1 and
     * fetches again. Keys set by other popups are left untouched.
     */
    val filterCallBack: FilterCallBack = object : FilterCallBack {
        override fun OnBrandChoose(brand: String?) {
            if (TextUtils.isEmpty(brand)) {
                if (params.containsKey("brandIds")) {
                    params.remove("brandIds")
                }
            } else {
                // The null check in let only satisfies the nullable type. TextUtils.isEmpty has
                // already ruled out null here.
                brand?.let { params["brandIds"] = it }
            }
            // Going back to page 1 makes the observer replace the list instead of appending
            // filtered results to unfiltered ones.
            pageIndex = 1
            params["current"] = pageIndex
            model.getcoundownList(params)
        }

        override fun OnTypeChoose(damageType: String?) {
            if (TextUtils.isEmpty(damageType)) {
                if (params.containsKey("damageTypeIds")) {
                    params.remove("damageTypeIds")
                }
            } else {
                damageType?.let { params["damageTypeIds"] = it }
            }
            pageIndex = 1
            params["current"] = pageIndex
            model.getcoundownList(params)
        }

        // Area choices are stored under preservIds.
        override fun OnAreaChoose(area: String?) {
            if (TextUtils.isEmpty(area)) {
                if (params.containsKey("preservIds")) {
                    params.remove("preservIds")
                }
            } else {
                area?.let { params["preservIds"] = it }
            }
            pageIndex = 1
            params["current"] = pageIndex
            model.getcoundownList(params)
        }

        /**
         * 筛选
         */
        override fun OnThreeChoose(label: String?, driverType: String?, oil: String?) {
            // Handles the three values from the more-filters popup independently. Each value is
            // set or cleared on its own, and there is a single request at the end. Example: a
            // label with an empty oil value sets lable and removes any old fuelType.
            if (TextUtils.isEmpty(label)) {
                if (params.containsKey("lable")) {
                    params.remove("lable")
                }
            } else {
                label?.let { params["lable"] = it }
            }
            if (TextUtils.isEmpty(driverType)) {
                if (params.containsKey("driveType")) {
                    params.remove("driveType")
                }
            } else {
                driverType?.let { params["driveType"] = it }
            }
            if (TextUtils.isEmpty(oil)) {
                if (params.containsKey("fuelType")) {
                    params.remove("fuelType")
                }
            } else {
                oil?.let { params["fuelType"] = it }
            }
            pageIndex = 1
            params["current"] = pageIndex
            model.getcoundownList(params)
        }

        override fun OnPrepareChoose(driveType: String?, fuelType: String?) {
        }
    }

    /**
     * Opens the damage-type filter, which is tab 2. It follows the same pattern as the other
     * popups, and its choices arrive through OnTypeChoose.
     */
    private fun initTypePopup() {
        findViewById<ImageView>(R.id.filterIcon2).setImageResource(R.mipmap.icon_arrow_down_blue)
        findViewById<TextView>(R.id.filterText2).setTextColor(resources.getColor(R.color.blue_4a71eb))
        filterTypePopup.setOutSideTouchable(true)
        filterTypePopup.setDismissAnimator(null)
        filterTypePopup.setDismissAnimation(null)
        filterTypePopup.setPopupFadeEnable(false)
        filterTypePopup.setPopupGravity(Gravity.BOTTOM)
        filterTypePopup.setBackgroundColor(0)
        filterTypePopup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                findViewById<ImageView>(R.id.filterIcon2).setImageResource(R.mipmap.icon_arrow_down_gary)
                findViewById<TextView>(R.id.filterText2).setTextColor(resources.getColor(R.color.gray_3))
            }
        }
        filterTypePopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterBar))
    }

    /**
     * Opens the more-filters popup, which is tab 4. Its choices arrive through OnThreeChoose.
     */
    private fun initFilterPopup() {
        findViewById<ImageView>(R.id.filterIcon4).setImageResource(R.mipmap.icon_arrow_down_blue)
        findViewById<TextView>(R.id.filterText4).setTextColor(resources.getColor(R.color.blue_4a71eb))
        filterMorePopup.setOutSideTouchable(true)
        filterMorePopup.setDismissAnimator(null)
        filterMorePopup.setDismissAnimation(null)
        filterMorePopup.setPopupFadeEnable(false)
        filterMorePopup.setPopupGravity(Gravity.BOTTOM)
        filterMorePopup.setBackgroundColor(0)
        filterMorePopup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                findViewById<ImageView>(R.id.filterIcon4).setImageResource(R.mipmap.icon_arrow_down_gary)
                findViewById<TextView>(R.id.filterText4).setTextColor(resources.getColor(R.color.gray_3))
            }
        }
        filterMorePopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterBar))
    }
}
