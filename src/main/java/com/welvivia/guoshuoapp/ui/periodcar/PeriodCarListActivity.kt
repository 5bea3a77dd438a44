/*
 * Shows a paged two-column list of period cars with a banner header, four filter popups and a
 * bottom bar that prompts verification or upgrade. Each filter callback stores its choice in a
 * string field, resets the page to 1 and calls getData. getData sends those fields as request
 * parameters, and the model's carList, banner and error LiveData observers then update the adapter
 * and the pull-to-refresh spinners. While the screen is visible, a Timer ticks every 500 ms to
 * refresh countdowns in the visible rows. EventBus offer events patch single rows in place.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.demo.AppUtils
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.api.ExtsBean
import com.welvivia.guoshuoapp.model.event.CarOfferEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.module.mine.MineModel
import com.welvivia.guoshuoapp.module.mine.MineRepository
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailActivity
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup
import com.welvivia.guoshuoapp.ui.popup.FilterMorePeriodPopup
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin

import razerdp.basepopup.BasePopupWindow

/**
 * Acts as the FilterCallBack for all four popups and as the click listener for the filter bar,
 * back button and verify link. The typed model comes from BaseModelActivity as `model`.
 */
class PeriodCarListActivity : BaseModelActivity<PeriodCarModel>(),FilterCallBack,View.OnClickListener{

    /**
     * Built from a MineRepository resolved through Koin. It is used only for the upgrade-button
     * VIP check, whose result arrives through errLive and flagLive.
     */
    val mineMode:MineModel = MineModel(getKoin().get<MineRepository>())
    lateinit var headview:View
    lateinit var carListAdapter: PeriodCarListAdapter
    /**
     * Holds the 1-based page sent as pageNow. Refresh and every filter change set it to 1,
     * load-more increments it, and the error observer steps it back. The carList observer reads it
     * to choose between replacing and appending rows, so it must still hold the requested page
     * when the response arrives.
     */
    var page = 1
    /**
     * These six filter values go into getData's request. An empty string means the filter is unset
     * and its key is left out of the request.
     */
    var brand = ""
    var damageType = ""
    var area= ""
    var priceType = ""
    var driveType = ""
    var fuelType = ""
    var selectedPos = -1
    /**
     * These popups are assigned in initFilterPopup, which init calls before initListener. onClick
     * uses them, so it must not run before that assignment.
     */
    lateinit var filterBrandPopup: FilterBrandPopup
    lateinit var filterTypePopup:FilterDamageNewPopup
    lateinit var filterAreaPopup: FilterAreaPopup
    lateinit var filterMorePopup: FilterMorePeriodPopup

    override fun setLayoutId(): Int {
        return R.layout.activity_periodcar_list
    }

