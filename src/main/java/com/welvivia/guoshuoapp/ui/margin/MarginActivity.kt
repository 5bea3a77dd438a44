/*
 * Shows the available margin balance and the amount being cashed out, and routes the withdraw,
 * recharge and detail buttons. Withdraw and recharge each take two steps. The button asks the
 * model for a status check, and the model answers on either a pass or a refuse LiveData. A
 * withdrawal pass then requests the bank card list, and bankLive chooses between the withdrawal
 * screen and an add-card dialog. onResume reloads the balance through currUserInfo, so it is
 * current on first start and after returning from another screen.
 */
package com.welvivia.guoshuoapp.ui.margin

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.AvaMarginBean
import com.welvivia.guoshuoapp.model.bean.BankListBean
import com.welvivia.guoshuoapp.ui.bankmanager.AddBankActivityStepOne
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity
import com.welvivia.guoshuoapp.ui.rechangemargin.RechangeMarginAct
import com.welvivia.guoshuoapp.ui.withdrawal.WithDrawalFirstAct
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class MarginActivity : BaseModelActivity<MarginModel>() {
    /**
     * Formatted balance, empty until infoLive delivers; it is passed as the balance extra to the
     * recharge screen.
     */
    var avaMargin:String=""
    override fun setLayoutId(): Int = R.layout.margin_layout

    override fun  init() {

        // Transparent bars with a blue status bar; the navigation bar is hidden.
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarColor(R.color.blue_4a71eb)
            .autoDarkModeEnable(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(true)
            .init()
        // Dismissed by infoLive or errorLive once the onResume request returns.
        showfullPop()
        model.errorLive.observe(this,object : Observer<String?>{
            override fun onChanged(it: String?) {
                disfullPop()
                ToastUtils.show(it)
            }

        })
        model.bankLive.observe(this,object : Observer<BankListBean?>{
            override fun onChanged(it: BankListBean?) {
                // The popup shown before the bank list request is dismissed in both branches. A
                // non-empty card list goes straight to withdrawal; otherwise a dialog offers to
                // add a card.
                if(it != null && it.list != null && it.list!!.size>0){
                    val it = Intent(this@MarginActivity, WithDrawalFirstAct::class.java)
                    startActivity(it)
                    disfullPop()
                }else{
                    disfullPop()
                    DialogUtils.coustomPopupWindow(this@MarginActivity, null,
                        "使用提现功能需要添加一张银行储蓄卡","添加银行卡",true,"取消",
                        object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                val intent = Intent(this@MarginActivity, AddBankActivityStepOne::class.java)
                                startActivity(intent)
                            }

                        })
                }
            }

        })

        model.infoLive.observe(this,object : Observer<AvaMarginBean?>{
            override fun onChanged(it: AvaMarginBean?) {
                disfullPop()
                // Expects a non-null bean, because the value is unwrapped with !!.
                avaMargin = DisplayUtil.formatDecimal2(it!!.avaMargin.toBigDecimal())
                findViewById<TextView>(R.id.amount).text ="¥"+avaMargin
                findViewById<TextView>(R.id.tvRechaging).text ="提现中金额：${it.cashoutMoney}元"
            }

        })

        findViewById<TextView>(R.id.toTixian).singleClick {

            // The result arrives on checkWithdrawPass or refuseWithdraw.
            model.checkWithdrawStatus()
        }
        findViewById<TextView>(R.id.toChongzhi).singleClick {

            model.checkRechangStatus()
        }
        findViewById<TextView>(R.id.tomingxi).singleClick {
            startActivity(Intent(this@MarginActivity, AmountDetailListAct::class.java))
        }
        findViewById<ImageView>(R.id.ivBack).singleClick {
            finish()
        }
        model.checkWithdrawPass.observe(this,object : Observer<Any?>{
            override fun onChanged(it: Any?) {
                // Shows the popup again for the bank card request; bankLive or errorLive dismisses
                // it.
                showfullPop()
                model.bankCardList()
            }
        })
        model.checkRechangPass.observe(this,object : Observer<Any?>{
            override fun onChanged(it: Any?) {
                val it = Intent(this@MarginActivity, RechangeMarginAct::class.java)
                // Opens the recharge screen with type 1 and the current formatted balance.
                it.putExtra("type",1)
                it.putExtra("balance",avaMargin)
                startActivity(it)
            }
        })

        //限制提现
        model.refuseWithdraw.observe(this,object : Observer<String?>{
            override fun onChanged(it: String?) {
                // The literal is the receiver, so a null code matches no branch. Codes other than
                // these two show nothing.
                if("CODENOWITHDRAWAL".equals(it)) {
                    showHihtDialog("提现")
                }else if("HASFINE".equals(it)){
                    DialogUtils.coustomPopupWindow(this@MarginActivity, "提示",
                        "您当前有未缴纳的违约金罚款，暂不可提现，请先去缴纳！","去缴纳",
                        true,"取消", object : View.OnClickListener{
                            override fun onClick(it: View?) {
                                val intent = Intent(this@MarginActivity, BreakContratActivity::class.java)
                                startActivity(intent)
                            }

                        })
                }
            }

        })

        //限制充值
        model.refuseRechange.observe(this,object : Observer<Any?>{
            override fun onChanged(it: Any?) {
                // Any refusal value shows the same restriction dialog.
                showHihtDialog("充值")
            }

        })
    }
    /**
     * Builds a one-button notice with msg inserted into the restriction text; no second button and
     * no click action are given.
     */
    fun showHihtDialog(msg:String){

        DialogUtils.coustomPopupWindow(this, "提示",
            "您当前账号受限暂不能"+msg+"，请联系客服！","知道了",false,"",null)
    }
    override fun onResume() {
        super.onResume()
        // Runs after init on first start and on every later return, for example after withdrawing
        // or recharging.
        model.currUserInfo()
    }
}
