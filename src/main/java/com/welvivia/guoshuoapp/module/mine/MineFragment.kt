/*
 * Shows the signed-in user's account page and sends each entry on it to another screen. On every
 * resume it reads the cached user from Api, fills in the avatar and name, and asks MineModel for
 * fresh account data. That data comes back through userLive into setData, which fills the margin
 * amounts, car-status badges and level icon, and writes some values to SPUtils. init registers the
 * observers and then calls onViewclick, which reads views with view!!, so it needs the fragment's
 * view to exist. Some click handlers check verification from userInfo (set in onResume) and others
 * from userData (set by the userLive observer), so each sees whatever was stored last.
 */
package com.welvivia.guoshuoapp.module.mine

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseModelFragment
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.CurrUserData
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.ui.activity.WentiActivity
import com.welvivia.guoshuoapp.ui.addressmanager.AdressListActivity
import com.welvivia.guoshuoapp.ui.bankmanager.MyBankListActivity
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalInfoActivity
import com.welvivia.guoshuoapp.ui.feedback.FeedbackActivity
import com.welvivia.guoshuoapp.ui.findcar.FindCarListActivity
import com.welvivia.guoshuoapp.ui.freezemargin.FreezeMarginActivity
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity
import com.welvivia.guoshuoapp.ui.margin.MarginActivity
import com.welvivia.guoshuoapp.ui.mybill.MyBillActivity
import com.welvivia.guoshuoapp.ui.mycar.MyAllCarActivity
import com.welvivia.guoshuoapp.ui.mycar.MyApplyCerfitsActivity
import com.welvivia.guoshuoapp.ui.mycar.MyCompletedPullActivity
import com.welvivia.guoshuoapp.ui.mycar.MyRepairActivity
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarReportActivity
import com.welvivia.guoshuoapp.ui.setting.SettingActivity
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordActivity
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionActivity
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.jvm.JvmStatic

/**
 * 我的
 */
class MineFragment : BaseModelFragment<MineModel>() {
    /**
     * Cached user from Api, replaced on every onResume; the ivSignMargin handler reads
     * realNameVerified from it.
     */
    var userInfo: UserInfo? = null
    var inited = false
    override fun setLayoutId(): Int {
        return R.layout.activity_user
    }

