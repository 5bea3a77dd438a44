/*
 * Drives a checkout screen for the record ids passed in the launching intent. It asks the model
 * for the amount due, lets the user pick WeChat, Alipay or balance, and submits a payment once the
 * checkbox is ticked. Results come back through the model's LiveData observers registered in init.
 * Online payments take two steps: the model returns order data, then the matching SDK is launched
 * through PayUitls. Each success path toasts, sets result code 999 and finishes, so the caller can
 * tell a completed payment from a back press.
 */
package com.welvivia.guoshuoapp.ui.payforcontrat

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.ieclipse.pay.alipay.Alipay
import cn.ieclipse.pay.alipay.PayResult
import cn.ieclipse.pay.wxpay.Wxpay
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.wxapi.PayUitls
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp

class PayContratActivity : BaseModelActivity<PayContratModel>() {

    override fun setLayoutId(): Int {
        return R.layout.pay_contrat_layout
    }

    /**
     * Null when the intent lacks "record_ids"; then neither the cashier info nor any payment
     * request is sent.
     */
    var recordIds: String? = null
    /**
     * 1 = WeChat, 2 = Alipay, 3 = balance, matching the three row click handlers; defaults to
     * WeChat.
     */
    var payType = 1
    /**
     * Filled from fineInfo; sent as "" if submit happens before that arrives.
     */
    var payAmount:String? = null
    /**
     * Snapshot of payType taken at submit time and read when the online order data returns.
     */
    private var onLinePayType = 1

