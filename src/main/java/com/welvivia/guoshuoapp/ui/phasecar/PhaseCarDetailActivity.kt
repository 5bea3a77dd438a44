/*
 * Shows one listed vehicle's detail screen, loads its data through PhaseCarDetailModel and renders
 * it as LiveData results arrive. onResume and the previous/next buttons request detail and report
 * status for the current vehicleId. When the detail arrives, carInfLive fills the views, rebuilds
 * the section tabs, restarts the deadline countdown and picks one bottom action row from the
 * qualification code; checkDete drives the report button. Tabs and scroll position are kept in
 * step through anchorViewTopList and the isScroll and isTabSyncing flags. Offers go from a
 * NumberKeyboard popup to getOfferPhaseCar, offerLive patches the cached phaseCarBean, and VIP
 * buttons go through MineModel and its flagLive.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.ImageBean
import com.welvivia.guoshuoapp.model.bean.PhaseCarBean
import com.welvivia.guoshuoapp.model.bean.TypeBean
import com.welvivia.guoshuoapp.model.event.CarOfferEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.module.mine.MineModel
import com.welvivia.guoshuoapp.module.mine.MineRepository
import com.welvivia.guoshuoapp.ui.activity.GalleryActivity
import com.welvivia.guoshuoapp.ui.addpackage.AddPackageActivity
import com.welvivia.guoshuoapp.ui.detection.DetectionActivity
import com.welvivia.guoshuoapp.ui.margin.MarginActivity
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarExplainActivity
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.StatusBarUtil
import com.welvivia.guoshuoapp.utils.dp2px
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.NumberKeyboard
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin

/**
 * 期车详情
 */
class PhaseCarDetailActivity : BaseModelActivity<PhaseCarDetailModel>() {
    /**
     * Identifies the vehicle shown. It is taken from the "vehicle_id" extra in init and replaced
     * when the user steps to the previous or next vehicle. It is lateinit, so onResume, the report
     * button and the offer listener throw if init has not assigned it first. Each reads it at call
     * time, so they follow the vehicle currently shown.
     */
    lateinit var vehicleId: String
    /**
     * Latest detail from carInfLive; it is null until the first load, which is why click handlers
     * guard with ?.let. offerLive writes the new offer fields into it, so reopening the keyboard
     * starts from the updated total.
     */
    var phaseCarBean: PhaseCarBean? = null
    /**
     * The single running deadline timer; setTime cancels it before making a new one, and onDestroy
     * cancels it so ticks stop writing to views.
     */
    var countDown: CountDownTimer? = null
    /**
     * Created during construction, fetching MineRepository from Koin. Only the upgrade and
     * membership buttons call it, and its flagLive decides where they lead.
     */
    val mineMode = MineModel(getKoin().get<MineRepository>())
    /**
     * Report existence flag from checkDete; the report button opens the report only when it equals
     * "1" and otherwise signs up. It starts empty, so a tap before the status arrives signs up.
     */
    var isExist: String =""
    /**
     * Kept so offerLive can dismiss the keyboard once an offer succeeds.
     */
    var numberPopup: NumberKeyboard? = null
    /**
     * Set on any finger-down on the scroll view and cleared after a tab tap. Scrolling moves the
     * tab selection only while this is true, so the smooth scroll started by a tap does not step
     * the tabs through every section it passes.
     */
    var isScroll = false
    /**
     * True only while the scroll listener itself selects a tab, so onTabSelected returns without
     * starting another smooth scroll to that section's anchor.
     */
    private var isTabSyncing = false

    //锚点定位数组
    var anchorViewTopList = mutableListOf<Int>()

    //锚点view数组
    var viewTopList = mutableListOf<LinearLayout>()


    override fun setLayoutId(): Int {
        return R.layout.phase_car_detail_layout
    }

    /**
     * Reloads detail and report status every time the screen returns to the foreground, e.g. after
     * a margin, VIP or report screen. vehicleId is set from the launching intent and follows the
     * previous or next vehicle.
     */
    override fun onResume() {
        super.onResume()
        model.getPhaseCarDetail(vehicleId)
        //检测是否已报名
        model.checkVehicleReport(vehicleId)
    }

