/*
 * Shows one fine record. The record id comes from the "contrats_id" intent extra, and the screen
 * closes at once if that extra is missing or empty. Otherwise it asks the model to load the
 * detail, shows any error from errLive as a toast, and fills the text views when recordDetail
 * emits. The observers are added after the request starts, but LiveData still passes the latest
 * value to an observer once it becomes active.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.hjq.toast.ToastUtils

class PayContratDetailActivity : BaseModelActivity<BreakContratModel>(){
    override fun setLayoutId(): Int {
        return R.layout.contrat_detail_layout
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.yellow_arc)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        var recordId = intent.getStringExtra("contrats_id")
        // Finishing and returning here means no request is sent without an id.
        if (TextUtils.isEmpty(recordId)){
            this.finish()
            return
        }
        model.getRecordDetail(recordId)
        model.errLive.observe(this, Observer { ToastUtils.show(it) })
        model.recordDetail.observe(this, Observer {
            it?.let {
                // The amount is shown with a leading minus sign.
                findViewById<TextView>(R.id.tvBalance).setText("-${it.amount}")
                findViewById<TextView>(R.id.tvOperType).setText(it.fineTypeName)
                findViewById<TextView>(R.id.tvOperType2).setText(it.fineTypeName)
                // Only a payStatus of "1" is shown as paid; any other value, null included, is
                // shown as unpaid.
                findViewById<TextView>(R.id.tvStatus).setText(if ("1" == it.payStatus) "已支付" else "未支付")
                findViewById<TextView>(R.id.tvCarNo).setText(it.vehicleNo)
                findViewById<TextView>(R.id.tvCarBranch).setText(it.vehicleType)
                findViewById<TextView>(R.id.tvCreatTime).setText(it.createDate)
                findViewById<TextView>(R.id.tvoperTime).setText(it.payTime)
                // A payType of "wx" shows the WeChat label and "aliPay" shows the Alipay label.
                // Any other value, null included, shows the deposit-balance label.
                findViewById<TextView>(R.id.tvPayType).setText(
                    if ("wx" == it.payType) "微信"
                    else if ("aliPay" == it.payType) "支付宝"
                    else "保证金余额"
                )

            }
        })
    }
}
