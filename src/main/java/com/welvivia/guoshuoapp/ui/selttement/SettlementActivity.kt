/*
 * Shows a contract's margin settlement page and lets the user apply for a refund. init wires
 * observers to SettleMargnModel's three LiveData, and every onStart refetches the page data. The
 * latest PageSettlteBean is kept so the bottom button can act on its btnType and amount.
 */
package com.welvivia.guoshuoapp.ui.selttement

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PageSettlteBean
import com.welvivia.guoshuoapp.ui.activity.RecordReturnActivity
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class SettlementActivity : BaseModelActivity<SettleMargnModel>() {

    lateinit var contractId: String

    var settleBean: PageSettlteBean? = null

    override fun setLayoutId(): Int = R.layout.settlement_center_layout

    /**
     * Runs on each return to the foreground, so figures refresh after coming back from the record
     * or breach screens; init must have set contractId first.
     */
    override fun onStart() {
        super.onStart()
        model.settlePageInfo(contractId)
    }

    override fun init() {
        showfullPop()
        ImmersionBar.with(this).transparentBar()
            .flymeOSStatusBarFontColor(R.color.white).statusBarColor(R.color.yellow_arc)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(true).init()

        // A missing contract_id extra throws here through !!.
        contractId = intent.getStringExtra("contract_id")!!
        model.errLive.observe(this){
            disfullPop()
           ToastUtils.show(it)
        }
        // The posted message is ignored; a fixed success toast shows and the screen closes.
        model.refundLive.observe(this){
            ToastUtils.show("申请退款成功")
            finish()
        }
       model.settleLive.observe(this){
           it?.let {
               settleBean = it
               // Amounts are the raw server strings with a prefix, so a waitSettleAmount of 100
               // appears as ¥100.
               findViewById<TextView>(R.id.tvSettleAmount).text = "¥"+it.waitSettleAmount
               findViewById<TextView>(R.id.tvFreezeNum).text = it.freezeCount.toString()
               findViewById<TextView>(R.id.tvContratAmount).text = "¥"+it.waitPayBreakAmount
               findViewById<Button>(R.id.bottomBtn).text = it.btnTip
               // Only type 2 restyles the button, replacing btnTip with a fixed notice, greying it
               // and marking it not clickable.
               when(it.btnType){
                   "2"->{
                       findViewById<Button>(R.id.bottomBtn).text = "有冻结中台次不可申退"
                       findViewById<Button>(R.id.bottomBtn).isClickable = false
                       findViewById<Button>(R.id.bottomBtn).setTextColor(ContextCompat.getColor(this, R.color.gray_c))
                       findViewById<Button>(R.id.bottomBtn).background = ContextCompat.getDrawable(
                           this,R.drawable.shape_f3_r20)
                   }
               }
           }
           disfullPop()
       }
        findViewById<TextView>(R.id.rightBtn).singleClick {
               val intent = Intent(this,RecordReturnActivity::class.java)
               intent.putExtra("contractId",contractId)
               startActivity(intent)
        }
        findViewById<Button>(R.id.bottomBtn).singleClick {
            settleBean?.let {
                // Type 0 sends the refund with the stored amount, type 1 opens the breach payment
                // screen, and any other type, or no loaded bean, does nothing.
                if ("0" == it.btnType) {
                    model.refundMargin(contractId,it.waitSettleAmount)

                }else if ("1"==it.btnType){
                    startActivity(Intent(this, BreakContratActivity::class.java))
                }

            }
        }


    }

}
