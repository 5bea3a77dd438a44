/*
 * Lets the user pay the amount of a deposit rule, which arrives as the "freeze_bean" extra, by
 * picking one of five methods and pressing the pay button. init reads the rule, fills the texts,
 * wires the handlers and asks the model for fresh rule info, whose reply rewrites the amount,
 * remaining balance and button label. The chosen method lives in payType. The button sends a
 * WeChat or Alipay order through the model, opens PosActivity for types 2 and 3, or pays from the
 * deposit balance. The replies in paySuccess and balanceSuccess then launch the payment SDK or
 * show a three-second success dialog before the screen closes.
 */
package com.welvivia.guoshuoapp.ui.rechangefreeze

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
import com.welvivia.guoshuoapp.model.bean.BailOptions
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.ui.pospay.PosActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.wxapi.PayUitls
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import android.os.CountDownTimer
import razerdp.basepopup.BasePopupWindow

class RechangeFreezeActivity : BaseModelActivity<RechangeFreezeModel>() {

    /**
     * Rule received from the previous screen and set once in init; every amount and ruleId sent
     * from this screen is read from it.
     */
    var bailBean: BailOptions? = null

    override fun init() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarColor(R.color.blue_4a71eb)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        // Reads the rule stored under "freeze_bean" and shows its amount before the server
        // replies, e.g. ruleAmount 200 shows "¥ 200".
        val bean = intent.getSerializableExtra("freeze_bean") as BailOptions
        bailBean = bean
        bean?.let {
            findViewById<TextView>(R.id.tvAmount).text = "¥ ${it.ruleAmount}"
        } ?: run {
            finish()
        }
        // Both hints are rendered as HTML, so the bracketed note appears in orange (#FF6600) after
        // the plain text.
        findViewById<TextView>(R.id.wxHiht).text = Html.fromHtml("使用本人微信支付<font color =\"#FF6600\">(提现时原路返回)</font>")
        findViewById<TextView>(R.id.zfbHiht).text = Html.fromHtml("使用本人支付宝支付<font color =\"#FF6600\">(提现时原路返回)</font>")
        initLisener()
        // Requests current info for this ruleId and sets the WeChat label to match the default
        // payType 0.
        bailBean?.let {
            model.getRechangeFreezInfo(it.ruleId)
            val btn = findViewById<TextView>(R.id.rechangeBtn)
            btn.text = "微信支付¥${it.ruleAmount}"
        }
        // Each info reply overwrites the intent's amount with the server's ruleAmount and shows
        // avaMargin as the remaining balance, e.g. avaMargin 50 gives an orange "¥50".
        model.rfInfoData.observe(this) {
            run {
                findViewById<TextView>(R.id.tvAmount).text = "¥ ${it.ruleAmount}"
                findViewById<TextView>(R.id.tvBalance).text =
                    Html.fromHtml("剩余金额<font color =\"#FF6600\">¥${it.avaMargin}</font>")
                val btn = findViewById<TextView>(R.id.rechangeBtn)
                // The label follows the currently selected payType.
                val label = when (payType) {
                    1 -> "支付宝支付"
                    2 -> "网银支付"
                    3 -> "Pos支付"
                    4 -> "保证金余额支付"
                    else -> "微信支付"
                }
                // e.g. payType 1 with ruleAmount 200 gives "支付宝支付¥200".
                btn.text = "$label¥${it.ruleAmount}"
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.rechange_freeze_layout
    }


    // 0 WeChat, 1 Alipay, 2 online banking, 3 POS, 4 deposit balance
    var payType = 0
    /**
     * Copy of payType taken when a WeChat or Alipay order is sent. The paySuccess reply uses it to
     * pick the SDK for the order actually requested, even if the user taps another method while
     * waiting.
     */
    private var requestedPayType = 0
    /**
     * Kept so that onDestroy can cancel the success countdown.
     */
    private var successTimer: CountDownTimer? = null
    /**
     * Clears all five method check marks and then marks only iv, so exactly one method looks
     * selected.
     */
    fun resetPayUi(iv: ImageView) {
        findViewById<ImageView>(R.id.wxpayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.wypayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.pospayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.zfbpayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.mountCheck).setImageResource(R.mipmap.iv_not_check)
        iv.setImageResource(R.mipmap.iv_check_pay)
    }

    fun initLisener() {

        singleClick(findViewById<ImageView>(R.id.ivBack)) {
            finish()
        }

        // Each method row does the same three things: it marks its icon, sets payType and relabels
        // the pay button with the rule amount.
        singleClick(findViewById<RelativeLayout>(R.id.amountPayLayout)) {
            val twfbpayCheck = findViewById<ImageView>(R.id.mountCheck)
            resetPayUi(twfbpayCheck)
            payType = 4;
            val btn = findViewById<TextView>(R.id.rechangeBtn)
            btn.text = "保证金余额支付¥${bailBean?.ruleAmount}"
        }

        //微信
        singleClick(findViewById<RelativeLayout>(R.id.wxpayLayout)) {
            val twfbpayCheck = findViewById<ImageView>(R.id.wxpayCheck)
            resetPayUi(twfbpayCheck)
            val btn = findViewById<TextView>(R.id.rechangeBtn)
            btn.text = "微信支付¥${bailBean?.ruleAmount}"
            payType = 0
        }

        //网银支付
        singleClick(findViewById<RelativeLayout>(R.id.wypayLayout)) {
            val twfbpayCheck = findViewById<ImageView>(R.id.wypayCheck)
            resetPayUi(twfbpayCheck)
            payType = 2
            val btn = findViewById<TextView>(R.id.rechangeBtn)
            btn.text = "网银支付¥${bailBean?.ruleAmount}"
        }

        //Pos
        singleClick(findViewById<RelativeLayout>(R.id.pospayLayout)) {
            val twfbpayCheck = findViewById<ImageView>(R.id.pospayCheck)
            resetPayUi(twfbpayCheck)
            payType = 3
            val btn = findViewById<TextView>(R.id.rechangeBtn)
            btn.text = "Pos支付¥${bailBean?.ruleAmount}"
        }

        //支付宝
        singleClick(findViewById<RelativeLayout>(R.id.zfbpayLayout)) {
            val twfbpayCheck = findViewById<ImageView>(R.id.zfbpayCheck)
            resetPayUi(twfbpayCheck)

            val btn = findViewById<TextView>(R.id.rechangeBtn)
            btn.text = "支付宝支付¥${bailBean?.ruleAmount}"
            payType = 1
        }

        // Shows the Alipay row and removes the expand control, so the expansion happens only once
        // per screen.
        singleClick(findViewById<FrameLayout>(R.id.fl_expansion)) {
            findViewById<RelativeLayout>(R.id.zfbpayLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_expansion).visibility = View.GONE
        }

        // The agreement checkbox keeps its state in the view tag
        singleClick(findViewById<ImageView>(R.id.checkBox)) {
            // Each tap flips the tag between "check" and null and swaps the icon to match. The pay
            // button checks the same tag before sending anything.
            if (findViewById<ImageView>(R.id.checkBox).tag != null
                && "check" == findViewById<ImageView>(R.id.checkBox).tag.toString()
            ) {
                findViewById<ImageView>(R.id.checkBox).setImageResource(R.mipmap.iv_nocheck_xieyi)
                findViewById<ImageView>(R.id.checkBox).tag = null
            } else {
                findViewById<ImageView>(R.id.checkBox).tag = "check"
                findViewById<ImageView>(R.id.checkBox).setImageResource(R.mipmap.iv_check_xieyi)
            }
        }

        singleClick(findViewById<TextView>(R.id.xieyiLabel)) {
            // Opens the agreement page and passes its path under "xieyiApi".
            val intent = Intent(this@RechangeFreezeActivity, XieyiActivity::class.java)
            intent.putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
            startActivity(intent)
        }

        // Every error that the model reports is shown as a toast.
        model.errorData.observe(this) {
            ToastUtils.show(it)
        }

        // The SDK is chosen by the payType recorded when the order request was sent; responses for
        // types 2 to 4 are ignored here.
        model.paySuccess.observe(this) {
            // The whole reply goes to the WeChat helper. Only success closes the screen; cancel or
            // failure leave it open so the user can retry.
            if (requestedPayType == 0) {
                PayUitls.wxpay(
                    this@RechangeFreezeActivity,
                    it,
                    object : Wxpay.PayListener {
                        override fun onPaySuccess(resp: BaseResp) {
                            ToastUtils.show("支付成功")
                            finish()
                        }

                        override fun onPayCanceled(resp: BaseResp) {
                            ToastUtils.show("支付取消")
                        }

                        override fun onPayFailure(resp: BaseResp) {
                            ToastUtils.show("支付失败")
                        }
                    })

            } else if (requestedPayType == 1) {

                // Alipay needs alidata. If it is null, nothing is launched and no message is
                // shown.
                it.alidata?.let { it1 ->
                    PayUitls.zfbPay(
                        this@RechangeFreezeActivity,
                        it1,
                        object : Alipay.PayListener {
                            override fun onPaySuccess(payResult: PayResult) {
                                ToastUtils.show("支付成功")
                                finish()
                            }

                            override fun onPayWaiting(payResult: PayResult) {
                                ToastUtils.show("支付结果确认中...")
                            }

                            override fun onPayCancel(payResult: PayResult) {
                                ToastUtils.show("您已取消支付")
                            }

                            override fun onPayFailure(payResult: PayResult) {
                                // The failure toast appends the SDK's memo, and trimIndent drops
                                // the raw string's trailing indented line.
                                ToastUtils.show(
                                    """支付失败${payResult.memo}
                        """.trimIndent()
                                )
                            }
                        })
                }
            }
        }
        model.balanceSuccess.observe(this) {
            val window = DialogUtils.showSuccessDialog(this@RechangeFreezeActivity, "付款成功")
            // The dialog stays up for three seconds. onTick fires about once a second and does
            // nothing, then onFinish dismisses the dialog and closes the screen.
            successTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    window.dismiss()
                    finish()
                }
            }.start()
        }