    override fun init() {
        ImmersionBar.with(this).transparentBar()
            .statusBarColor(R.color.blue_4a71eb)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        recordIds = intent.getStringExtra("record_ids")
        // Html.fromHtml renders the font tag, so the bracketed part shows in #FF6600 orange.
        findViewById<TextView>(R.id.wxHiht).text = Html.fromHtml("使用本人微信支付<font color =\"#FF6600\">(提现时原路返回)</font>")
        findViewById<TextView>(R.id.zfbHiht).text = Html.fromHtml("使用本人支付宝支付<font color =\"#FF6600\">(提现时原路返回)</font>")

        // Loads the amount due; the result arrives through fineInfo below.
        recordIds?.also {
            model.payCashierInfo(it)
        }

        model.errLive.observe(this) {
            ToastUtils.show(it)
        }

        model.fineInfo.observe(this) {
            it?.also {
                findViewById<TextView>(R.id.tvAmount).text = "¥${it.amount}"
                payAmount = it.amount
                findViewById<TextView>(R.id.tvBalance).text = Html.fromHtml("剩余金额<font color =\"#FF6600\">¥${it.avaMargin}</font>")
                // The balance row's check icon is shown only when the returned info has useBalance
                // set.
                findViewById<ImageView>(R.id.mountCheck).visibility = if (it.useBalance) View.VISIBLE else View.GONE
            }
        }

        model.paySucc.observe(this) {
            ToastUtils.show("支付成功")
            setResult(999)
            finish()
        }

        // Each pay row calls resetPayUi to move the check mark, then records its code in payType.
        findViewById<RelativeLayout>(R.id.amountPayLayout).singleClick {
            val checkIv = findViewById<ImageView>(R.id.mountCheck)
            resetPayUi(checkIv)
            payType = 3
        }

        findViewById<RelativeLayout>(R.id.wxpayLayout).singleClick {
            val checkIv = findViewById<ImageView>(R.id.wxpayCheck)
            resetPayUi(checkIv)
            payType = 1
        }

        findViewById<RelativeLayout>(R.id.zfbpayLayout).singleClick {
            val checkIv = findViewById<ImageView>(R.id.zfbpayCheck)
            resetPayUi(checkIv)
            payType = 2
        }

        // Reveals the Alipay row and hides the expand control itself, so it can be tapped only
        // once.
        findViewById<FrameLayout>(R.id.fl_expansion).singleClick {
            findViewById<RelativeLayout>(R.id.zfbpayLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_expansion).visibility = View.GONE
        }

        // The view's tag holds the tick state: "check" means ticked and null means not ticked;
        // each tap flips it and swaps the image.
        findViewById<ImageView>(R.id.checkBox).singleClick {
            val checkBox = findViewById<ImageView>(R.id.checkBox)
            if (checkBox.tag != null && "check" == checkBox.tag.toString()){
                checkBox.setImageResource(R.mipmap.iv_nocheck_xieyi)
                checkBox.tag = null
            }else{
                checkBox.tag = "check"
                checkBox.setImageResource(R.mipmap.iv_check_xieyi)
            }
        }

        findViewById<TextView>(R.id.xieyiLabel).singleClick {
            Intent(this@PayContratActivity, XieyiActivity::class.java).also {
                it.putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
                startActivity(it)
            }
        }

        findViewById<TextView>(R.id.rechangeBtn).singleClick {
            val checkBox = findViewById<ImageView>(R.id.checkBox)
            // Nothing is submitted until the box is ticked.
            if (checkBox.tag == null || "check" != checkBox.tag.toString()){
                ToastUtils.show("请阅读并勾选协议")
            }else{
                recordIds?.also {
                    // For example, choosing balance with amount "12.50" sends recordIds,
                    // deviceType "1", payType 3 and waitPayAmount "12.50" to payByBalance.
                    var params = mutableMapOf<String, Any>()
                    params["recordIds"] = it
                    params["deviceType"] = "1"
                    params["payType"] = payType
                    params["waitPayAmount"] = payAmount ?: ""
                    // Codes 1 and 2 go through payContratOnLine and continue in payOnLineSucc;
                    // code 3 completes via paySucc.
                    when(payType) {
                        1,2 -> {
                            onLinePayType = payType
                            model.payContratOnLine(params)
                        }
                        3 -> model.payByBalance(params)
                    }
                }
            }
        }

        model.payOnLineSucc.observe(this) {
            // The channel launched is the one chosen when the request was sent, not the current
            // selection.
            if (onLinePayType == 1){
                // WeChat receives the whole response object; cancel and failure only toast, which
                // leaves the screen open for another try.
                PayUitls.wxpay(this@PayContratActivity, it, object : Wxpay.PayListener {
                    override fun onPaySuccess(resp: BaseResp) {
                        ToastUtils.show("支付成功")
                        setResult(999)
                        finish()
                    }

                    override fun onPayCanceled(resp: BaseResp) {
                        ToastUtils.show("支付取消")
                    }

                    override fun onPayFailure(resp: BaseResp) {
                        ToastUtils.show("支付失败")
                    }
                })
            }else if (onLinePayType == 2){
                // Alipay needs alidata; when it is null, no SDK call is made and nothing is shown
                // to the user.
                it.alidata?.also {
                    PayUitls.zfbPay(
                        this@PayContratActivity,
                        it,
                        object : Alipay.PayListener {
                            override fun onPaySuccess(payResult: PayResult) {
                                ToastUtils.show("支付成功")
                                setResult(999)
                                finish()
                            }

                            // Waiting only toasts, without setting a result or finishing.
                            override fun onPayWaiting(payResult: PayResult) {
                                ToastUtils.show("支付结果确认中...")
                            }

                            override fun onPayCancel(payResult: PayResult) {
                                ToastUtils.show("您已取消支付")
                            }

                            override fun onPayFailure(payResult: PayResult) {
                                ToastUtils.show(
                                    "支付失败${payResult.memo}".trimIndent()
                                )

                            }

                        })
                }
            }
        }

    }

    /**
     * Clears all three icons first and then marks iv, so when iv is one of them it ends up the
     * only one checked; doing it in the other order would clear it again.
     */
    fun resetPayUi(iv: ImageView){
        findViewById<ImageView>(R.id.wxpayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.zfbpayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.mountCheck).setImageResource(R.mipmap.iv_not_check)
        iv.setImageResource(R.mipmap.iv_check_pay)

    }

}
