/*
 * Runs a screen for paying an outstanding margin amount, using a PayNeedBean passed in through the
 * intent. It first asks the model for freeze info so it can show the amount due and the remaining
 * margin balance. The user then picks a payment method and must tick the agreement checkbox before
 * the pay button does anything. WeChat and Alipay go through model.payFixeMargn and then the SDK
 * flow. Margin balance goes through model.payByBalance and a timed success dialog. POS and online
 * banking hand off to OfflinePayActivity. The click handlers and observers share three pieces of
 * state: payType, onLinePayType and the checkbox tag.
 */
package com.welvivia.guoshuoapp.ui.payfixemargin

import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.ieclipse.pay.alipay.PayResult
import cn.ieclipse.pay.wxpay.Wxpay

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PayNeedBean
import com.welvivia.guoshuoapp.model.event.VipPayEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.wxapi.PayUitls
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp

import org.greenrobot.eventbus.EventBus

class PayFixeMargnActivity : BaseModelActivity<PayFixeMargnModel>(){
    override fun setLayoutId(): Int {
        return R.layout.pay_fixmargn_layout
    }

    // 0 = POS, 1 = WeChat, 2 = Alipay, 3 = margin balance, 5 = online banking
    var payType = 1
    var bailBean: PayNeedBean? = null
    /**
     * Kept so onDestroy can cancel a pending post-payment redirect if the screen closes before the
     * three-second delay ends.
     */
    private var successTimer: CountDownTimer? = null
    /**
     * Copy of payType taken when an online payment request is sent, so the paySuccess observer
     * still routes by the method that was requested even if the user picks another row before the
     * reply arrives.
     */
    private var onLinePayType = 1
    override fun init() {
        ImmersionBar.with(this).transparentBar()
            .statusBarColor(R.color.blue_4a71eb).autoDarkModeEnable(true).fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        // The launching intent must carry a PayNeedBean under "freeze_bean", because the non-null
        // cast throws if the extra is absent.
        bailBean = intent.getSerializableExtra("freeze_bean") as PayNeedBean
        findViewById<TextView>(R.id.wxHiht).text =
            Html.fromHtml("使用本人微信支付<font color =\"#FF6600\">(提现时原路返回)</font>")
        findViewById<TextView>(R.id.zfbHiht).text =
            Html.fromHtml("使用本人支付宝支付<font color =\"#FF6600\">(提现时原路返回)</font>")
        initLisener()
        // The amount and button label are filled in from the bean right away, then overwritten
        // once rfInfoData arrives from the freeze-info request built from the same bean fields.
        bailBean?.let {
            val params = LinkedHashMap<String, Any>()
            params.put("officeType", it.officeType)
            params.put("ruleId", it.ruleId)
            params.put("contractId", it.contractId)
            params.put("contractedIds", it.contractedIds)
            params.put("waitSettleAmountTotal", it.waitSettleAmountTotal)
            params.put("freezeCountTotal", it.freezeCountTotal)
            params.put("waitPayAmount", it.waitPayAmount)
            model.getRechangeFreezInfo(params)
            val rechangeBtn = findViewById<TextView>(R.id.rechangeBtn)
            rechangeBtn.text = "微信支付¥" + it.waitPayAmount
            findViewById<TextView>(R.id.tvAmount).text = "¥ " + it.waitPayAmount
        }
        // The remaining balance line is only filled in here, so it stays at its layout default
        // until the server replies.
        model.rfInfoData.observe(this) {
            findViewById<TextView>(R.id.tvAmount).text = "¥ " + it.waitPayAmount
            findViewById<TextView>(R.id.tvBalance).text =
                Html.fromHtml("剩余金额<font color =\"#FF6600\">¥"+it.avaMargin+"</font>")
            val rechangeBtn = findViewById<TextView>(R.id.rechangeBtn)
            rechangeBtn.text = "微信支付¥" + it.waitPayAmount

        }
    }