    override fun init() {
        // Lays the screen out full screen under the status bar, with the navigation bar hidden and
        // light status-bar text over the banner. The scroll listener later switches the status bar
        // mode as the title fades.
        ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(false)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(false)
                .init()

        // The non-null assertion throws if the launching intent has no "vehicle_id" extra, so
        // every caller must supply it.
        vehicleId = intent.getStringExtra("vehicle_id")!!
        // 初始化文本内容和颜色
        val text = this.getString(R.string.accident_destrble3) + this.getString(R.string.accident_destrble5) + getString(R.string.accident_destrble4)
        // The notice text is three string resources joined together, colored in one range so only
        // part of it stands out.
        val spannableString = SpannableString(text)
        val blueColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_4a71eb))
        // 设置蓝色文本部分
        val blueTextStartIndex = text.indexOf("特别提醒")
        // The end is five characters past where the four-character closing phrase starts, so the
        // colored range includes the one character after it. Both phrases must be in the joined
        // text, with the first one earlier, or setSpan rejects the range.
        val blueTextEndIndex = text.indexOf("责任自负")+5
        spannableString.setSpan(blueColorSpan, blueTextStartIndex, blueTextEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.valZhuyi).setText(spannableString)

        //Title透明转不透明滚动监听
        val topAlpha = ScreenUtils.dpToPx(45) * 3
        //监听滚动改变透明度
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // Cross-fades the title bar against the anchor bar and tabs over the first topAlpha pixels
        // of scroll, which is three times 45dp. On a screen where 45dp is 135px, topAlpha is 405,
        // and scrollY 135 gives alphaNum 0.333: title alpha 0.667, anchor bar and tabs 0.333.
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

                // 点击tab或某一项时，滑动不需要定位
                if (isScroll) {
                    // Marks the selection below as coming from scrolling, so the tab listener does
                    // not scroll again.
                    isTabSyncing = true
                    // tab定位
                    for (i in 1 until anchorViewTopList.size) {
                        // Picks the section whose range holds scrollY: the first anchor above
                        // scrollY ends that range, and the tab before that anchor is selected.
                        // With anchors [-300, 800, 1500] and scrollY 1000, i reaches 2 and tab 1
                        // is chosen. Past the last anchor no tab matches, so the selection stays
                        // where it was.
                        if (scrollY < anchorViewTopList[i]) {
                            findViewById<TabLayout>(R.id.tabLayout).getTabAt(i - 1)?.select()
                            break
                        }
                    }
                    isTabSyncing = false
                }
                // At the very top the title is fully shown, the anchor bar and tabs are removed
                // from layout, and the status bar leaves immersive mode.
                if (scrollY <= 0) {
                    val titleLayout = findViewById<LinearLayout>(R.id.titleBar)
                    titleLayout.alpha = 1f
                    findViewById<LinearLayout>(R.id.anchorBar).alpha = 0f
                    findViewById<LinearLayout>(R.id.anchorBar).visibility = View.GONE
                    findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                    StatusBarUtil.setImmersiveStatusBar(this@PhaseCarDetailActivity, false)
                } else if (scrollY < topAlpha) {

                    // Between the top and topAlpha all three bars are visible and fade in opposite
                    // directions.
                    findViewById<LinearLayout>(R.id.anchorBar).visibility = View.VISIBLE
                    findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.titleBar).visibility = View.VISIBLE
                    val alphaNum: Float = scrollY * 1f / topAlpha * 1f

                    findViewById<LinearLayout>(R.id.titleBar).alpha = 1 - alphaNum
                    findViewById<LinearLayout>(R.id.anchorBar).alpha = alphaNum
                    findViewById<TabLayout>(R.id.tabLayout).alpha = alphaNum
                } else {

                    // Past topAlpha the title bar is removed from layout, and the anchor bar and
                    // tabs are fully opaque.
                    val titleLayout = findViewById<LinearLayout>(R.id.titleBar)
                    titleLayout.alpha = 0f
                    titleLayout.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.anchorBar).alpha = 1f
                    findViewById<TabLayout>(R.id.tabLayout).alpha = 1f
                    StatusBarUtil.setImmersiveStatusBar(this@PhaseCarDetailActivity, true)
                }
            }

        })
        // Returns false so the scroll view still receives the gesture; ACTION_DOWN only marks the
        // following scroll as the user's.
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    isScroll = true
                }
                return false
            }

        })

        //tab选中事件监听
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Skips selections made by the scroll listener. For a user tap it scrolls to the
                // anchor with the tab's index, which relies on inintTable building tabs and
                // anchors in the same order. A null tab scrolls to the first anchor, and an empty
                // anchor list scrolls nowhere.
                if (isTabSyncing) return
                //选中状态逻辑
                if (anchorViewTopList.size > 0) {
                    findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, anchorViewTopList[tab?.position ?: 0])
                }
                // Cleared after the smooth scroll starts so the scroll it causes does not reselect
                // tabs; the next touch sets it again.
                isScroll = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Sizes the banner, registers the observers, then wires the clicks.
        initView()
        initModel()
        initViewClick()
    }

    /**
     * Rebuilds the section tabs and their scroll anchors together, in one order: basic info,
     * detection report, optional remark, optional service section, consultant, notes. isRemark
     * adds the remark tab and anchor, and isService adds the service ones, so tab index i always
     * maps to anchorViewTopList[i].
     */
    private fun inintTable(isService: Boolean, isRemark: Boolean) {
        // Removes the tabs from the previous load, since each detail load, including
        // previous/next, calls this again.
        if (findViewById<TabLayout>(R.id.tabLayout).childCount > 0) {
            findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        }
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("基本信息"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("检测报告"))
        if (isRemark) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("询价备注"))
        }
        if (isService) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("特色服务"))
        }
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("专属顾问"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("注意事项"))
        if (viewTopList.size > 0) {
            viewTopList.clear()
        }
        val layout1 = findViewById<LinearLayout>(R.id.jibenLayout)
        viewTopList.add(layout1)
        val layout2 = findViewById<LinearLayout>(R.id.layoutDetec)
        viewTopList.add(layout2)
        if (isRemark) {
            val layout3 = findViewById<LinearLayout>(R.id.layoutNote)
            viewTopList.add(layout3)
        }
        if (isService) {
            val layout3 = findViewById<LinearLayout>(R.id.layoutService)
            viewTopList.add(layout3)
        }
        val layout4 = findViewById<ShapeLinearLayout>(R.id.layoutconsultant)
        viewTopList.add(layout4)
        val layout5 = findViewById<LinearLayout>(R.id.zhuyiLayout)
        viewTopList.add(layout5)
        // Anchors are read in a post, so they use positions from after the layout pass that
        // applies the visibility changes just made. Each anchor is the section's top minus 150dp,
        // so the section settles below the overlaid bars; where 150dp is 450px, a section at top
        // 1200 gets anchor 750.
        findViewById<NestedScrollView>(R.id.scrollView).post {
            if (anchorViewTopList.size > 0) {
                anchorViewTopList.clear()
            }
            anchorViewTopList.add(findViewById<LinearLayout>(R.id.jibenLayout).top - dp2px(this@PhaseCarDetailActivity, 150))
            anchorViewTopList.add(findViewById<LinearLayout>(R.id.layoutDetec).top - dp2px(this@PhaseCarDetailActivity, 150))
            if (isRemark) {
                anchorViewTopList.add(findViewById<LinearLayout>(R.id.layoutNote).top - dp2px(this@PhaseCarDetailActivity, 150))
            }
            if (isService) {
                anchorViewTopList.add(findViewById<LinearLayout>(R.id.layoutService).top - dp2px(this@PhaseCarDetailActivity, 150))
            }
            anchorViewTopList.add(findViewById<ShapeLinearLayout>(R.id.layoutconsultant).top - dp2px(this@PhaseCarDetailActivity, 150))
            anchorViewTopList.add(findViewById<LinearLayout>(R.id.zhuyiLayout).top - dp2px(this@PhaseCarDetailActivity, 150))
        }

    }

    /**
     * Connects every LiveData result to the views; the detail, report status, sign-up, purchase,
     * offer and error results each have one observer here.
     */
    private fun initModel() {
        model.checkDete.observe(this, Observer {
            it?.let {
                // Stores the flag for the report button, then shows one of three states. An
                // existing, bought report gives an outlined view button, an existing report not
                // yet bought gives a filled pay-to-view button, and no report gives a filled
                // request button with gray detection icons.
                isExist =it.isExist
                if ("1"==it.isExist){
                    if ("1"==it.isBuy){
                        findViewById<Button>(R.id.btnDete).text="查看检测报告"
                        findViewById<Button>(R.id.btnDete).setBackgroundResource(R.drawable.shape_4a71eb_r20_2)
                        findViewById<Button>(R.id.btnDete).setTextColor(ContextCompat.getColor(this,R.color.blue_4a71eb))
                    }else{
                        findViewById<Button>(R.id.btnDete).text="付费查看检测报告"
                        findViewById<Button>(R.id.btnDete).setBackgroundResource(R.drawable.shape_4a71eb_r20)
                        findViewById<Button>(R.id.btnDete).setTextColor(ContextCompat.getColor(this,R.color.white))
                    }
                    findViewById<ImageView>(R.id.ivdetection1).setImageResource(R.mipmap.iv_detection_type1)
                    findViewById<ImageView>(R.id.ivdetection2).setImageResource(R.mipmap.iv_detection_type2)
                    findViewById<ImageView>(R.id.ivdetection3).setImageResource(R.mipmap.iv_detection_type3)
                    findViewById<ImageView>(R.id.ivdetection4).setImageResource(R.mipmap.iv_detection_type4)
                }else{
                    findViewById<Button>(R.id.btnDete).text="我想看检测报告"
                    findViewById<Button>(R.id.btnDete).setTextColor(ContextCompat.getColor(this,R.color.white))
                    findViewById<Button>(R.id.btnDete).setBackgroundResource(R.drawable.shape_4a71eb_r20)
                    findViewById<ImageView>(R.id.ivdetection1).setImageResource(R.mipmap.iv_detection_gray1)
                    findViewById<ImageView>(R.id.ivdetection2).setImageResource(R.mipmap.iv_detection_gray2)
                    findViewById<ImageView>(R.id.ivdetection3).setImageResource(R.mipmap.iv_detection_gray3)
                    findViewById<ImageView>(R.id.ivdetection4).setImageResource(R.mipmap.iv_detection_gray4)
                }
            }
        })
        model.signLook.observe(this, Observer {
            hideLoading()
            // "1" means the report sign-up was accepted and shows a confirmation dialog; any other
            // value is shown as the toast text.
            if (it == "1") {
                //预约检验
                showCheckDetection()
            }else{
                ToastUtils.show(it.toString())
            }
        })
        model.errLive.observe(this, Observer {
            // Also hides the loading indicator shown by the report button and the previous/next
            // buttons when their request fails.
            hideLoading()
            ToastUtils.show(it)
        })
        model.buyLive.observe(this, Observer {
                // Changes only the button text; the background and text color set by checkDete
                // stay as they were.
                if (it){
                    findViewById<Button>(R.id.btnDete).text = "查看检测报告"
                }else{
                    findViewById<Button>(R.id.btnDete).text = "付费查看检测报告"
                }
        })
        model.carInfLive.observe(this, Observer {
            // Ends the loading started by previous/next; a null result leaves every view
            // unchanged.
            hideLoading()
            it?.let {
                phaseCarBean = it
                findViewById<TextView>(R.id.tvCarTitle).text = it.vehicleType + " " + it.driveType
                //标题栏展示
                findViewById<TextView>(R.id.tv_title_action).text = it.vehicleType
                findViewById<TextView>(R.id.suozaidi).text = "停放地：" + it.parkingPlace
                // Damage types render as tags, and the same list also fills the accident-type row
                // further down.
                Comment.setFlexBoxViews(this, findViewById<FlexboxLayout>(R.id.fl_damage_type), it.damageTypeas)
                //车辆信息
                findViewById<TextView>(R.id.bianhao).text = String.format("车辆编号:%s", it.vehicleNo)
                findViewById<TextView>(R.id.cheliangleixingVal).text = it.vehicleType
                // Displacement is rounded to one decimal, so 1.984 shows as "2.0"; the fixed
                // locale keeps a dot as the separator.
                findViewById<TextView>(R.id.pailiangVal).text = String.format(Locale.CHINA, "%.1f", it.displacement)
                findViewById<TextView>(R.id.chuandongVal).text = it.driveType
                findViewById<TextView>(R.id.hujidiVal).text = it.registration
                findViewById<TextView>(R.id.ranyouVal).text = it.fuelType
                findViewById<TextView>(R.id.tianchuangVal).text = it.skylight

                // The remark visibility set here, and the consultant block's below, are read back
                // when the tabs are rebuilt, so both must be set before that call.
                if (TextUtils.isEmpty(it.inquiryRemark)) {
                    findViewById<LinearLayout>(R.id.layoutNote).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.layoutNote).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNote).text = it.inquiryRemark
                }

                //展示专属顾问
                if (!TextUtils.isEmpty(it.personUserName)) {
                    findViewById<TextView>(R.id.tvServicerName).text = it.personUserName
                    findViewById<ShapeLinearLayout>(R.id.layoutconsultant).visibility = View.VISIBLE
                }else{
                    // This block's visibility is passed as the first argument to the tab rebuild
                    // below, and the remark block's as the second.
                    findViewById<ShapeLinearLayout>(R.id.layoutconsultant).visibility = View.GONE
                }
                //表格tab集合
                inintTable(findViewById<ShapeLinearLayout>(R.id.layoutconsultant).visibility == View.VISIBLE, findViewById<LinearLayout>(R.id.layoutNote).visibility == View.VISIBLE)


                if (it.damageTypeas != null && it.damageTypeas.size > 0) {
                    // With a nonempty type list the row joins the enum names; otherwise it falls
                    // back to the plain damageType text.
                    findViewById<TextView>(R.id.shiguleixingVal).text = damageTypeStr(it.damageTypeas)
                } else {
                    findViewById<TextView>(R.id.shiguleixingVal).text = it.damageType
                }
                findViewById<TextView>(R.id.chejiahaoVal).text = it.frameNo
                findViewById<TextView>(R.id.fadongjihaoVal).text = it.engineNo
                findViewById<TextView>(R.id.suoyourenVal).text = it.ascription
                findViewById<TextView>(R.id.xingzhiVal).text = it.natureUsage
                findViewById<TextView>(R.id.lichengVal).text = it.mileage
                // Restarts the countdown from this vehicle's endTime.
                setTime(it.endTime)

                //设置上一辆/下一辆车是否可以点击
                if (TextUtils.isEmpty(it.lastVehicleId)) {
                    // A blank neighbor id disables and grays that button, and the click handlers
                    // check the id again before loading.
                    findViewById<LinearLayout>(R.id.fl_pre_car).setEnabled(false)
                    findViewById<TextView>(R.id.tv_pre_car).setTextColor(resources.getColor(R.color.gray_c7))
                    findViewById<ImageView>(R.id.iv_pre_car).setImageResource(R.mipmap.icon_pre_car_gary)
                } else {
                    findViewById<LinearLayout>(R.id.fl_pre_car).setEnabled(true)
                    findViewById<TextView>(R.id.tv_pre_car).setTextColor(resources.getColor(R.color.gray_50))
                    findViewById<ImageView>(R.id.iv_pre_car).setImageResource(R.mipmap.icon_pre_car_black)
                }
                if (TextUtils.isEmpty(it.nextVehicleId)) {
                    findViewById<LinearLayout>(R.id.fl_next_car).setEnabled(false)
                    findViewById<TextView>(R.id.tv_next_car).setTextColor(resources.getColor(R.color.gray_c7))
                    findViewById<ImageView>(R.id.iv_next_car).setImageResource(R.mipmap.icon_next_car_gary)
                } else {
                    findViewById<LinearLayout>(R.id.fl_next_car).setEnabled(true)
                    findViewById<TextView>(R.id.tv_next_car).setTextColor(resources.getColor(R.color.gray_50))
                    findViewById<ImageView>(R.id.iv_next_car).setImageResource(R.mipmap.icon_next_car_black)
                }

                //底部按钮状态展示
                when (it.qualification) {
                    //保证金余额不足
                    "InsufficientMarginBalance" -> {
                        // setBottomView takes visibilities for the countdown/offer, identity, vip,
                        // upgrade and package rows, in that order, and each case here shows
                        // exactly one. A margin shortfall shows the vip row. A qualification
                        // matching no case leaves the rows from the previous load unchanged.
                        setBottomView(View.GONE, View.GONE, View.VISIBLE, View.GONE,View.GONE)
                    }
                    //未实名认证
                    "NoRealName" -> {
                        // No real-name verification and unrecharged margin share the identity row.
                        setBottomView(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE)
                    }
                    //有出价资格
                    "pass" -> {
                        setBottomView(View.VISIBLE, View.GONE, View.GONE, View.GONE,View.GONE)
                    }
                    //未充值保证金
                    "UnrechargedMargin" -> {
                        setBottomView(View.GONE, View.VISIBLE, View.GONE, View.GONE,View.GONE)
                    }
                    //本月无次出价资格
                    "noFutureOfferNum" -> {
                        setBottomView(View.GONE, View.GONE, View.GONE, View.GONE,View.VISIBLE)
                    }
                    //未开通会员
                    "noOpenMember" -> {
                        setBottomView(View.GONE, View.GONE, View.GONE, View.VISIBLE,View.GONE)
                    }
                }
                //出价信息展示
                findViewById<LinearLayout>(R.id.llHejiView).visibility = View.GONE
                // The total breakdown panel is collapsed on every load before this point. Vehicles
                // with an offer show the offered row with price and total; the others show the
                // not-offered row.
                if (it.offer) {
                    //已出价情况
                    findViewById<RelativeLayout>(R.id.layoutOffer).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.layoutNoOffer).visibility = View.GONE
                    //出价金额
                    findViewById<TextView>(R.id.tvSume).text = it.offerPrice
                    findViewById<TextView>(R.id.tvSumeTotal).text = "¥" + it.totlePrice
                } else {
                    //未出价情况
                    findViewById<RelativeLayout>(R.id.layoutOffer).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.layoutNoOffer).visibility = View.VISIBLE
                }

                //展示信息服务费
                setServiceFree(it.infoServiceFixedFee, it.infoServicep, it.serviceFee)
                findViewById<TextView>(R.id.tvSume).text = it.offerPrice
                findViewById<TextView>(R.id.tvSumeTotal).text = "¥" + it.totlePrice
                // Null images keep the previous banner and imgList; a list, even an empty one,
                // replaces both.
                it.images?.let { bannerList ->
                    imgList = bannerList
                    setBanner(bannerList)
                }
            }
        })
        model.offerLive.observe(this, Observer {
            // Dismisses the keyboard and shows the success toast even when the payload is null.
            numberPopup?.dismiss()
            ToastUtils.show("出价成功！")
            it?.let {
                // Copies the returned offer into the cached bean, so the calculator and the next
                // keyboard use the new price, total and fee settings.
                phaseCarBean?.offer = true
                phaseCarBean?.optType = it.optType
                phaseCarBean?.totlePrice = it.totlePrice
                phaseCarBean?.serviceFee = it.serviceFee
                phaseCarBean?.offerPrice = it.offerPrice
                phaseCarBean?.infoServiceFixedFee = it.infoServiceFixedFee
                phaseCarBean?.infoServicep = it.infoServicep
                if (findViewById<RelativeLayout>(R.id.layoutOffer).visibility == View.GONE) {
                    findViewById<RelativeLayout>(R.id.layoutOffer).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.layoutNoOffer).visibility = View.GONE
                }
                findViewById<TextView>(R.id.tvSume).text = it.offerPrice
                findViewById<TextView>(R.id.tvSumeTotal).text = "¥" + it.totlePrice
                setServiceFree(it.infoServiceFixedFee, it.infoServicep, it.serviceFee)
            }
            // Posted whatever the payload, with the current vehicleId, so screens listening on
            // EventBus can mark this vehicle as offered.
            EventBus.getDefault().post(CarOfferEvent(vehicleId, true))
        })
        //报名是否签约
        mineMode.errLive.observe(this, Observer {
            // Errors from the VIP-state request behind the upgrade and membership buttons.
            ToastUtils.show(it)
        })
        //未付费跳转是否签约
        mineMode.flagLive.observe(this, Observer {
            it?.let {
                // A contracted user goes to MainActivity on tab 1 and this screen closes; anyone
                // else is sent to the VIP activation screen.
                if (it.contractFlag) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab",1)
                    startActivity(intent)
                    finish()
                } else {
                    startActivity(Intent(this, VipActivatedActivity::class.java))
                }
            }
        })
    }

    /**
     * Shows the information service fee built from a fixed fee and a percentage, both passed as
     * strings. The panel appears when either value has a nonzero integer part. When both are
     * positive the text reads "fixed元+出价金额percent%"; when only one is positive it shows just that
     * part. toInt drops fractions, so "0.5" counts as zero. A negative value shows the panel but
     * leaves both texts from earlier. A non-numeric value makes BigDecimal throw, and the catch
     * writes the combined text with the raw strings, keeping the panel's visibility.
     */
    fun setServiceFree(infoServiceFixedFee: String, infoServicep: String, serviceFee: String) {
        try {
            // && binds tighter than ||, so this reads as a nonzero fixed fee or a nonzero
            // percentage.
            if (!TextUtils.isEmpty(infoServiceFixedFee) && BigDecimal(infoServiceFixedFee).toInt() != 0 || !TextUtils.isEmpty(infoServicep) && BigDecimal(infoServicep).toInt() != 0) {
                //显示信息服务费
                findViewById<LinearLayout>(R.id.layoutServiceFree).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(infoServiceFixedFee) && BigDecimal(infoServiceFixedFee).toInt() > 0 && !TextUtils.isEmpty(infoServicep) && BigDecimal(infoServicep).toInt() > 0) {
                    findViewById<TextView>(R.id.tvServiceFree).text = infoServiceFixedFee + "元" + "+出价金额" + infoServicep + "%"
                    findViewById<TextView>(R.id.tvServiceFree2).text = "信息服务费:" + serviceFee + "元" + "（" + infoServiceFixedFee + "元" + "+出价金额" + infoServicep + "%）"
                } else {
                    // Only one value can be positive in this branch, so at most one of the two
                    // blocks below writes the texts.
                    if (!TextUtils.isEmpty(infoServiceFixedFee) && BigDecimal(infoServiceFixedFee).toInt() > 0) {
                        findViewById<TextView>(R.id.tvServiceFree).text = infoServiceFixedFee + "元"
                        findViewById<TextView>(R.id.tvServiceFree2).text = "信息服务费:" + serviceFee + "元" + "（" + infoServiceFixedFee + "元）"
                    }
                    if (!TextUtils.isEmpty(infoServicep) && BigDecimal(infoServicep).toInt() > 0) {
                        findViewById<TextView>(R.id.tvServiceFree).text = "出价金额" + infoServicep + "%"
                        findViewById<TextView>(R.id.tvServiceFree2).text = "信息服务费:" + serviceFee + "元" + "（出价金额" + infoServicep + "%）"
                    }

                }

            } else {
                //不显示信息服务费
                findViewById<LinearLayout>(R.id.layoutServiceFree).visibility = View.GONE
                // With the panel hidden, the total fee line still shows the fee amount alone.
                findViewById<TextView>(R.id.tvServiceFree2).text = "信息服务费:" + serviceFee + "元"
            }
        } catch (e: Exception) {
            findViewById<TextView>(R.id.tvServiceFree).text = infoServiceFixedFee + "元" + "+出价金额" + infoServicep + "%"
            findViewById<TextView>(R.id.tvServiceFree2).text = "信息服务费:" + serviceFee + "元" + "（" + infoServiceFixedFee + "元" + "+出价金额" + infoServicep + "%）"
        }
    }

    private fun initViewClick() {
        //加价购
        findViewById<TextView>(R.id.tvBuyPackage).singleClick {
            startActivity(Intent(this, AddPackageActivity::class.java))
        }
        //立即升级
        findViewById<TextView>(R.id.tv_bottomLive).singleClick {
            // The getVipState answer arrives through flagLive, which routes to MainActivity or the
            // VIP screen.
            mineMode.getVipState()
        }
        //查看或预约检测报告
        findViewById<Button>(R.id.btnDete).singleClick {
            // With an existing report it opens DetectionActivity for the current vehicle.
            // Otherwise it shows loading and signs up; the result comes back through signLook or
            // errLive, and both hide the loading.
            if ("1"==isExist){
                val intent =Intent(this,DetectionActivity::class.java)
                intent.putExtra("vehicle_id",vehicleId)
                startActivity(intent)
            }else{
                showLoading("加载中....")
                model.signUpVehicleReport(vehicleId)
            }

        }

        //上一辆车
        findViewById<LinearLayout>(R.id.fl_pre_car).singleClick {
            // Jumps to the top, swaps vehicleId and requests detail and report status for the
            // neighbor. carInfLive or errLive hides the loading, and later onResume calls use the
            // new id.
            phaseCarBean?.let {
                if (!TextUtils.isEmpty(it.lastVehicleId)) {
                    //支持再往上一辆车
                    findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
                    showLoading("加载中....")
                    vehicleId = it.lastVehicleId
                    model.getPhaseCarDetail(vehicleId)
                    model.checkVehicleReport(vehicleId)
                }
            }

        }
        //升级
        findViewById<TextView>(R.id.tvUpgrade).singleClick {
            mineMode.getVipState()
        }
        //下一辆车
        findViewById<LinearLayout>(R.id.fl_next_car).singleClick {
            phaseCarBean?.let {
                if (!TextUtils.isEmpty(it.nextVehicleId)) {
                    //支持看下一辆车
                    findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
                    showLoading("加载中....")
                    vehicleId = it.nextVehicleId
                    model.getPhaseCarDetail(vehicleId)
                    model.checkVehicleReport(vehicleId)
                }
            }
        }
        //返回按钮
        findViewById<ImageView>(R.id.actionBack).singleClick {
            finish()
        }
        findViewById<ImageView>(R.id.ivCarBack).singleClick {
            finish()
        }
        //车辆信息
        findViewById<TextView>(R.id.tvCarInfo).singleClick {
            val intent = Intent(this, CarInfoActivity::class.java)
            intent.putExtra("vehicle_id", vehicleId)
            startActivity(intent)
        }

        //计算器
        findViewById<ImageView>(R.id.ivCalculator).singleClick {
            // Opens the calculator with this vehicle's fee settings; the icon beside the fee does
            // the same.
            phaseCarBean?.let {
                toCalculator(phaseCarBean!!)
            }
        }
        findViewById<ImageView>(R.id.ivFreeCount).singleClick {
            phaseCarBean?.let {
                toCalculator(phaseCarBean!!)
            }
        }
        //立即认证
        findViewById<TextView>(R.id.tv_bottom_indent).singleClick {
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("whereCome", "unverified")
            startActivity(intent)
        }
        //缴纳保证金
        findViewById<TextView>(R.id.tv_bottom_pay).singleClick {
            startActivity(Intent(this, MarginActivity::class.java))
        }
        //立即开通
        findViewById<LinearLayout>(R.id.ll_update_vip).singleClick {
            mineMode.getVipState()
        }
        //出价
        findViewById<TextView>(R.id.tvsendPrice).singleClick {
            phaseCarBean?.let {
                showKeyboadPopup(it)
            }
        }
        findViewById<TextView>(R.id.tvsendPrice2).singleClick {
            phaseCarBean?.let {
                showKeyboadPopup(it)
            }
        }
        //拨打电话
        findViewById<ImageView>(R.id.ivPhoneCall).singleClick {
            phaseCarBean?.let {
                // ACTION_DIAL only opens the dialer with the consultant's number filled in; no
                // call is placed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phaseCarBean?.personUserPhone}"))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        //金额合计
        findViewById<TextView>(R.id.tvSumeTotal).singleClick {
            // Toggles the total breakdown and flips the arrow icon to match.
            if (findViewById<LinearLayout>(R.id.llHejiView).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.llHejiView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvSumeTotal).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_up_gary, 0);
            } else {
                findViewById<TextView>(R.id.tvSumeTotal).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down_gary, 0);
                findViewById<LinearLayout>(R.id.llHejiView).visibility = View.GONE
            }
        }
        //跳转期车权说明
        findViewById<ImageView>(R.id.iv_tip).singleClick {
            startActivity(Intent(this, PeriodCarExplainActivity::class.java))
        }
    }

    private fun initView() {
        // The banner height is the window width times 281/375 in integer math, so a 1080px width
        // gives 809px.
        val height = DisplayUtil.getWindowWidth() * 281 / 375
        val layoutParam = findViewById<FrameLayout>(R.id.fl_banner).layoutParams
        layoutParam.height = height
        findViewById<FrameLayout>(R.id.fl_banner).layoutParams = layoutParam
    }

    /**
     * Images of the current vehicle, kept so a banner click sends the latest list to the gallery
     * even after previous/next loads.
     */
    var imgList: List<ImageBean>? = null
    private fun setBanner(bannerList: List<ImageBean>) {
        // A nonempty list shows the "1/n" counter and hides the placeholder image. The page
        // listener then sets the counter to position+1 over the list size.
        if (bannerList.size > 0) {
            findViewById<TextView>(R.id.tvBannerNum).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBannerNum).text = "1/" + bannerList.size
            findViewById<ImageView>(R.id.img_v).visibility = View.GONE
            //滚动监听
            findViewById<Banner<Any, *>>(R.id.banner).addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setAdapter(BannerAdapter(bannerList))
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(position: Int,
                                                    positionOffset: Float,
                                                    positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            findViewById<TextView>(R.id.tvBannerNum).text = (position + 1).toString() + "/" + bannerList.size
                        }

                    })
        } else {
            findViewById<TextView>(R.id.tvBannerNum).visibility = View.GONE
            findViewById<ImageView>(R.id.img_v).visibility = View.VISIBLE
        }

        // The click listener opens the gallery with imgList serialized to JSON under "list",
        // whichever page was tapped.
        findViewById<Banner<Any, *>>(R.id.banner).setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any, position: Int) {
                val intent = Intent(this@PhaseCarDetailActivity, GalleryActivity::class.java)
                intent.putExtra("list", JSON.toJSONString(imgList))
                startActivity(intent)
            }

        })
    }

    private fun showCheckDetection() {
        // One-button notice shown after a successful report sign-up.
        DialogUtils.coustomPopupWindow(this,
                "您已报名",
                "当前车辆出具检测报告后，将会通知您查看",
                "知道了",
                false,
                "",
                null)

    }

    fun showKeyboadPopup(it: PhaseCarBean) {
        // A blank total is passed as "0"; the other fee settings and the future inquiry count come
        // straight from the bean. Confirm goes through confirmCilckLisenner to getOfferPhaseCar,
        // and the result arrives in offerLive.
        numberPopup = NumberKeyboard(this, if (TextUtils.isEmpty(it.totlePrice)) "0" else it.totlePrice, it.optType, it.serviceFee, it.infoServicep, it.infoServiceFixedFee, it.futureInquiryNum)
        numberPopup?.setPopupGravity(Gravity.BOTTOM)
        numberPopup?.setOnConfirmClickLisenner(confirmCilckLisenner)
        numberPopup?.showPopupWindow()
    }

    //计算器
    fun toCalculator(it: PhaseCarBean) {
        // Passes only the percentage and fixed-fee settings; the calculator receives no price.
        val intent = Intent(this, CalculatorActivity::class.java)
        intent.putExtra("key_service", it.infoServicep)
        intent.putExtra("fixed_fee_key", it.infoServiceFixedFee)
        startActivity(intent)
    }

    /**
     * Each argument is a View visibility constant applied to one bottom row.
     */
    private fun setBottomView(countDown: Int, indent: Int, vip: Int, upgrade: Int,isPackage:Int) {
        findViewById<LinearLayout>(R.id.ll_bottom_auction_count_down).visibility = countDown
        findViewById<LinearLayout>(R.id.ll_bottom_indent).visibility = indent
        findViewById<LinearLayout>(R.id.ll_bottom_vip).visibility = vip
        findViewById<LinearLayout>(R.id.llBottomUpgrade).visibility =upgrade
        findViewById<LinearLayout>(R.id.ll_bottom_package).visibility = isPackage
    }


    /**
     * Created with the activity, but it reads vehicleId on each confirm, so an offer goes to the
     * vehicle currently shown.
     */
    val confirmCilckLisenner = object : NumberKeyboard.OnConfirmClickLisenner {
        override fun OnClickLisenner(type: String, price: String) {
            model.getOfferPhaseCar(vehicleId, type, price)
        }

    }

    //倒计时
    private fun setTime(endTime: String) {
        // Parses endTime with the device's default locale and time zone. An unparseable or null
        // value throws before the timer is touched; the exception is caught and printed, so the
        // previous vehicle's countdown keeps running.
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var timel = System.currentTimeMillis()
        try {
            val dateStart = sdf1.parse(endTime)
            if (dateStart != null) {
                val oldTime = dateStart.time
                val times = oldTime - timel
                // A deadline at or before now shows zeros and starts no timer.
                // Each detail load, including previous/next vehicle, replaces the timer.
                // Cancelling first keeps two timers from writing to the same fields.
                countDown?.cancel()
                if (times > 0) {
                    countDown = object : CountDownTimer(times, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Hours are not wrapped at 24 and values have no zero padding, so
                            // 3,723,000 ms left shows 1, 2 and 3.
                            val hour = millisUntilFinished / (1000 * 60 * 60)
                            val minute = millisUntilFinished / (1000 * 60) % 60
                            val second = millisUntilFinished / 1000 % 60
                            findViewById<ShapeTextView>(R.id.stvHour).text = hour.toString()
                            findViewById<ShapeTextView>(R.id.stvMinute).text = minute.toString()
                            findViewById<ShapeTextView>(R.id.stvSecond).text = second.toString()
                        }

                        override fun onFinish() {
                            // At zero the fields show 0 rather than the values from the last tick.
                            setViewDownTime()
                        }
                    }
                    countDown?.start()
                } else {
                    //0时-0
                    setViewDownTime()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer ticks against this screen after it is destroyed.
        countDown?.cancel()
    }

    /**
     * 倒计时归零
     */
    fun setViewDownTime() {
        // Used both when the timer finishes and when the deadline has already passed.
        findViewById<ShapeTextView>(R.id.stvHour).text = "0"
        findViewById<ShapeTextView>(R.id.stvMinute).text = "0"
        findViewById<ShapeTextView>(R.id.stvSecond).text = "0"
    }


    fun damageTypeStr(damageTypeas: List<TypeBean>): String {
        // Joins the enum names with "、" between items only: [A, B, C] gives "A、B、C", a single item
        // has no separator, and an empty list gives an empty string.
        val buffer = StringBuffer()
        for (i in damageTypeas.indices) {
            buffer.append(damageTypeas[i].enumName)
            if (i != damageTypeas.size - 1) {
                buffer.append("、")
            }
        }
        return buffer.toString()
    }


}
