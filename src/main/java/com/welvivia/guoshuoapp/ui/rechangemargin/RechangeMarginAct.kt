/*
 * Screen for topping up a margin balance. It shows the balance passed in the intent, pre-fills an
 * optional amount, lets the user pick one of four payment rows and requires an agreement checkbox
 * before paying. For WeChat (0) and Alipay (1), it asks the model for an order, and the payResult
 * observer hands that order to PayUitls; success toasts and closes the screen. Rows 2 and 3 skip
 * the model and open PosActivity. payType follows the current selection, while requestedPayType
 * keeps the type that was actually sent.
 */
package com.welvivia.guoshuoapp.ui.rechangemargin

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer

import cn.ieclipse.pay.alipay.Alipay
import cn.ieclipse.pay.alipay.PayResult
import cn.ieclipse.pay.wxpay.Wxpay

import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.ui.pospay.PosActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.wxapi.PayUitls
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp

import kotlinx.android.synthetic.main.rechange_margin_layout.*


class RechangeMarginAct : BaseModelActivity<RechangeModel>() {

    override fun setLayoutId() = R.layout.rechange_margin_layout

    override fun init() {
        // A missing balance extra is shown as 0 rather than left blank.
        val balance = intent.getStringExtra("balance")
        if (balance != null) {
            tvBanace.text = Html.fromHtml("保证金余额:<font color =\"#FF6600\">$balance</font>元")
        } else {
            tvBanace.text = Html.fromHtml("保证金余额:<font color =\"#FF6600\">0</font>元")
        }

        initLisener()
        // The amount extra is optional; without it the field keeps its layout default.
        val rechang_amount = intent.getStringExtra("rechang_amount")
        if (rechang_amount != null){
            etAmount.setText(rechang_amount)
        }
        wxHiht.text = Html.fromHtml("使用本人微信支付<font color =\"#FF6600\">(提现时原路返回)</font>")
        zfbHiht.text = Html.fromHtml("使用本人支付宝支付<font color =\"#FF6600\">(提现时原路返回)</font>")

        // Model errors are only toasted, so the user stays on this screen.
        model.errorLivedata.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.payResult.observe(this, Observer {
            // A null result means no usable order came back, so the else branch reports failure.
            if (it != null) {
                // The branch follows the type recorded when the request was sent, not the row
                // selected when the result arrives.
                when (requestedPayType) {
                    0 -> {//微信支付
                        PayUitls.wxpay(this, it, object : Wxpay.PayListener {
                            override fun onPayCanceled(resp: BaseResp) {
                                ToastUtils.show("支付取消")
                            }

                            override fun onPaySuccess(resp: BaseResp) {
                                ToastUtils.show("支付成功")
                                finish()
                            }

                            override fun onPayFailure(resp: BaseResp) {
                                ToastUtils.show("支付失败")
                            }

                        })
                    }
                    1 -> {//支付宝支付
                        // Alipay needs the alidata string; when it is null, the toast after ?:
                        // runs instead of opening the payment.
                        it.alidata?.let { content ->
                            PayUitls.zfbPay(this, content, object : Alipay.PayListener {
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
                                    // The SDK's memo text is appended so the failure reason is
                                    // visible to the user.
                                    ToastUtils.show(
                                        """支付失败${payResult.memo}""".trimIndent()
                                    )
                                }
                            })
                        } ?: ToastUtils.show("支付失败请重试")
                    }
                }
            } else {
                ToastUtils.show("支付失败请重试")
            }
        })
    }

    // Codes are 0 WeChat, 1 Alipay, 2 wypay row, 3 POS row. Because it starts at 0, pressing
    // recharge without tapping a row takes the WeChat path.
    var payType = 0
    // Written only for codes 0 and 1, just before the model request, so the observer matches the
    // request even if the user switches rows meanwhile.
    private var requestedPayType = 0
    // Clears all four check icons before marking the chosen one, so only one row ever looks
    // selected.
    fun resetPayUi(iv: ImageView) {
        wxpayCheck.setImageResource(R.mipmap.iv_not_check)
        wypayCheck.setImageResource(R.mipmap.iv_not_check)
        pospayCheck.setImageResource(R.mipmap.iv_not_check)
        zfbpayCheck.setImageResource(R.mipmap.iv_not_check)
        iv.setImageResource(R.mipmap.iv_check_pay)
    }

    fun initLisener() {
        ivBack.singleClick {
            finish()
        }
        wxpayLayout.singleClick {
            resetPayUi(wxpayCheck)
            payType = 0
        }
        wypayLayout.singleClick {
            resetPayUi(wypayCheck)
            payType = 2
        }
        pospayLayout.singleClick {
            resetPayUi(pospayCheck)
            payType = 3
        }
        zfbpayLayout.singleClick {
            resetPayUi(zfbpayCheck)
            payType = 1
        }
        // A one-way reveal: the Alipay row becomes visible and the expander hides itself for the
        // rest of the screen's life.
        fl_expansion.singleClick {
            zfbpayLayout.visibility = View.VISIBLE
            fl_expansion.visibility = View.GONE
        }

        // Agreement state is kept in the view's tag: "check" means agreed, and null means not
        // agreed.
        checkBox.singleClick {
            if (checkBox.tag != null && "check" == checkBox.tag.toString()) {
                checkBox.setImageResource(R.mipmap.iv_nocheck_xieyi)
                checkBox.tag = null
            } else {
                checkBox.tag = "check"
                checkBox.setImageResource(R.mipmap.iv_check_xieyi)
            }
        }
        // Opens the agreement page, passing its path as the xieyiApi extra.
        xieyiLabel.singleClick {
            val intent = Intent(this, XieyiActivity::class.java)
            intent.putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
            startActivity(intent)
        }
        rechangeBtn.singleClick {
            val mAount = etAmount.text.toString()
            // This first check accepts any positive number, so "12.5" passes here.
            if(mAount.toFloatOrNull() != null && mAount.toFloat()>0){
            }else{
                ToastUtils.show("请输入充值金额")
                return@singleClick
            }
            if (checkBox.tag != null && "check" == checkBox.tag.toString()) {
                // The integer parse is stricter: "12.5" fails and shows the valid-amount toast,
                // while "20" passes both checks and 20 is used.
                etAmount.text.toString().toIntOrNull()?.let {
                    when (payType) {
                        0, 1 -> {
                            // The type must be saved before the request so the payResult observer
                            // picks the matching SDK.
                            requestedPayType = payType
                            model.rechangePay(payType, it)
                        }
                        2, 3 -> {
                            // Bank and POS payments are handled by PosActivity. It gets the amount
                            // as a string, freezestatus "0" and the row code in pos_or_wy.
                            val intent = Intent(this, PosActivity::class.java)
                            intent.putExtra("amount", it.toString())
                            intent.putExtra("freezestatus", "0")
                            intent.putExtra("pos_or_wy", payType)
                            startActivity(intent)
                        }
                    }
                } ?: ToastUtils.show("请输入有效金额")

            } else {
                // Without the agreement, no payment path runs, even with a valid amount.
                ToastUtils.show("请阅读并勾选协议")
            }
        }

    }

}