    /**
     * Registration here is undone in onDestroy. initFilterPopup must run first because
     * initListener wires the clicks that open the popups, and initListener ends with the first
     * getData call.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init()
        val  tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "期车"
        initFilterPopup()
        initListener()
    }

    /**
     * The `!!` throws if the popup passes null, so an empty string is how the damage-type filter
     * gets cleared. Data is requested before the header style changes. An empty value restores the
     * gray down arrow, and any other value gives a blue arrow and blue text.
     */
    override fun OnTypeChoose(type: String?) {
        damageType = type!!
        page=1
        getData()
        if (TextUtils.isEmpty(type)){
            findViewById<ImageView>(R.id.ivfilter2).setImageResource(R.mipmap.icon_arrow_down_gary)
            findViewById<TextView>(R.id.tvfilter2).setTextColor(resources.getColor(R.color.gray_3))
        }else{
            findViewById<ImageView>(R.id.ivfilter2).setImageResource(R.mipmap.icon_arrow_down_blue)
            findViewById<TextView>(R.id.tvfilter2).setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    /**
     * Follows the same pattern as OnTypeChoose for the storage area, which is sent as preservIds.
     * A null argument throws.
     */
    override fun OnAreaChoose(area: String?) {
        this.area = area!!
        page=1
        getData()
        if (TextUtils.isEmpty(area)){
            findViewById<ImageView>(R.id.ivfilter3).setImageResource(R.mipmap.icon_arrow_down_gary)
            findViewById<TextView>(R.id.tvfilter3).setTextColor(resources.getColor(R.color.gray_3))
        }else{
            findViewById<ImageView>(R.id.ivfilter3).setImageResource(R.mipmap.icon_arrow_down_blue)
            findViewById<TextView>(R.id.tvfilter3).setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    /**
     * Follows the same pattern for brand, which is sent as brandIds. The first filter slot's icon
     * and text reflect whether a brand is set.
     */
    override fun OnBrandChoose(brand: String?) {
        this.brand = brand!!
        page=1
        getData()
        if (TextUtils.isEmpty(brand)){
            findViewById<ImageView>(R.id.ivfilter1).setImageResource(R.mipmap.icon_arrow_down_gary)
            findViewById<TextView>(R.id.tvfilter1).setTextColor(resources.getColor(R.color.gray_3))
        }else{
            findViewById<ImageView>(R.id.ivfilter1).setImageResource(R.mipmap.icon_arrow_down_blue)
            findViewById<TextView>(R.id.tvfilter1).setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    override fun OnPrepareChoose(prepare1: String?, prepare2: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Receives all three "more" values at once, and each must be non-null. The fourth slot turns
     * blue if any one of them is non-empty. In the all-empty branch only the icon is reset.
     */
    override fun OnThreeChoose(chooseType: String?, turnType: String?, energyType: String?) {
        priceType = chooseType!!
        driveType = turnType!!
        fuelType = energyType!!
        page=1
        getData()
        if (TextUtils.isEmpty(chooseType)&&TextUtils.isEmpty(turnType)&&TextUtils.isEmpty(energyType)){
            findViewById<ImageView>(R.id.ivfilter4).setImageResource(R.mipmap.icon_arrow_down_gary)
        }else{
            findViewById<ImageView>(R.id.ivfilter4).setImageResource(R.mipmap.icon_arrow_down_blue)
            findViewById<ImageView>(R.id.ivfilter4).setImageResource(R.mipmap.icon_arrow_down_blue)
            findViewById<TextView>(R.id.tvfilter4).setTextColor(resources.getColor(R.color.blue_4a71eb))
        }
    }

    /**
     * Each filter button shows its popup below the filterbar with no fade or dimmed background. It
     * then switches its slot to the up-arrow blue "open" look. The popup's dismiss listener later
     * restores the look from the stored filter value.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.filterBrand2->{
                filterBrandPopup.popupGravity = Gravity.BOTTOM
                filterBrandPopup.setPopupFadeEnable(false)
                filterBrandPopup.setBackgroundColor(0)
                filterBrandPopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterbar))
                val iv1 = findViewById<ImageView>(R.id.ivfilter1)
                val tv1 =findViewById<TextView>(R.id.tvfilter1)
                switchFilter(iv1,tv1)
            }
            R.id.filterType2->{
                filterTypePopup.popupGravity = Gravity.BOTTOM
                filterTypePopup.setPopupFadeEnable(false)
                filterTypePopup.setBackgroundColor(0)
                filterTypePopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterbar))
                val iv1 = findViewById<ImageView>(R.id.ivfilter2)
                val tv1 =findViewById<TextView>(R.id.tvfilter2)
                switchFilter(iv1,tv1)
            }
            R.id.filterArea2->{
                filterAreaPopup.popupGravity = Gravity.BOTTOM
                filterAreaPopup.setPopupFadeEnable(false)
                filterAreaPopup.setBackgroundColor(0)
                filterAreaPopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterbar))
                val iv1 = findViewById<ImageView>(R.id.ivfilter3)
                val tv1 =findViewById<TextView>(R.id.tvfilter3)
                switchFilter(iv1,tv1)
            }
            R.id.filterMore2->{
                filterMorePopup.popupGravity = Gravity.BOTTOM
                filterMorePopup.setPopupFadeEnable(false)
                filterMorePopup.setBackgroundColor(0)
                filterMorePopup.showPopupWindow(findViewById<FlexboxLayout>(R.id.filterbar))
                val iv1 = findViewById<ImageView>(R.id.ivfilter4)
                val tv1 =findViewById<TextView>(R.id.tvfilter4)
                switchFilter(iv1,tv1)
            }
            R.id.ivBack->{
                finish()
            }
            //去认证
            R.id.tvUpdate->{
                // GuideActivity receives whereCome="unverified". This button sits inside the
                // ll_update bar, which updateExtState shows only for the NoRealName qualification.
                val intent_guide = Intent(this, GuideActivity::class.java)
                intent_guide.putExtra("whereCome", "unverified")
                startActivity(intent_guide)
            }
        }
    }
    /**
     * Restarts the countdown timer and re-requests the ext data each time the screen returns to
     * the foreground. onStop cancels the timer, so no ticks run while the screen is hidden.
     */
    override fun onResume() {
        super.onResume()
        startTimer()
        getExt()
    }
    override fun onStop() {
        super.onStop()
        stopTimer()
    }
    /**
     * Receives CarOfferEvent on the main thread and hands the vehicle id and new state to the
     * adapter to update that row. Events that arrive while the activity is finishing or destroyed
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun carStateChange(event: CarOfferEvent) {
        if (isFinishing || isDestroyed){
            return
        }
        var vehicleId = event.vehicleId
        carListAdapter.updateOfferType(vehicleId,event.state)
    }
    /**
     * Unregisters the subscriber that init registered, so no events reach this instance after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Gives a filter slot the "popup open" look of a blue up arrow and blue text. Dismiss
     * listeners and choose callbacks switch it back to a down arrow.
     */
    fun switchFilter(iv1:ImageView,tv1:TextView) {
        iv1.setImageResource(R.mipmap.icon_arrow_up_blue)
        tv1.setTextColor(resources.getColor(R.color.blue_4a71eb))
    }
    /**
     * Configures all four popups to ignore outside touches and to close without animation. Each
     * popup's dismiss listener re-derives its slot's gray or blue down-arrow style from the
     * current filter field, so closing without a choice keeps the style of any earlier choice.
     */
    fun initFilterPopup(){
        filterBrandPopup = FilterBrandPopup(1000,this,this,"")
        filterBrandPopup.setOutSideTouchable(false)
        filterBrandPopup.setDismissAnimator(null)
        filterBrandPopup.setDismissAnimation(null)
        filterBrandPopup.setOnDismissListener(object :
            BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(brand)){
                    findViewById<ImageView>(R.id.ivfilter1).setImageResource(R.mipmap.icon_arrow_down_gary)
                    findViewById<TextView>(R.id.tvfilter1).setTextColor(resources.getColor(R.color.gray_3))
                }else{
                    findViewById<ImageView>(R.id.ivfilter1).setImageResource(R.mipmap.icon_arrow_down_blue)
                    findViewById<TextView>(R.id.tvfilter1).setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })

        // The damage popup reads damageType on dismiss, the field OnTypeChoose writes.
        filterTypePopup = FilterDamageNewPopup(1000,this,this)
        filterTypePopup.setOutSideTouchable(false)
        filterTypePopup.setDismissAnimator(null)
        filterTypePopup.setDismissAnimation(null)
        filterTypePopup.setOnDismissListener(object :
            BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(damageType)){
                    findViewById<ImageView>(R.id.ivfilter2).setImageResource(R.mipmap.icon_arrow_down_gary)
                    findViewById<TextView>(R.id.tvfilter2).setTextColor(resources.getColor(R.color.gray_3))
                }else{
                    findViewById<ImageView>(R.id.ivfilter2).setImageResource(R.mipmap.icon_arrow_down_blue)
                    findViewById<TextView>(R.id.tvfilter2).setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })
        filterAreaPopup = FilterAreaPopup(1000,this,this)
        filterAreaPopup.setOutSideTouchable(false)
        filterAreaPopup.setDismissAnimator(null)
        filterAreaPopup.setDismissAnimation(null)
        filterAreaPopup.setPopupFadeEnable(false)
        filterAreaPopup.setOnDismissListener(object :
            BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(area)){
                    findViewById<ImageView>(R.id.ivfilter3).setImageResource(R.mipmap.icon_arrow_down_gary)
                    findViewById<TextView>(R.id.tvfilter3).setTextColor(resources.getColor(R.color.gray_3))
                }else{
                    findViewById<ImageView>(R.id.ivfilter3).setImageResource(R.mipmap.icon_arrow_down_blue)
                    findViewById<TextView>(R.id.tvfilter3).setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })
        // The "more" popup reads the three values written by OnThreeChoose. Its slot stays blue if
        // any of them is set.
        filterMorePopup = FilterMorePeriodPopup(this,this)
        filterMorePopup.setOutSideTouchable(false)
        filterMorePopup.setDismissAnimator(null)
        filterMorePopup.setDismissAnimation(null)
        filterMorePopup.setPopupFadeEnable(false)
        filterMorePopup.popupGravity = Gravity.BOTTOM
        filterMorePopup.setOnDismissListener(object :
            BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (TextUtils.isEmpty(priceType)&&TextUtils.isEmpty(driveType)&&TextUtils.isEmpty(fuelType)){
                    findViewById<ImageView>(R.id.ivfilter4).setImageResource(R.mipmap.icon_arrow_down_gary)
                    findViewById<TextView>(R.id.tvfilter4).setTextColor(resources.getColor(R.color.gray_3))
                }else{
                    findViewById<ImageView>(R.id.ivfilter4).setImageResource(R.mipmap.icon_arrow_down_blue)
                    findViewById<TextView>(R.id.tvfilter4).setTextColor(resources.getColor(R.color.blue_4a71eb))
                }
            }
        })
    }
    /**
     * Wires refresh and load-more, scroll tracking, the grid and its adapter, the header, the
     * click targets and every LiveData observer. It then fires the first request.
     */
    fun initListener(){
        findViewById<SmartRefreshLayout>(R.id.sl_pull).setOnRefreshListener {
            page = 1
            getData()
        }
        // Load-more requests the next page. If the request fails, the error observer decrements
        // the page again so the next attempt asks for the same page.
        findViewById<SmartRefreshLayout>(R.id.sl_pull).setOnLoadMoreListener {
            page++
            getData()
        }
        findViewById<RecyclerView>(R.id.rv_auction_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stores the last scroll state for the timer thread. The timer skips countdown
                // updates unless this equals SCROLL_STATE_IDLE.
                scrollState = newState
            }
        })
        // Uses two columns. Any position whose view type is 1365 spans both columns, and every
        // other row takes one.
        gridLayoutManager=GridLayoutManager(this,2)
        gridLayoutManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // view type 1365 takes both columns
                return if (carListAdapter?.getItemViewType(position) == 1365){
                    2
                }else{
                    1
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_auction_list).setLayoutManager(gridLayoutManager)
        carListAdapter = PeriodCarListAdapter()
        findViewById<RecyclerView>(R.id.rv_auction_list).setAdapter(carListAdapter)
        // Shows the adapter's loading placeholder until the first carList response replaces it
        // with data or the empty view.
        EmptyListUtils.setAdapterLoading(carListAdapter,"")
        // Tapping a row first checks the row's end time. If getTime returns empty, the auction is
        // over and only a toast is shown. Otherwise, a missing login token opens LoginActivity
        // with back_to_main, and a present token opens the detail screen with the vehicle id as a
        // string.
        carListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = carListAdapter.getItem(position)
            item?.let {
                val isValid = PeriodCarListAdapter.getTime(it.endTime)
                if (TextUtils.isEmpty(isValid)) {
                    ToastUtils.show("拍卖已结束")
                }else{
                    if (TextUtils.isEmpty(Api.getLoginToken())){
                        val intent_login = Intent(this, LoginActivity::class.java)
                        intent_login.putExtra("back_to_main", true)
                        intent_login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent_login)
                    } else {
                        val intent = Intent(this, PhaseCarDetailActivity::class.java)
                        var vehicleId = it.vehicleId.toString()
                        intent.putExtra("vehicle_id", vehicleId)
                        startActivity(intent)
                    }
                }
            }
        }
        // Inflates the header with no parent and adds it once here. The banner observer later
        // removes it and re-adds it.
        headview = LayoutInflater.from(this).inflate(R.layout.adapter_periodcar_list_header,null,false)
        carListAdapter.addHeaderView(headview)
        // Sets the banner width to the screen width minus a 7 dp margin on each side. The height
        // keeps a 1005:300 ratio. For example, on a 1080 px screen where 7 dp is 21 px, the width
        // is 1038 and the height is 1038 / 3.35 = 309.85, truncated to 309.
        val width =
            AppUtils.getPhoneWidthPixels(this) - AppUtils.dp2px(this, 7f) * 2
        val height = (width / (1005 / 300.0)).toInt()
        headview.findViewById<Banner<*, *>>(R.id.banner).layoutParams = ConstraintLayout.LayoutParams(width, height)
        headview.findViewById<ImageView>(R.id.def_img).layoutParams = ConstraintLayout.LayoutParams(width, height)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filterBrand2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filterType2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filterArea2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.filterMore2).setOnClickListener(this)
        // singleClick on the upgrade text asks mineMode for the VIP state. The answer is handled
        // by the flagLive observer below, and failures are handled by errLive.
        findViewById<TextView>(R.id.tvUpgrade).singleClick { mineMode.getVipState() }
        // Closes whichever spinner is active before applying data. An empty or null result on page
        // 1 clears the list and shows the empty view. On a later page it changes nothing, so the
        // rows already loaded stay. A non-empty result replaces the list on page 1 and is appended
        // on later pages.
        model.carList.observe(this) {
            if (isFinishing || isDestroyed) return@observe
            if(findViewById<SmartRefreshLayout>(R.id.sl_pull).isRefreshing){
                findViewById<SmartRefreshLayout>(R.id.sl_pull).finishRefresh()
            }
            if(findViewById<SmartRefreshLayout>(R.id.sl_pull).isLoading){
                findViewById<SmartRefreshLayout>(R.id.sl_pull).finishLoadMore()
            }
            if (it==null||it.size==0){
                if (page==1){
                    carListAdapter.setNewData(null)
                    EmptyListUtils.setAdapterEmpty(carListAdapter,"")
                }
            }else{
                if (page==1){
                    carListAdapter.setNewData(it)
                }else{
                    carListAdapter.addData(it)
                }
            }
        }
        // Removes the header first. It is added back only in the non-empty branch, after the
        // banner adapter is set. With no banner items, the default image is made visible and the
        // banner is hidden.
        model.banner.observe(this) {
            carListAdapter.removeHeaderTop(headview)
            if (it == null||it.size<=0) {
                headview.findViewById<ImageView>(R.id.def_img).visibility = View.VISIBLE
                headview.findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
            }else{
                headview.findViewById<ImageView>(R.id.def_img).visibility = View.GONE
                headview.findViewById<Banner<*, *>>(R.id.banner).visibility = View.VISIBLE
                headview?.findViewById<Banner<HomeBannerBean, BannerImageAdapter<HomeBannerBean>>>(R.id.banner)?.setAdapter(object :
                    BannerImageAdapter<HomeBannerBean>(it) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: HomeBannerBean,
                        position: Int,
                        size: Int
                    ) {
                        // Glide center-crops each banner image and then rounds its corners with a
                        // 10 px radius. The same default image is used as both the placeholder and
                        // the error image.
                        val options = RequestOptions()
                            .transform(CenterCrop(),RoundedCorners(10))
                        Glide.with(holder.itemView)
                            .load(data.imgUrl).apply(options)
                            .placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(holder.imageView)
                    }
                })?.addBannerLifecycleObserver(this)?.setIndicator(RectangleIndicator(this))
                ?.setOnBannerListener { _, _ ->
                }
                carListAdapter.addHeaderView(headview)
            }
        }
        // On error the spinners are closed and a failed load-more steps the page back. The list
        // stays unchanged.
        model.error.observe(this) {
            if (isFinishing || isDestroyed) return@observe
            if(findViewById<SmartRefreshLayout>(R.id.sl_pull).isRefreshing){
                findViewById<SmartRefreshLayout>(R.id.sl_pull).finishRefresh()
            }
            if(findViewById<SmartRefreshLayout>(R.id.sl_pull).isLoading){
                findViewById<SmartRefreshLayout>(R.id.sl_pull).finishLoadMore()
                if (page > 1) page--
            }
        }
        // Shows any error text from the VIP-state request as a toast.
        mineMode.errLive.observe(this) {
            ToastUtils.show(it)
        }
        // When contractFlag is true, it opens MainActivity with tab=1. Otherwise it opens
        // VipActivatedActivity. A null value does nothing.
        mineMode.flagLive.observe(this) {
            it?.let {
                if (it.contractFlag){
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", 1)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, VipActivatedActivity::class.java))
                }
            }
        }
        // Makes the initial request with page 1 and no filters. Because page is 1, it also loads
        // the banner.
        getData()
    }
    /**
     * Requests the ext data using only the current page and a page size of 10. No filters are sent
     * and the callback does nothing.
     */
    fun getExt() {

        var param = mutableMapOf<String,Any>()
        param["pageNow"] = "$page"
        param["pageSize"] = "${10}"
        model.getPeriodCarExt(param){

        }
    }
    /**
     * Adds only the non-empty filters to the request. offer is a Boolean that is true only when
     * priceType is exactly "1". For example, "2" sends false, and "" omits the key. The banner is
     * reloaded only for page 1. The list response's ext part goes to updateExtState.
     */
    fun getData(){
        var param = mutableMapOf<String,Any>()
        param["pageNow"] = "$page"
        param["pageSize"] = "${10}"
        if (!TextUtils.isEmpty(brand)){
            param["brandIds"] = brand
        }
        if (!TextUtils.isEmpty(damageType)){
            param["damageTypeIds"] = damageType
        }
        if (!TextUtils.isEmpty(area)){
            param["preservIds"] = area
        }
        if (!TextUtils.isEmpty(priceType)) {
            param["offer"] = "1".equals(priceType)
        }
        if (!TextUtils.isEmpty(fuelType)){
            param["fuelType"] = fuelType
        }
        if (!TextUtils.isEmpty(driveType)){
            param["driveType"] = driveType
        }
        if (page == 1) {
            model.getBanner_2()
        }
        model.getPeriodCar(param){
            updateExtState(it)
        }
    }
    /**
     * Written on the UI thread by the scroll listener and read on the Timer thread in startTimer.
     */
    var scrollState = 0
    lateinit var gridLayoutManager: GridLayoutManager
    var timer: Timer? =null
    /**
     * Calls stopTimer first so that repeated onResume calls never leave two timers running. The
     * task runs on the Timer's own thread immediately and then every 500 ms. It reads the visible
     * position range and posts updateTime for just that range to the UI thread.
     */
    fun startTimer() {
        stopTimer()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition: Int = gridLayoutManager!!.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition: Int = gridLayoutManager!!.findLastVisibleItemPosition()
                    runOnUiThread {
                        carListAdapter.updateTime(firstVisibleItemPosition,lastVisibleItemPosition)
                    }
                }
            }
        }, 0, 500)
    }
    /**
     * Cancels any running timer and clears the reference. With no timer, it only sets the field to
     * null again.
     */
    fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    /**
     * With no login token, both prompt bars are hidden. With a token but a null ext, both are
     * hidden and the method returns. "NoRealName" shows only the verification bar, and
     * "noFutureOfferNum" shows only the upgrade bar. Neither branch changes the other bar. Any
     * other qualification hides both bars.
     */
    fun updateExtState(ext: ExtsBean?) {
        if (TextUtils.isEmpty(Api.getLoginToken())) {
            findViewById<LinearLayout>(R.id.ll_update).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBottomUpgrade).visibility = View.GONE
        } else {
            ext ?: run {
                findViewById<LinearLayout>(R.id.ll_update).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llBottomUpgrade).visibility = View.GONE
                return
            }
            when(ext.qualification) {
                "NoRealName" -> {
                    findViewById<LinearLayout>(R.id.ll_update).visibility = View.VISIBLE
                }
                "noFutureOfferNum" -> {
                    findViewById<LinearLayout>(R.id.llBottomUpgrade).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<LinearLayout>(R.id.ll_update).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llBottomUpgrade).visibility = View.GONE
                }
            }
        }
    }
}
