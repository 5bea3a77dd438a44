/*
 * Shows a paid vehicle detection report for the vehicle id passed in the intent. On start the
 * model is asked whether the user has bought the report. If so, the cover and pay bar are hidden
 * and the detail is loaded into four sections: accident type, important parts, vehicle identity
 * and accident detection. If not, the price and then the margin are fetched, and the pay button
 * runs a pay popup, a pay request and then Alipay, WeChat pay or a direct recheck. Two tab bars
 * mirror each other and the scroll position, using anchorViewTopList and the isScroll and
 * isTabSyncing flags to keep taps and scrolling from fighting.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.DeteItemBean
import com.welvivia.guoshuoapp.model.bean.Nstp
import com.welvivia.guoshuoapp.model.bean.Qjsp
import com.welvivia.guoshuoapp.model.bean.TypeListBean
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarReportActivity
import com.welvivia.guoshuoapp.ui.periodcar.VRActivity
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import com.welvivia.guoshuoapp.utils.dp2px
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.welvivia.guoshuoapp.wxapi.PayUitls
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import cn.ieclipse.pay.alipay.Alipay
import cn.ieclipse.pay.alipay.PayResult
import cn.ieclipse.pay.wxpay.Wxpay
import kotlinx.android.synthetic.main.detection_report_layout.*
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class DetectionActivity : BaseModelActivity<DetectionModel>() {
    //重要配件和车辆身份 适配器
    lateinit var  importantAdapter: AccessoriesAdapter
    lateinit var  carAdapter: AccessoriesAdapter
    //车辆id
    lateinit var vehicleid: String

    /**
     * mNstp and mQjsp keep the image data from the latest detail; to2FullView needs both of them.
     */
    var mNstp: Nstp? = null
    var mQjsp: Qjsp? = null

    /**
     * The latest important-parts list, passed whole to ImportantAccActivity by the "more" button.
     */
    var zypjList:List<DeteItemBean>?=null

    /**
     * Scroll offsets of the four sections, indexed by tab position, and rebuilt on every layout
     * pass.
     */
    var anchorViewTopList: MutableList<Int> = ArrayList()

    /**
     * Only the newest popup is kept; each press of the pay button dismisses and replaces it.
     */
    var payPop: PayReportPop? = null

    /**
     * amavmgin comes from infoLive and payAmount from amountLive. The pay popup opens only when
     * both are non-empty.
     */
    var amavmgin:String="" //保证金
    var payAmount:String="" //支付金额
    /**
     * Set when a pay type is picked, so that payOnLineSucc knows which payment flow to run.
     */
    var payType:String="" //支付方式
    /**
     * sgjc groups behind the viewPager pages and the tabInfo tabs; an index here is a tab
     * position.
     */
    var typeList:List<TypeListBean>?=null

    override fun setLayoutId() = R.layout.detection_report_layout

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later reads of intent return it instead of the launching
        // one.
        setIntent(intent)
    }

    override fun init() {
        ImmersionBar.with(this).autoDarkModeEnable(true)
            .statusBarColor(R.color.color_2140E7).init()
        vehicleid = intent.getStringExtra("vehicle_id")!!
        model.checkUserBuyReport(vehicleid)
        initModel()
        // A view keeps only one touch listener, so initViewPage replaces this one on nestScoll
        // later in init.
        nestScoll.setOnTouchListener(touchListener)
        // Both bars get the same four tabs in the same order, so a tab position also indexes
        // anchorViewTopList.
        initTablayout(tabLayout1)
        initTablayout(tabLayout2)
        ivBg1.setOnTouchListener(touchListener)
        viewBg.setOnTouchListener(touchListener)
        initViewPage()
        initViewClick()
        initRecycler()
        viewTopList.add(layoutType);
        viewTopList.add(layoutImAcc);
        viewTopList.add(layoutInfo);
        viewTopList.add(layoutDetec);

        // Anchor tops are re-read after every layout pass, because before the first one every view's
        // top is still 0 and later loads move the sections. The four entries follow tab order, and
        // the 96dp offset is added to each stored top.
        nestScoll.viewTreeObserver.addOnGlobalLayoutListener {
            anchorViewTopList.clear()
            // Example: if layoutImAcc.top is 1200 px and 96dp is 288 px at 3x density, entry 1
            // becomes 1488.
            anchorViewTopList.add(layoutType.top+ dp2px(this,96))
            anchorViewTopList.add(layoutImAcc.top+dp2px(this,96))
            anchorViewTopList.add(layoutInfo.top+dp2px(this,96))
            anchorViewTopList.add(layoutDetec.top+dp2px(this,96))
        }
    }


    fun initViewClick(){
        singleClick(rightBtn){
            // If PeriodCarReportActivity is already on the stack, finishing returns to it.
            // Otherwise it is started with request code 6, which onActivityResult handles.
            if (ActivityManager.getInstance().isHere(PeriodCarReportActivity::class.java) == null) {
                startActivityForResult(
                    Intent(
                        this@DetectionActivity,
                        PeriodCarReportActivity::class.java
                    ),6
                )
            } else {
                finish()
            }
        }
        singleClick(btnPayReport){//支付报告保证金
            // Both amounts arrive asynchronously, the margin only after the price, so this guards
            // taps made before they load.
            if (TextUtils.isEmpty(amavmgin)||TextUtils.isEmpty(payAmount)){
                ToastUtils.show("金额获取失败，请返回重新尝试！")
            }else{
                // Removes the observers on the old popup's typeLive before replacing it, so it can
                // no longer start a second pay request.
                payPop?.typeLive?.removeObservers(this)
                payPop?.dismiss()
                payPop = PayReportPop(this,amavmgin,payAmount)
                payPop?.showPopupWindow()
                // Fires when a pay type is chosen. The loading shown here is hidden by errorLive,
                // by the Alipay and WeChat branches or, for type "3", by buyLive.
                payPop?.typeLive?.observe(this){
                    payType = it
                    val params = LinkedHashMap<String, Any>()
                    params["deviceType"] = "1"
                    params["payType"] = it
                    params["amount"] = payAmount
                    params["vehicleId"] = vehicleid
                    model.payDetection(params)
                    payPop?.dismiss()
                    showLoading("正在加载....")
                }
            }

        }
        singleClick(btnTypeInfo){//事故类型
            // A new popup is built on each tap; its close icon dismisses it.
            var typeDialog = object : BasePopupWindow(this) {
                override fun onCreateContentView(): View {
                    return createPopupById(R.layout.accident_type_pop)
                }
            }.apply {
                val findViewById = contentView.findViewById<ImageView>(R.id.ivClose)
                singleClick(findViewById) {
                    this.dismiss()
                }
                setPopupGravity(Gravity.CENTER)
                showPopupWindow()
            }
        }
        singleClick(btnReview){
            // Uses the same pattern as the accident type popup, with the review result layout.
            var reviewDialog = object : BasePopupWindow(this) {
                override fun onCreateContentView(): View {
                    return createPopupById(R.layout.review_result_layout)
                }
            }.apply {
                val findViewById = contentView.findViewById<ImageView>(R.id.ivClose)
                singleClick(findViewById) {
                    this.dismiss()
                }
                setPopupGravity(Gravity.CENTER)
                showPopupWindow()
            }
        }

        singleClick(tvMoreAcc){
            zypjList?.let {
                // Opens nothing while the list is null, before the detail arrives, or while it is
                // empty.
                if (it.size>0){
                    val intent = Intent(this, ImportantAccActivity::class.java)
                    intent.putExtra("zypj_list", it as Serializable)
                    startActivity(intent)
                }
            }
        }
        singleClick(sivPic){
            to2FullView()
        }
        singleClick(ivAllPic){
            to2FullView()
        }
    }

    /**
     * 查看360
     */
    fun to2FullView(){
        // Opens the panorama viewer only when both data objects exist and both intImg and fullImgs
        // are non-empty; otherwise the tap does nothing.
        mNstp?.let {inPics->
            mQjsp?.let { outPics->
                if (!TextUtils.isEmpty(inPics.intImg)&& !TextUtils.isEmpty(outPics.fullImgs)){
                    startActivity(Intent(this,VRActivity::class.java).apply {
                        putExtra("inner",inPics.intImg)
                        putExtra("outer",outPics.fullImgs)
                    })
                }
            }
        }
    }

    /**
     * Returning true consumes the touch. So while isEnableScroll is true, ivBg1 and viewBg swallow
     * touches; buyLive sets it to false after purchase.
     */
    val touchListener = View.OnTouchListener  { _, _ ->
        isEnableScroll
    }
    /**
     * 初始化model的livedata
     */
    fun initModel(){
        // Each non-null part of the detail refreshes its own section; a null part leaves that
        // section as it was.
        model.detailLive.observe(this) {
            it?.let {
                it.nstp?.let {
                    mNstp = it
                }
                it.qjsp.let {//全景图片
                    mQjsp = it
                    if (TextUtils.isEmpty(it.fullImgs)){
                        ivAllPic.setImageResource(R.mipmap.iv_no_pic)
                    }else{
                        ivAllPic.setImageResource(R.mipmap.iv_all_pic)
                        // fullImgs is a comma-separated list, and only the first entry is shown:
                        // "a.jpg,b.jpg" loads a.jpg into sivPic.
                        val split = it.fullImgs.split(",").toTypedArray()
                        Glide.with(applicationContext)
                            .load(split[0])
                            .placeholder(R.color.color_ce)
                            .into(sivPic)
                    }

                }
                //事故类型
                it.sglx?.let {
                    // The flood block is hidden only when all four fields are empty. Otherwise it
                    // is shown, and the empty fields show as blank.
                    if (TextUtils.isEmpty(it.floodLv)&&TextUtils.isEmpty(it.floodGo)
                        &&TextUtils.isEmpty(it.floodSz)&&TextUtils.isEmpty(it.floodTxt)) {//泡水事故
                        layoutFlood.visibility = View.GONE
                    }else{
                        layoutFlood.visibility = View.VISIBLE
                        tvFloodLv.text = it.floodLv
                        tvFloodGo.text = it.floodGo
                        tvFloodSz.text = it.floodSz
                        tvFloodText.text = "详情描述："+it.floodTxt
                    }

                    // The collision block and the burn block below follow the same rule, each with
                    // its two fields.
                    if (TextUtils.isEmpty(it.collide)&& TextUtils.isEmpty(it.collideTxt)){
                        layoutCollide.visibility = View.GONE
                    }else{
                        layoutCollide.visibility = View.VISIBLE
                        tvCollide.text = "车辆碰撞部位："+it.collide
                        tvCollideText.text = "详情描述："+it.collideTxt
                    }

                    if (TextUtils.isEmpty(it.burn)&& TextUtils.isEmpty(it.burnTxt)){
                        layoutBurn.visibility = View.GONE
                    }else{
                        layoutBurn.visibility = View.VISIBLE
                        tvBurn.text = "火烧等级："+it.burn
                        tvBurnTxt.text = "详情描述："+it.burnTxt
                    }
                }
                //重要配件
                it.zypj?.let {
                    zypjList = it
                    importantAdapter.setNewData(it)
                }
                //车辆身份
                it.sfbs?.let { carAdapter.setNewData(it) }
                // Each group becomes one page. Page 0 is selected and the viewPager is sized for
                // its items; tabInfo's listener resizes it on later tab changes.
                it.sgjc?.let {
                    typeList = it
                    viewPager.adapter =
                        MyPageFragmentAdapter(supportFragmentManager, it)
                    viewPager.currentItem = 0
                    tabInfo.setupWithViewPager(viewPager)
                    setviewPagerHeight(it[0].typeList)
                }




            }
        }
        // true means purchased: the overlays go, the cover stops swallowing touches and the detail
        // loads. false starts the chain of price, then margin.
        model.buyLive.observe(this){
            hideLoading()
           if (it){
               viewBg.visibility = View.GONE
               bottomLayout.visibility = View.GONE
               ivBg1.visibility = View.GONE
               isEnableScroll = false

               model.getReportDetailByVehicleId(vehicleid)
           }else{
               model.getReportPrice()
           }

        }
        model.errorLive.observe(this){
            hideLoading()
            ToastUtils.show(it)
        }
        // Branches on the payType stored when the user picked. "3" needs no payment SDK and
        // rechecks the purchase at once. "2" hands alidata to Alipay and does nothing when it is
        // null. "1" hands the whole response to WeChat pay. Each success rechecks the purchase, so
        // buyLive can unlock the report.
        model.payOnLineSucc.observe(this) {
            if ("3"==payType){
                model.checkUserBuyReport(vehicleid)
            }else if ("2"==payType){
                hideLoading()
                it.alidata?.let {
                    PayUitls.zfbPay(this,it,object : Alipay.PayListener{
                        override fun onPaySuccess(payResult: PayResult?) {
                            model.checkUserBuyReport(vehicleid)
                        }

                        override fun onPayWaiting(payResult: PayResult?) {
                        }

                        override fun onPayCancel(payResult: PayResult?) {
                            ToastUtils.show("取消支付")
                        }

                        override fun onPayFailure(payResult: PayResult?) {
                            ToastUtils.show("支付失败")
                        }
                    })
                }
            }else if ("1"==payType){
                hideLoading()
                PayUitls.wxpay(this,it,object : Wxpay.PayListener{
                    override fun onPaySuccess(resp: BaseResp?) {
                        model.checkUserBuyReport(vehicleid)
                    }

                    override fun onPayCanceled(resp: BaseResp?) {
                        ToastUtils.show("取消支付")
                    }

                    override fun onPayFailure(resp: BaseResp?) {
                        ToastUtils.show("支付失败")
                    }
                })
            }
          // Runs for every payType, including values that match no branch.
          payPop?.dismiss()
        }
        model.infoLive.observe(this){
            amavmgin =  it.avaMargin
        }
        // Shows the price, then asks for the margin for this vehicle and amount; the margin
        // returns through infoLive.
        model.amountLive.observe(this){
            tvReportPrice.text = "¥$it"
            model.getMarginAmount(vehicleid,it)
            payAmount = it
        }
    }



    /**
     * Both lists are vertical with gray dividers. A click opens AccessoriesActivity only for items
     * whose status is "1", passing the bean under "zypj_list".
     */
    fun initRecycler(){
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerImPortant.layoutManager = linearLayoutManager
        recyclerImPortant.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.color.gray_e))
        importantAdapter = AccessoriesAdapter(this)
        recyclerImPortant.adapter = importantAdapter
        importantAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = importantAdapter.data[position]
            if ("1"==bean.status){
                val intent = Intent(this, AccessoriesActivity::class.java)
                intent.putExtra("zypj_list", bean as Serializable)
                startActivity(intent)
            }
        }

        val linearLayoutManagerCar = LinearLayoutManager(this)
        linearLayoutManagerCar.orientation = LinearLayoutManager.VERTICAL
        recyclerCar.layoutManager = linearLayoutManagerCar
        recyclerCar.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.color.gray_e))
        carAdapter = AccessoriesAdapter(this)
        recyclerCar.adapter = carAdapter
        carAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = carAdapter.data[position]
            if ("1"==bean.status) {
                val intent = Intent(this, AccessoriesActivity::class.java)
                intent.putExtra("zypj_list", bean as Serializable)
                startActivity(intent)
            }
        }

        // The user's scrolling picks the tab: below anchor 1 is tab 0, [anchor 1, anchor 2) is tab
        // 1, [anchor 2, anchor 3) is tab 2 and the rest is tab 3. With anchors 400, 1500, 2600,
        // 3800 and scrollY 2000, tab 1 is chosen. isTabSyncing stays set during the select calls,
        // so the tab listeners do not scroll back.
        nestScoll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (isScroll) {
                    isTabSyncing = true
                    if (scrollY < anchorViewTopList[1]) {//第一个锚点
                        tabLayout1.getTabAt(0)?.select()
                        tabLayout2.getTabAt(0)?.select()
                    } else if (scrollY >= anchorViewTopList[1] && scrollY < anchorViewTopList[2]) {//第二个锚点
                        tabLayout1.getTabAt(1)?.select()
                        tabLayout2.getTabAt(1)?.select()

                    } else if (scrollY >= anchorViewTopList[2] && scrollY < anchorViewTopList[3]) {//第三个锚点
                        tabLayout1.getTabAt(2)?.select()
                        tabLayout2.getTabAt(2)?.select()

                    } else {//第四个锚点
                        tabLayout1.getTabAt(3)?.select()
                        tabLayout2.getTabAt(3)?.select()
                    }
                    isTabSyncing = false
                }


                // The sticky tabLayout2 appears once the scroll passes the ivBg height, minus the
                // status bar, plus 8dp. Example: 600 − 72 + 24 = 552 px.
                if (scrollY<ivBg.height-ImmersionBar.getStatusBarHeight(this@DetectionActivity)+dp2px(this@DetectionActivity,8)){
                    tabLayout2.visibility = View.GONE
                }else{
                    tabLayout2.visibility = View.VISIBLE
                }




            }

        })
    }

    /**
     * isEnableScroll is the value returned by touchListener.
     */
    var isEnableScroll = true
    /**
     * Set to false by a tab tap, so the smooth scroll it starts does not reselect tabs along the
     * way; the next ACTION_DOWN on nestScoll sets it back to true.
     */
    var isScroll = true
    /**
     * Set to true while the scroll listener selects tabs, so the tab listeners ignore those
     * selections.
     */
    private var isTabSyncing = false
    var viewTopList: MutableList<LinearLayout> = ArrayList()
    fun initViewPage(){
        val tabItemList = ArrayList<String>()
        for (i in 0..9){
            tabItemList.add("0$i")
        }
        // A tap scrolls to that section's anchor and selects the same position on tabLayout1. That
        // selection runs tabLayout1's listener once; its select back on this bar hits the tab that
        // is already selected, which TabLayout reports as a reselect, so the exchange stops there.
        tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (isTabSyncing) return
                isScroll = false;
                nestScoll.smoothScrollTo(0, anchorViewTopList[tab?.position?:0])
                tabLayout1.getTabAt(tab?.position?:0)?.select()

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (isTabSyncing) return
                isScroll = false;
                nestScoll.smoothScrollTo(0, anchorViewTopList[tab?.position?:0])
                tabLayout2.getTabAt(tab?.position?:0)?.select()

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Resizes the viewPager to the item count of the selected group.
        tabInfo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val positon = tab.position
                typeList?.let {
                    setviewPagerHeight(it[positon].typeList)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Takes over nestScoll's touch handling. Any ACTION_DOWN switches tab syncing back on, and
        // returning false lets the scroll proceed.
        nestScoll.setOnTouchListener(object : View.OnTouchListener{

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {

                    isScroll = true;
                }

                return false;
            }

        })
    }

    /**
     * Lays items out two to a row: 40dp per row plus 1dp per full pair, and an odd count adds a
     * 40dp row. At 3x density, 5 items give 2×120 + 120 + 2×3 = 366 px, 4 items give 246 px and an
     * empty list gives 0.
     */
    fun setviewPagerHeight(listdata:List<DeteItemBean>) {
        var imConHeight = 0
        imConHeight = if (listdata.size % 2 == 1) {//如果是奇数，加多一行
            listdata.size / 2 * dp2px(this@DetectionActivity, 40) + dp2px(this@DetectionActivity, 40) +
                    1 * dp2px(this@DetectionActivity, 1) * (listdata.size / 2)
        } else {
            listdata.size / 2 * dp2px(this@DetectionActivity, 40) + 1 * dp2px(this@DetectionActivity, 1) * (listdata.size / 2)
        }
        var layoutParams = LinearLayout.LayoutParams(ScreenInfoUtils.getScreenWidth(this@DetectionActivity),imConHeight)
        viewPager.layoutParams = layoutParams
    }


    /**
     * The order of these tabs must match the order of anchorViewTopList and the branches of the
     * scroll listener.
     */
    fun initTablayout(tablayout :TabLayout){
        tablayout.addTab(tablayout.newTab().setText("事故类型"))
        tablayout.addTab(tablayout!!.newTab().setText("重要配件"))
        tablayout.addTab(tablayout!!.newTab().setText("车辆身份"))
        tablayout.addTab(tablayout!!.newTab().setText("事故检测"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from the report screen started with request code 6 and returning 8 scrolls to
        // the top. It takes the returned vehicle_id, or keeps the current one when it is absent,
        // and reloads the detail.
        if (requestCode == 6 && resultCode == 8) {
            nestScoll.smoothScrollTo(0, 0)
            vehicleid = data?.getStringExtra("vehicle_id")?:vehicleid
            model.getReportDetailByVehicleId(vehicleid)
        }
    }
}
