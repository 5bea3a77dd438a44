/*
 * Turns a tap on a home-page image banner into navigation. OnBannerClick looks up the tapped
 * HomeBannerBean by position in the same list BannerObserver gave the banner adapter, then
 * branches on linkType. "outside" opens targetUrl in WebViewActivity. "inside" branches again on
 * targetType to start a screen, to switch the host activity's tab through setTabView, or first to
 * send a user with no login token to LoginActivity. Every action runs through the fragment held by
 * the observer that built this listener.
 */
package com.welvivia.guoshuoapp.module.home

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.count_dowm.CountDownActivity
import com.welvivia.guoshuoapp.module.count_dowm.PrePareActivity
import com.welvivia.guoshuoapp.module.count_dowm.RandomActivity
import com.welvivia.guoshuoapp.ui.activity.WebViewActivity
import com.welvivia.guoshuoapp.ui.bankmanager.MyBankListActivity
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalInfoActivity
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.mybill.MyBillActivity
import com.welvivia.guoshuoapp.ui.mycar.MyAllCarActivity
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionActivity
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity
import com.youth.banner.listener.OnBannerListener

/**
 * The observer is held only to reach its fragment; banners must be the list the banner shows, so
 * that a position maps to the right bean.
 */
class BannerClickListener(
    private val observer: BannerObserver,
    private val banners: List<HomeBannerBean>
) : OnBannerListener<Any> {

    /**
     * The data argument is not used; the bean is read again from banners by position. A linkType
     * or targetType not listed in the when blocks falls through, and the tap does nothing.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val fragment = observer.fragment
        Log.i("banner", "position == $position")
        // Indexing throws IndexOutOfBoundsException if position is outside banners, so this
        // listener must be paired with the same list the adapter displays.
        val bean = banners[position]
        if (bean != null && bean.linkType != null) {
            when (bean.linkType) {
                "outside" -> {//外链形式：targetUrl字段为跳转地址
                    // For an external link, targetUrl is converted with toString and passed as the
                    // linkUrl extra; a null targetUrl leaves the tap without effect.
                    val targetUrl = bean.targetUrl
                    if (targetUrl != null) {
                        val startIntent = Intent(
                            fragment.activity,
                            WebViewActivity::class.java
                        )
                        startIntent.putExtra("linkUrl", targetUrl.toString())
                        fragment.startActivity(startIntent)
                    }
                }

                "inside" -> {//自身页面形式：targetType字段为页面名称
                    // For an internal page, an empty or null targetType ends the click here.
                    val targetType = bean.targetType
                    if (TextUtils.isEmpty(targetType)) {
                        return
                    }
                    if (targetType == null) return
                    when (targetType) {
                        "personalCenter" -> {
                            // Without a stored login token, the user goes to LoginActivity with
                            // back_to_main set to false and the task-clear flag, and the tab
                            // switch is skipped; the myFocus and myBid branches repeat this guard.
                            if (TextUtils.isEmpty(Api.getLoginToken())) {
                                val intentLogin =
                                    Intent(fragment.mActivity, LoginActivity::class.java)
                                intentLogin.putExtra("back_to_main", false)
                                intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                fragment.startActivity(intentLogin)
                                return
                            }
                            // Index 4 is passed to setTabView only when the fragment's mActivity
                            // is not null.
                            fragment.mActivity?.setTabView(4)
                        }

                        "myFocus" -> {
                            if (TextUtils.isEmpty(Api.getLoginToken())) {
                                val intentLogin =
                                    Intent(fragment.mActivity, LoginActivity::class.java)
                                intentLogin.putExtra("back_to_main", false)
                                intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                fragment.startActivity(intentLogin)
                                return
                            }
                            // myFocus and myBid both pass index 3, so both banners lead to the
                            // same tab.
                            fragment.mActivity?.setTabView(3)
                        }

                        "myBid" -> {
                            if (TextUtils.isEmpty(Api.getLoginToken())) {
                                val intentLogin =
                                    Intent(fragment.mActivity, LoginActivity::class.java)
                                intentLogin.putExtra("back_to_main", false)
                                intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                fragment.startActivity(intentLogin)
                                return
                            }
                            fragment.mActivity?.setTabView(3)
                        }

                        "mySubscription" -> {
                            // The safe call on fragment.activity means a fragment detached from
                            // its activity ignores the tap; the later branches that start
                            // activities the same way behave alike.
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    SubscriptionActivity::class.java
                                )
                            )
                        }

                        "rechargeMargin" -> {

                            // Real-name verification is required here: otherwise fragment.toCA
                            // gets the activity and a prompt asking the user to verify first, and
                            // VipActivatedActivity is not opened.
                            if (!Api.getRealNameVerified()) {
                                fragment.activity?.let {
                                    fragment.toCA(
                                        it, "您未实名认证，请先认证！"
                                    )
                                }
                                return
                            }
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    VipActivatedActivity::class.java
                                )
                            )
                        }

                        "transactionVehicle" -> {
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    MyAllCarActivity::class.java
                                )
                            )
                        }

                        "presaleAuctionList" -> {
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    PrePareActivity::class.java
                                )
                            )
                        }

                        "countdownBidList" -> { //即时竞价列表页面
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    CountDownActivity::class.java
                                )
                            )
                        }

                        "auctionGroupList" -> {
                            // This switches to tab index 2 instead of starting an activity, with
                            // no login check.
                            fragment.mActivity?.setTabView(2)
                        }

                        "arbitraryAuctionList" -> {//任意竞价列表页面
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    RandomActivity::class.java
                                )
                            )
                        }

                        "myCertification" -> {//我的认证
                            // startActivity is called on the fragment itself rather than its
                            // activity, passing whereCome = "unverified" to GuideIdentifiActivity.
                            val intentIdentify =
                                Intent(fragment.activity, GuideIdentifiActivity::class.java)
                            intentIdentify.putExtra("whereCome", "unverified")
                            fragment.startActivity(intentIdentify)
                        }

                        "myBill" -> {//我的账单
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    MyBillActivity::class.java
                                )
                            )
                        }

                        "userInfo" -> {//我的信息
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    PersenalInfoActivity::class.java
                                )
                            )
                        }

                        "myBankCard" -> {//我的银行卡
                            fragment.activity?.startActivity(
                                Intent(
                                    fragment.activity,
                                    MyBankListActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
