/*
 * Shows the settlement amount for one contract and routes the user to withdraw, renew or view
 * return records. The contract id comes from the launching intent, and SettlementModel loads the
 * settlement data into detailData, which fills accountBean and the amount label. The refund and
 * signed buttons first need real-name verification, then ask the separate MarginModel for a status
 * check. LiveData observers turn each check result into a ReturnPopup, a reContractBailOptions
 * call that leads on to RenewActivity, or a restricted-account dialog.
 */
package com.welvivia.guoshuoapp.ui.settlementcenter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.AccountingBean
import com.welvivia.guoshuoapp.ui.activity.RecordReturnActivity
import com.welvivia.guoshuoapp.ui.activity.RenewActivity
import com.welvivia.guoshuoapp.ui.margin.MarginModel
import com.welvivia.guoshuoapp.ui.margin.MarginRepository
import com.welvivia.guoshuoapp.ui.popup.AccountingPopup
import com.welvivia.guoshuoapp.ui.popup.ReturnPopup
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

import org.koin.android.ext.android.getKoin

class SettlementCenterActivity : BaseModelActivity<SettlementModel>() {
    /**
     * Built here from the Koin MarginRepository rather than supplied by BaseModelActivity, so its
     * LiveData is observed separately below.
     */
    val maginMode = MarginModel(getKoin().get<MarginRepository>())
    lateinit var contractId: String
    /**
     * Stays null until detailData first emits, and the question and withdraw-pass handlers do
     * nothing while it is null.
     */
    var accountBean: AccountingBean? = null
    override fun setLayoutId(): Int = R.layout.selltement_center_layout

    override fun init() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarColor(R.color.border_blue2)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        findViewById<TextView>(R.id.rightBtn).text = "结算"

        // With no contractId extra the screen finishes, and the return stops contractId, a
        // lateinit, from being read before it is set.
        intent.getStringExtra("contractId")?.let {
            contractId = it
        } ?: run {
            finish()
            return
        }
        // The request starts before the observers are attached, but LiveData hands its latest
        // value to an observer once it becomes active.
        model.getModelSettlePage(contractId)
        findViewById<TextView>(R.id.rightBtn).singleClick {
            startActivity(Intent(this,RecordReturnActivity::class.java).apply {
                putExtra("contractId",contractId)
            })
        }
        findViewById<TextView>(R.id.refund).singleClick {
            // Checked on the device before any network status check is made.
            if (!Api.getRealNameVerified()) {
                ToastUtils.show("您未实名认证，请先认证！")
                return@singleClick
            }

            // The answer arrives through either checkWithdrawPass or refuseWithdraw, both observed
            // below.
            maginMode.checkWithdrawStatus()
        }

        findViewById<TextView>(R.id.signed).singleClick {
            if (!Api.getRealNameVerified()) {
                ToastUtils.show("您未实名认证，请先认证！")
                return@singleClick
            }

            // The answer arrives through either checkRechangPass or refuseRechange.
            maginMode.checkRechangStatus()
        }

        findViewById<ImageView>(R.id.question).singleClick {
            accountBean?.let { item ->
                AccountingPopup(
                    this@SettlementCenterActivity,
                    item.settleAmount,
                    item.ruleAmount,
                    item.count,
                    item.realCount,
                    item.cutAmount,
                    item.checkedAmount
                ).showPopupWindow()
            }
        }


        model.detailData.observe(this) {
            accountBean = it
            findViewById<TextView>(R.id.tvAmount).text = "¥" + DisplayUtil.formatDecimal(it.settleAmount)
        }

        // Uses the settleAmount loaded earlier, so nothing opens if settlement data has not
        // arrived yet.
        maginMode.checkWithdrawPass.observe(this) {
            accountBean?.let { item ->
                ReturnPopup(this@SettlementCenterActivity, item.settleAmount.toString(), contractId).showPopupWindow()
            }
        }

        model.succData.observe(this) {
            startActivity(Intent(this,RenewActivity::class.java).apply {
                putExtra("contractId",contractId)
            })
        }

        // Renewal chain: signed button, then checkRechangStatus, then this pass, then
        // reContractBailOptions, then succData, which opens RenewActivity.
        maginMode.checkRechangPass.observe(this) {
            model.reContractBailOptions(contractId)
        }

        maginMode.refuseWithdraw.observe(this) {
            showHihtDialog("提现")
        }

        maginMode.refuseRechange.observe(this) {
            showHihtDialog("充值")
        }
    }

    /**
     * msg is placed inside the restricted-account message, so one dialog serves both the withdraw
     * refusal and the recharge refusal.
     */
    fun showHihtDialog(msg: String) {
        DialogUtils.coustomPopupWindow(
            this@SettlementCenterActivity,
            "提示",
            "您当前账号受限暂不能${msg}，请联系客服！",
            "知道了",
            false,
            "",
            null
        )
    }
}