    /**
     * Registers every click handler and model observer, so init calls it once before any request
     * is sent.
     */
    fun initLisener() {
        findViewById<ImageView>(R.id.ivBack).singleClick {
            finish()
        }
        // Each payment row follows the same pattern: clear all check icons, mark its own, set
        // payType and relabel the pay button with the amount from the bean.
        findViewById<RelativeLayout>(R.id.amountPayLayout).singleClick {
            resetPayUi(findViewById(R.id.mountCheck))
            payType = 3

            findViewById<TextView>(R.id.rechangeBtn).text = "保证金余额支付¥" + bailBean?.waitPayAmount
        }
        findViewById<RelativeLayout>(R.id.wxpayLayout).singleClick {
            resetPayUi(findViewById(R.id.wxpayCheck))
            findViewById<TextView>(R.id.rechangeBtn).text = "微信支付¥" + bailBean?.waitPayAmount
            payType = 1
        }
        findViewById<RelativeLayout>(R.id.wypayLayout).singleClick {
            resetPayUi(findViewById(R.id.wypayCheck))
            payType = 5
            findViewById<TextView>(R.id.rechangeBtn).text = "网银支付¥" + bailBean?.waitPayAmount
        }
        findViewById<RelativeLayout>(R.id.pospayLayout).singleClick {
            resetPayUi(findViewById(R.id.pospayCheck))
            payType = 0
            findViewById<TextView>(R.id.rechangeBtn).text = "Pos支付¥" + bailBean?.waitPayAmount
        }
        findViewById<RelativeLayout>(R.id.zfbpayLayout).singleClick {
            resetPayUi(findViewById(R.id.zfbpayCheck))
            findViewById<TextView>(R.id.rechangeBtn).text = "支付宝支付¥" + bailBean?.waitPayAmount
            payType = 2

        }
        // The Alipay row stays hidden until this expander is tapped; the expander then hides
        // itself, so it works only once per screen.
        findViewById<FrameLayout>(R.id.fl_expansion).singleClick {
            findViewById<RelativeLayout>(R.id.zfbpayLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_expansion).visibility = View.GONE
        }
        // The agreement state lives only in the image tag: "check" when ticked and null otherwise;
        // the pay button reads the same tag.
        findViewById<ImageView>(R.id.checkBox).singleClick {
            if (findViewById<ImageView>(R.id.checkBox).tag != null && "check" == findViewById<ImageView>(
                    R.id.checkBox
                ).tag.toString()
            ) {
                findViewById<ImageView>(R.id.checkBox).setImageResource(R.mipmap.iv_nocheck_xieyi)
                findViewById<ImageView>(R.id.checkBox).tag = null
            } else {
                findViewById<ImageView>(R.id.checkBox).tag = "check"
                findViewById<ImageView>(R.id.checkBox).setImageResource(R.mipmap.iv_check_xieyi)
            }
        }
        findViewById<TextView>(R.id.xieyiLabel).singleClick {
            val it = Intent(this, XieyiActivity::class.java)
            it.putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
            startActivity(it)
        }
        model.errorData.observe(this) {
            ToastUtils.show(it)
        }
        // The response is routed by the payType recorded when the request was sent. Only 1 (WeChat)
        // and 2 (Alipay) start an SDK flow, and any other value is ignored.
        model.paySuccess.observe(this) {
            if (onLinePayType == 1) {
                // On WeChat success it posts VipPayEvent(true), shows a toast and returns to the
                // main screen; cancel and failure only show a toast and leave the screen open for
                // another try.
                PayUitls.wxpay(this, it, object : Wxpay.PayListener {
                    override fun onPaySuccess(p0: BaseResp) {
                        EventBus.getDefault().post(VipPayEvent(true))
                        ToastUtils.show("支付成功")
                        starMain()
                    }

                    override fun onPayCanceled(p0: BaseResp) {
                        ToastUtils.show("支付取消")
                    }

                    override fun onPayFailure(p0: BaseResp) {
                            ToastUtils.show("支付失败")
                    }
                })
            } else if (onLinePayType == 2) {
                // If the response has no alidata, no Alipay flow starts and the user gets no
                // feedback.
                it.alidata?.let {
                    PayUitls.zfbPay(this, it, object: cn.ieclipse.pay.alipay.Alipay.PayListener {
                        override fun onPaySuccess(result: PayResult) {
                            EventBus.getDefault().post(VipPayEvent(true))
                            ToastUtils.show("支付成功")
                            starMain()
                        }

                        override fun onPayWaiting(result: PayResult) {
                            ToastUtils.show("""
    支付结果确认中...""".trimIndent()
                            )
                        }

                        override fun onPayCancel(result: PayResult) {
                            ToastUtils.show("您已取消支付")
                        }

                        override fun onPayFailure(result: PayResult) {
                            // The SDK memo is appended to the failure text so the reason reaches
                            // the user.
                            ToastUtils.show(("支付失败" + result.memo).trimIndent())
                        }
                    })
                }
            }
        }
        // For balance payment the success dialog stays up for 3000 ms; the 1000 ms ticks do
        // nothing, and onFinish dismisses the dialog and opens the main screen.
        model.balanceSuccess.observe(this) {
            val pop = DialogUtils.showSuccessDialog(this, "付款成功")
            EventBus.getDefault().post(VipPayEvent(true))
            val time = object : CountDownTimer(3000, 1000) {
                override fun onTick(p0: Long) {
                }

                override fun onFinish() {
                    pop.dismiss()
                    starMain()
                }
            }.start()
            successTimer = time
        }
        // Nothing is sent unless the agreement tag is "check"; otherwise the user is told to read
        // and tick the agreement.
        findViewById<TextView>(R.id.rechangeBtn).singleClick {
            if (findViewById<ImageView>(R.id.checkBox).tag != null && "check" == findViewById<ImageView>(
                    R.id.checkBox
                ).tag.toString()
            ) {
                bailBean?.let {
                    val params = LinkedHashMap<String, Any>()
                    params.put("officeType", it.officeType)
                    // payType is sent as the raw code from the selection, for example 3 for margin
                    // balance.
                    params.put("payType", payType)
                    params.put("waitPayAmount", it.waitPayAmount)
                    params.put("ruleId", it.ruleId)
                    params.put("contractId", it.contractId)
                    params.put("contractedIds", it.contractedIds)
                    params.put("waitSettleAmountTotal", it.waitSettleAmountTotal)
                    params.put("freezeCountTotal", it.freezeCountTotal)
                    // payType only ever takes 0, 1, 2, 3 or 5 here, so every value reaches exactly
                    // one branch.
                    when (payType) {
                        // POS (0) and online banking (5) are not requested here; the bean and the
                        // code are forwarded, and OfflinePayActivity tells them apart by
                        // "pos_or_wy".
                        0, 5 -> {
                            val intent =
                                Intent(this@PayFixeMargnActivity, OfflinePayActivity::class.java)
                            intent.putExtra("freeze_bean", bailBean)
                            intent.putExtra("pos_or_wy", payType)
                            startActivity(intent)

                        }
                        1, 2 -> {
                            if (null != bailBean) {
                                // Must be assigned before the request so the paySuccess observer
                                // sees the method that was actually requested.
                                onLinePayType = payType
                                model.payFixeMargn(params)
                            }
                        }
                        3 -> {
                            model.payByBalance(params)
                        }
                    }
                }
            } else {
                ToastUtils.show("请阅读并勾选协议")
            }
        }
    }

    /**
     * Opens MainActivity on tab 1 and finishes this screen, so Back does not return to a completed
     * payment.
     */
    internal fun starMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", 1)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from dismissing a dialog and starting MainActivity after
        // the activity is gone.
        successTimer?.cancel()
        successTimer = null
        super.onDestroy()
    }

    /**
     * Resets all five check icons before marking the chosen one, so exactly one method ever
     * appears selected.
     */
    fun resetPayUi(iv: ImageView) {
        findViewById<ImageView>(R.id.wxpayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.wypayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.pospayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.zfbpayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.mountCheck).setImageResource(R.mipmap.iv_not_check)
        iv.setImageResource(R.mipmap.iv_check_pay)
    }

}