    /**
     * The observers use this fragment as lifecycle owner, so they deliver only while it is active
     * and are removed when it is destroyed.
     */
    override fun init() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        //用户信息
        model.userLive.observe(this) {
            if (it != null) {
                //存储用户信息,需要随时更新
                userData = it
                setData(it)
            }
        }
        model.errLive.observe(this) { ToastUtils.show(it) }
        // Fires after the ivSignMargin handler calls getVipState. A true contractFlag switches
        // MainActivity to tab 1, and nothing happens if activity is null; otherwise
        // VipActivatedActivity opens instead.
        model!!.flagLive.observe(this) {
            if (it != null) {

                if (it.contractFlag) {
                    (activity as MainActivity?)?.setTabView(1)
                } else {
                    // Opened with an empty title, officeType 0 and contractId "0".
                    val i = Intent(activity, VipActivatedActivity::class.java)
                    i.putExtra("title", "")
                    i.putExtra("officeType", 0)
                    i.putExtra("contractId", "0")
                    startActivity(i)
                }

            }
        }
        onViewclick()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a sign-in or verification change made on another screen
        // shows here when the user returns.
        userInfo = Api.getUserInfo()
        if (userInfo != null) {
            // Only starts the request; its result comes back through the userLive observer into
            // setData.
            model.getMineInfo()
            userInfo?.let {
                if (!StringUtils.isEmpty(it.userUrl)) {
                    Glide.with(this).load(it.userUrl).into(view!!.findViewById<CircleImageView>(R.id.avatar))
                }
                // Falls back to the phone number when no username is set; either value is trimmed
                // before display.
                if (StringUtils.isEmpty(userInfo?.username)) {
                    view!!.findViewById<TextView>(R.id.userName).setText(it.phone.trim())
                } else {
                    view!!.findViewById<TextView>(R.id.userName).setText(it.username.trim())
                }
            }

        }


    }

    /**
     * Null until the first userLive value arrives; handlers that read it with ?. treat null as not
     * verified, or keep the default hotline.
     */
    var userData: CurrUserData? = null
    /**
     * Fills the screen from one account response; it is called only from the userLive observer, so
     * every field shows the latest server values.
     */
    private fun setData(userData: CurrUserData) {
        // The level icon is visible either way. An empty URL shows the bundled mipmap, and a URL
        // is loaded by Glide with that same mipmap as placeholder until the image arrives.
        if (TextUtils.isEmpty(userData.levelIconUrl)) {
            view!!.findViewById<ImageView>(R.id.qianyue).setImageResource(R.mipmap.iv_leve_icon)
            view!!.findViewById<ImageView>(R.id.qianyue).setVisibility(View.VISIBLE);
        } else {
            view!!.findViewById<ImageView>(R.id.qianyue).setVisibility(View.VISIBLE);
            Glide.with(this).load(userData.levelIconUrl).placeholder(R.mipmap.iv_leve_icon).into(view!!.findViewById<ImageView>(R.id.qianyue))
        }
        view!!.findViewById<TextView>(R.id.baozhengjinDongjie).text = DisplayUtil.formatDecimal(userData.freezeMargin)
        view!!.findViewById<TextView>(R.id.baozhengjinKeyong).text = DisplayUtil.formatDecimal(userData.avaMargin)
        // fineNum is turned into a Float with Float.valueOf before formatDecimal formats it.
        val f = java.lang.Float.valueOf(userData.fineNum)
        view!!.findViewById<TextView>(R.id.tvFineNum).text = DisplayUtil.formatDecimal(f)
        // These three values are written to the default SPUtils store on every refresh, replacing
        // what was stored before.
        SPUtils.getInstance().put("step", userData.step)
        SPUtils.getInstance().put("contractMargin", userData.contractMargin)
        SPUtils.getInstance().put("avaMargin", userData.avaMargin)
        // A badge shows only for a positive count. At zero it is set to GONE, so it takes no space
        // and shows no "0".
        if (userData.bePickUp > 0) {
            view!!.findViewById<TextView>(R.id.daiticheVal).text = userData.bePickUp.toString()
            view!!.findViewById<TextView>(R.id.daiticheVal).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<TextView>(R.id.daiticheVal).setVisibility(View.GONE)
        }
        if (userData.beTransfer > 0) {
            view!!.findViewById<TextView>(R.id.daiguohuVal).text = userData.beTransfer.toString()
            view!!.findViewById<TextView>(R.id.daiguohuVal).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<TextView>(R.id.daiguohuVal).setVisibility(View.GONE)
        }
        if (userData.transferred > 0) {
            view!!.findViewById<TextView>(R.id.yiguohuVal).text = userData.transferred.toString()
            view!!.findViewById<TextView>(R.id.yiguohuVal).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<TextView>(R.id.yiguohuVal).setVisibility(View.GONE)
        }
        // The total badge sums the three counts. For example, 2 awaiting pickup, 1 awaiting
        // transfer and 0 transferred shows "3", and all zeros hide it.
        val tatol = userData.bePickUp + userData.beTransfer + userData.transferred
        if (tatol > 0) {
            view!!.findViewById<TextView>(R.id.tvAll).setVisibility(View.VISIBLE)
            view!!.findViewById<TextView>(R.id.tvAll).text = tatol.toString()
        } else {
            view!!.findViewById<TextView>(R.id.tvAll).setVisibility(View.GONE)
        }
        //个人认证
        when (userData.realNameVerifiedIcon) {
            else -> {
                // CurrUserData gives the drawable resource id for its status here, unlike the
                // string status on UserInfo checked in the click handlers.
                view!!.findViewById<ImageView>(R.id.gerenRenzheng).setImageResource(userData.realNameVerifiedIcon)
            }
        }
    }

    /**
     * Registers one singleClick handler per entry. It runs once from init, so the handlers read
     * userInfo and userData when tapped, not when registered.
     */
    fun onViewclick() {
        singleClick(view!!.findViewById(R.id.fineLayout)) {
            activity?.let {
                val i = Intent(it, BreakContratActivity::class.java)
                it.startActivity(i)
            }
        }
        singleClick(view!!.findViewById(R.id.ivSignMargin)) {
            // "reviewing" and "verifiedSucc" both count as verified and lead to getVipState, whose
            // answer is handled by the flagLive observer. Any other value, or a null userInfo,
            // opens GuideActivity marked "unverified".
            if ("reviewing" == userInfo?.realNameVerified || "verifiedSucc" == userInfo?.realNameVerified) {
                model.getVipState()
            } else {
                val intent = Intent(activity, GuideActivity::class.java)
                intent.putExtra("whereCome", "unverified")
                startActivity(intent)

            }
        }
        singleClick(view!!.findViewById(R.id.tvMyCerfity)) {
            val intent = Intent(activity, GuideIdentifiActivity::class.java)
            intent.putExtra("whereCome", "verified")
            startActivity(intent)
        }
        singleClick(view!!.findViewById(R.id.bianji)) {
            activity?.let {
                val i = Intent(it, PersenalInfoActivity::class.java)
                it.startActivity(i)
            }
        }
        //个人认证
        singleClick(view!!.findViewById(R.id.gerenRenzheng)) {
            val intent = Intent(activity, GuideIdentifiActivity::class.java)
            intent.putExtra("whereCome", "verified")
            startActivity(intent)
        }
        //设置
        singleClick(view!!.findViewById(R.id.toTixing)) {
            activity?.let {
                val i = Intent(it, SettingActivity::class.java)
                it.startActivity(i)
            }

        }
        //微信认证
        singleClick(view!!.findViewById(R.id.qianyue)) {
            // Checks verified on userData, not userInfo. So until the first account response
            // arrives, a tap always opens GuideActivity marked "unverified".
            if ("reviewing" == userData?.verified || "verifiedSucc" == userData?.verified) {
                activity?.let {
                    val i = Intent(it, SignRecordActivity::class.java)
                    it.startActivity(i)
                }
            } else {
                val intent = Intent(activity, GuideActivity::class.java)
                intent.putExtra("whereCome", "unverified")
                startActivity(intent)
            }
        }
        //冻结保证金
        singleClick(view!!.findViewById(R.id.layoutMargin)) {
            // Checked through Api each time the entry is tapped. A user who is not verified gets
            // the verification prompt dialog instead of the margin screen.
            if (Api.getRealNameVerified()) {
                activity?.let {
                    val i = Intent(it, FreezeMarginActivity::class.java)
                    it.startActivity(i)
                }

            } else {
                showIndenDialog()
            }


        }
        //保证金余额
        singleClick(view!!.findViewById(R.id.layoutMarginBalance)) {
            // Same check as the frozen-margin entry, but it opens MarginActivity.
            if (Api.getRealNameVerified()) {
                activity?.let {
                    val i = Intent(it, MarginActivity::class.java)
                    it.startActivity(i)
                }

            } else {
                showIndenDialog()
            }

        }
        //待提车
        singleClick(view!!.findViewById(R.id.daitiche)) {
            activity?.let {
                val i = Intent(it, MyApplyCerfitsActivity::class.java)
                it.startActivity(i)
            }

        }
        //待过户
        singleClick(view!!.findViewById(R.id.daiguohu)) {
            activity?.let {
                val i = Intent(it, MyRepairActivity::class.java)
                it.startActivity(i)
            }

        }
        //已过户
        singleClick(view!!.findViewById(R.id.yiguohu)) {
            activity?.let {
                val i = Intent(it, MyCompletedPullActivity::class.java)
                it.startActivity(i)
            }

        }
        //全部车源
        singleClick(view!!.findViewById(R.id.toChengjiao)) {
            activity?.let {
                val i = Intent(it, MyAllCarActivity::class.java)
                it.startActivity(i)
            }
        }

        //我的银行卡
        singleClick(view!!.findViewById(R.id.wodeyinhangka)) {
            activity?.let {
                val i = Intent(it, MyBankListActivity::class.java)
                it.startActivity(i)
            }
        }
        //我的订阅
        singleClick(view!!.findViewById(R.id.wodedingyue)) {
            activity?.let {
                val i = Intent(it, SubscriptionActivity::class.java)
                it.startActivity(i)
            }
        }
        //我的账单
        singleClick(view!!.findViewById(R.id.mybill)) {
            activity?.let {
                val i = Intent(it, MyBillActivity::class.java)
                it.startActivity(i)
            }
        }
        //我的地址
        singleClick(view!!.findViewById(R.id.tvMyAddress)) {
            activity?.let {
                val i = Intent(it, AdressListActivity::class.java)
                it.startActivity(i)
            }

        }
        //检测报告
        singleClick(view!!.findViewById(R.id.jiancebaogao)) {
            activity?.let {
                val i = Intent(it, PeriodCarReportActivity::class.java)
                it.startActivity(i)
            }

        }
        //常见问题
        singleClick(view!!.findViewById(R.id.changjianwenti)) {
            activity?.let {
                val i = Intent(it, WentiActivity::class.java)
                it.startActivity(i)
            }
        }
        //我的意见
        singleClick(view!!.findViewById(R.id.tvMyIdea)) {
            activity?.let {
                val i = Intent(it, FeedbackActivity::class.java)
                it.startActivity(i)
            }
        }
        //找车源
        singleClick(view!!.findViewById(R.id.tvFindCar)) {
            activity?.let {
                val i = Intent(it, FindCarListActivity::class.java)
                it.startActivity(i)
            }
        }
        //我的车源
        singleClick(view!!.findViewById(R.id.tvMyPhaseCar)) {
            // Starts MainActivity again with tab 3 and the is_come flag, rather than switching
            // tabs on the current MainActivity as the flagLive observer does.
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("tab", 3)
            intent.putExtra("is_come", true)
            startActivity(intent)
        }
        //我的客服
        singleClick(view!!.findViewById(R.id.tvMyService)) {
            //客服电话
            var msg = "400-000-0000"
            // Starts with the general title and hotline. Both are replaced by the personal adviser
            // only when name and phone are both non-empty. For example, name "A" and phone "123"
            // give the message "A:123" and dial 123.
            var title = "客服电话"
            // Kept apart from msg because msg may hold "name:phone", while only the bare number
            // can go into the tel: URI.
            var servicePhone: String = msg
            userData?.let {
                if (!TextUtils.isEmpty(it.personUserName)) {
                    if (!TextUtils.isEmpty(it.personUserPhone)) {
                        title = "专属顾问"
                        servicePhone = it.personUserPhone ?: ""
                        msg = it.personUserName + ":" + servicePhone
                    }
                }
            }
            DialogUtils.coustomPopupWindow(activity, title, msg, "拨打", true, "取消"
            ) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so it needs no call permission.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$servicePhone"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

    }

    /**
     * Built on the first call to showIndenDialog and reused afterwards, so its click listeners are
     * attached only once.
     */
    private var dialog_to_indent: Dialog? = null
    var mainActivity: MainActivity? = null
    private fun showIndenDialog() {
        if (dialog_to_indent == null) {
            // Inflated with a null parent; DialogUtils.dialog_dis then wraps the inflated view in
            // the Dialog.
            val inflate = LayoutInflater.from(activity).inflate(R.layout.layout_renzheng, null)
            dialog_to_indent = DialogUtils.dialog_dis(activity, inflate)
            inflate.findViewById<View>(R.id.tv_dialog_cancel_indent).setOnClickListener { dialog_to_indent?.dismiss() }
            // Confirming closes the dialog first and then opens GuideActivity marked "unverified",
            // the same screen the other unverified paths open.
            inflate.findViewById<View>(R.id.tv_dialog_to_indent).setOnClickListener {
                dialog_to_indent?.dismiss()
                val intent = Intent(activity, GuideActivity::class.java)
                intent.putExtra("whereCome", "unverified")
                startActivity(intent)
            }
        }
        // Shown on every call, including the first one, right after it is built.
        dialog_to_indent?.show()
    }

    /**
     * Applies the init bar settings again (full screen, light status text, navigation bar hidden)
     * whenever the fragment becomes visible after being hidden. The hidden state is logged each
     * time.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i("mine_fragment", "--------------hidden---------------$hidden")
        if (!hidden) {
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .statusBarDarkFont(false)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from Api and MineModel
         * once it is running.
         */
        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}
