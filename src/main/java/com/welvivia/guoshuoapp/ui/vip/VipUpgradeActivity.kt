/*
 * Shows the figures for opening, upgrading or renewing a VIP contract package, then sends the user
 * on to settle or pay. init reads the VipVerifyResult and rule id from the launching intent and
 * requests VipUpgradeInfo through the model. It observes three LiveData streams: data fills the
 * screen through updateView, noPay returns to MainActivity, and errData shows a toast. The submit
 * button acts only after updateView has stored mVipUpgradeInfo, and opeFlag decides between a
 * settle call and the payment screen. An EventBus subscription, registered in init and removed in
 * onDestroy, closes the screen with RESULT_OK when a VipPayEvent reports success.
 */
package com.welvivia.guoshuoapp.ui.vip

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PayNeedBean
import com.welvivia.guoshuoapp.model.bean.VipUpgradeInfo
import com.welvivia.guoshuoapp.model.bean.VipVerifyResult
import com.welvivia.guoshuoapp.model.event.VipPayEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.ui.payfixemargin.PayFixeMargnActivity
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.singleClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipUpgradeActivity : BaseModelActivity<VipUpgradeModel>() {
    /**
     * Toggled by the uncheck_num_ll row. True shows uncheck_num_content_ll with the down arrow;
     * false hides it.
     */
    var isExpend = false //未审核合约展开

    /**
     * Null until the first data emission, and while it is null the submit button does nothing.
     */
    var mVipUpgradeInfo: VipUpgradeInfo? = null

    /**
     * Assigned from the intent extra in init before any other use.
     */
    lateinit var mFrom: VipVerifyResult
    lateinit var mRuleId: String
    lateinit var uncheckAdapter: VipUpdateUncheckAdapter
    var mTitle = ""

    override fun setLayoutId(): Int = R.layout.activity_vip_upgrade

    override fun init() {
        EventBus.getDefault().register(this)
        val tvTitle= findViewById<TextView>(R.id.tvTitle)
        intent?.let {
            // Both the key and a non-null value are required. The return inside let leaves init
            // itself, so a missing extra finishes the screen before any listener, request or
            // observer is set up.
            if (it.hasExtra("data") && it.getSerializableExtra("data") != null) {
                mFrom = it.getSerializableExtra("data") as VipVerifyResult
                mRuleId = it.getStringExtra("ruleId") ?: ""
            } else {
                finish()
                return
            }
        }
        mFrom.let {
            // officeType picks the title text. A value that matches none of the three VipFragment
            // constants leaves the layout's title unchanged.
            when (it.officeType) {
                VipFragment.TYPE_OFFICE_0 -> {
                    tvTitle.text = "开通"
                }
                VipFragment.TYPE_OFFICE_1 -> {
                    tvTitle.text = "升级"
                }
                VipFragment.TYPE_OFFICE_2 -> {
                    tvTitle.text = "续签"
                }
            }
        }
        val submitBtn = findViewById<TextView>(R.id.submit)
        submitBtn.singleClick {
            mVipUpgradeInfo?.let {mUpgradeInfo->
                if (mUpgradeInfo.opeFlag == 0) {//结算
                    showLoading("正在加载，请稍候...")
                    model.settleNewContract(mUpgradeInfo.ruleId, mUpgradeInfo.officeType.toString(), mUpgradeInfo.contractId, mUpgradeInfo.contractedIds, mUpgradeInfo.waitSettleAmountTotal, mUpgradeInfo.freezeCountTotal.toString(),
                            mUpgradeInfo.spareAmount.toString())
                } else {
                    // opeFlag 1 hands the amounts to PayFixeMargnActivity and closes this screen.
                    // Any other flag makes the click do nothing.
                    if (mUpgradeInfo.opeFlag == 1) {//跳转支付页
                        val paybean = PayNeedBean(
                                mUpgradeInfo.officeType,
                                mUpgradeInfo.waitPayAmount,     //需交保证金
                                mUpgradeInfo.ruleId,
                                mUpgradeInfo.contractId,
                                mUpgradeInfo.contractedIds,
                                mUpgradeInfo.waitSettleAmountTotal,
                                mUpgradeInfo.freezeCountTotal.toString()       //已冻结台次
                        )
                        // For officeType 0 no earlier contract ids are sent, and blank amounts
                        // become "0", so neither amount is passed empty.
                        if (paybean.officeType == 0) {
                            paybean.contractedIds = ""
                            if (TextUtils.isEmpty(paybean.waitPayAmount)) paybean.waitPayAmount = "0"
                            if (TextUtils.isEmpty(paybean.waitSettleAmountTotal)) paybean.waitSettleAmountTotal = "0"
                        }
                        val t = Intent(this, PayFixeMargnActivity::class.java)
                        t.putExtra("freeze_bean", paybean)
                        startActivity(t)
                        finish()
                    }
                }
            }
        }
        val uncheckNumLl = findViewById<LinearLayout>(R.id.uncheck_num_ll)
        uncheckNumLl.singleClick {
            //未审核展开收起
            isExpend = !isExpend
            findViewById<ImageView>(R.id.uncheck_num_more).setImageResource(
                    if (isExpend) R.mipmap.icon_arrow_down_gary else R.mipmap.icon_more
            )
            findViewById<LinearLayout>(R.id.uncheck_num_content_ll)?.let {
                it.visibility = if (isExpend) View.VISIBLE else View.GONE
            }
        }
        findViewById<TextView>(R.id.uncheck_desc).text = getString(R.string.uncheck_pkg_desc)
        // Scrolling is turned off in both directions, so the list never scrolls by itself.
        findViewById<RecyclerView>(R.id.uncheck_rv).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        uncheckAdapter = VipUpdateUncheckAdapter(this)
        findViewById<RecyclerView>(R.id.uncheck_rv).adapter = uncheckAdapter
        // The full-screen overlay stays up until the first data or error emission, and both of
        // those call disfullPop.
        showfullPop()
        model.getVipUpgradeInfo(mRuleId, mFrom.officeType.toString(), mFrom.contractId)
        model.data.observe(this, Observer {
            disfullPop()
            updateView(it)
        })
        // Opens MainActivity with the tab extra set to 1, then closes this screen.
        model.noPay.observe(this, Observer {
            hideLoading()
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("tab", 1)
            })
            finish()
        })
        model.errData.observe(this, Observer {
            hideLoading()
            disfullPop()
            ToastUtils.showShort("$it")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. A failed payment leaves this screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResultEvent(event: VipPayEvent) {
        if (event.success) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Null data changes nothing. Otherwise it stores the info for the submit button, rewrites the
     * summary fields and replaces the adapter's rows with contractedList.
     */
    fun updateView(data: VipUpgradeInfo?) {
        data?.let {
            mVipUpgradeInfo = data
            findViewById<TextView>(R.id.uncheck_margin_price)?.text = DisplayUtil.formatDouble(data.waitSettleAmountTotal)
            findViewById<TextView>(R.id.frozen_times).text = "${data.freezeCountTotal}"
            findViewById<TextView>(R.id.can_times).text = data.remaindCountTotal
            findViewById<TextView>(R.id.period_times).text = "${data.futureCountTotal}"
            findViewById<TextView>(R.id.uncheck_num).text = "${data.recordCount}"
            uncheckAdapter.setNewData(data.contractedList)

            // Package name, terms and margin come from contractRule. When it is null they keep
            // their previous text.
            data.contractRule?.let {rule->
                findViewById<TextView>(R.id.vip_pkg_name).text = rule.ruleName
                findViewById<TextView>(R.id.vip_pkg_desc).text = "${rule.period}签约期限"
                findViewById<TextView>(R.id.vip_pkg_desc1).text = "${rule.count}台循环参拍台次"
                findViewById<TextView>(R.id.vip_pkg_desc2).text = getString(R.string.vip_upgrade_period, rule.futureCount.toString())
                findViewById<TextView>(R.id.new_pkg_margin).text = "${DisplayUtil.formatDouble(rule.amount)}元"
                findViewById<TextView>(R.id.vip_margin_price).text = "${DisplayUtil.formatDouble(rule.amount)}元"
            }
            findViewById<TextView>(R.id.new_pkg_can_times).text = "${data.avaCount}台次"
            // A positive frozen count gets a leading minus: 3 shows "-3台次", while 0 shows "0台次".
            findViewById<TextView>(R.id.frozen_times2).text = "${if (data.freezeCountTotal > 0) "-" else ""}${data.freezeCountTotal}台次"
            // The net available count is avaCount minus the frozen count, so 10 available with 3
            // frozen shows "7台次".
            findViewById<TextView>(R.id.total_can_times).text = "${data.avaCount - data.freezeCountTotal}台次"
            findViewById<TextView>(R.id.margin_withholding).text = "${DisplayUtil.formatDouble(data.waitSettleAmountTotal)}元"
            // waitPayAmount is shown unformatted in both total_pay and total_need_pay, while the
            // withheld margin above goes through DisplayUtil.formatDouble.
            findViewById<TextView>(R.id.total_pay).text = "${data.waitPayAmount}元"
            findViewById<TextView>(R.id.left_money).text = "${data.spareAmount}元"
            findViewById<TextView>(R.id.total_need_pay).text = "${data.waitPayAmount}元"
        }
    }
}