        singleClick(findViewById<TextView>(R.id.rechangeBtn)) {
            // Nothing is sent until the agreement tag reads "check".
            if (findViewById<ImageView>(R.id.checkBox).tag == null
                || "check" != findViewById<ImageView>(R.id.checkBox).tag.toString()
            ) {
                ToastUtils.show("请阅读并勾选协议")
                return@singleClick
            }

            bailBean?.let {
                val params: MutableMap<String, Any> = mutableMapOf()
                params["ruleId"] = it.ruleId
                when (payType) {
                    // WeChat and Alipay share one order request, with freezeAmount sent as "0" and
                    // payAmount as the full rule amount, e.g. 200.
                    0, 1 -> {
                        params["pageFrom"] = 0
                        params["payType"] = payType
                        params["freezeAmount"] = "0"
                        params["payAmount"] = it.ruleAmount
                        // Recorded before the request is sent, so the paySuccess observer reads
                        // the matching type.
                        requestedPayType = payType
                        bailBean?.let { it1 -> model.rechangePay(params) }
                    }

                    // Online banking and POS are handled on another screen. PosActivity receives
                    // the amount and ruleId as strings, plus pos_or_wy, which is 2 or 3 here.
                    2, 3 -> {
                        val intent = Intent(this@RechangeFreezeActivity, PosActivity::class.java)
                        intent.putExtra("amount", "${bailBean?.ruleAmount}")
                        intent.putExtra("freezestatus", "1")
                        intent.putExtra("pos_or_wy", payType)
                        intent.putExtra("rule_id", "${bailBean?.ruleId}")
                        startActivity(intent)
                    }

                    // Balance payment adds ruleAmount to the ruleId params, and its result arrives
                    // through balanceSuccess.
                    4 -> {
                        params["ruleAmount"] = it.ruleAmount
                        model.payByBalance(params)
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        // Cancelling the timer stops onFinish from dismissing the dialog and calling finish after
        // the activity is destroyed.
        successTimer?.cancel()
        successTimer = null
        super.onDestroy()
    }
}
