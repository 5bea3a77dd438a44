/*
 * Bottom popup for choosing how to pay for a report: WeChat ("1"), Alipay ("2") or the remaining
 * margin balance ("3"). Each option's click marks its check image, stores the code in payType and
 * relabels the pay button. Pressing pay then posts payType to typeLive for an observer to act on.
 * The balance option only gets a click handler when both constructor strings parse as numbers and
 * the balance covers the amount.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.utils.singleClick
import razerdp.basepopup.BasePopupWindow
import java.math.BigDecimal

class PayReportPop(val mActivity: AppCompatActivity, val avaMagin: String, val amount: String) :
    BasePopupWindow(mActivity) {
    /**
     * Emits a value only on the pay button click, so option clicks alone never notify observers.
     */
    val typeLive = MutableLiveData<String>()
    /**
     * Starts as WeChat even before any option is clicked.
     */
    var payType = "1"
    /**
     * Read only inside init, before any caller can assign it, so the branch there always sees
     * true.
     */
    var isCanAmoutn: Boolean = true
    var tvBalance: TextView? = null
    var tvPayPrice: TextView? = null

    var wxpayCheck: ImageView? = null
    var zfbpayCheck: ImageView? = null
    var mountCheck: ImageView? = null

    init {
        popupGravity = Gravity.BOTTOM
        val btnPay = contentView.findViewById<Button>(R.id.btnPay)
        tvBalance = contentView.findViewById<TextView>(R.id.tvBalance)
        tvPayPrice = contentView.findViewById<TextView>(R.id.tvPayPrice)
        // The check views used in these lambdas are assigned further down, which is fine because
        // clicks only run after init ends.
        contentView.findViewById<View>(R.id.wxpayLayout).singleClick {
            resetPayUi(wxpayCheck)
            payType = "1"
            btnPay.text = "微信支付"
        }
        contentView.findViewById<View>(R.id.zfbpayLayout).singleClick {
            resetPayUi(zfbpayCheck)
            payType = "2"
            btnPay.text = "支付宝支付"
        }
        contentView.findViewById<View>(R.id.tvDismiss).singleClick {
            dismiss()
        }
        wxpayCheck = contentView.findViewById<ImageView>(R.id.wxpayCheck)
        zfbpayCheck = contentView.findViewById<ImageView>(R.id.zfbpayCheck)
        mountCheck = contentView.findViewById<ImageView>(R.id.mountCheck)
        btnPay.singleClick {
            typeLive.value = payType
        }
        tvBalance?.text = Html.fromHtml("剩余金额<font color =\"#FF6600\">¥$avaMagin</font>")
        tvPayPrice?.text = amount
        // If either string is not a number, mountCheck is hidden and amountPayLayout gets no
        // click handler, so balance payment cannot be chosen.
        try {
            val numbers = BigDecimal(avaMagin)
            val numberAmount = BigDecimal(amount)
            // BigDecimal comparison ignores scale, so a balance "80.00" against amount "80" counts
            // as enough and keeps the balance option, while "50" against "80" hides it.
            if (numbers < numberAmount) {
                mountCheck?.visibility = View.GONE
            } else {
                if (isCanAmoutn) {
                    contentView.findViewById<View>(R.id.amountPayLayout).singleClick {
                        resetPayUi(mountCheck)
                        payType = "3"
                        btnPay.text = "保证金余额支付"
                    }
                } else {
                    mountCheck?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            mountCheck?.visibility = View.GONE
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return getDefaultAlphaAnimation()
    }

    override fun onCreateDismissAnimation(): Animation {
        return getDefaultAlphaAnimation(false)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pay_detection_report_popup)
    }

    /**
     * Clears all three check images, then marks the one passed; passing null leaves every option
     * unchecked.
     */
    fun resetPayUi(iv: ImageView?) {
        wxpayCheck?.setImageResource(R.mipmap.iv_not_check)
        zfbpayCheck?.setImageResource(R.mipmap.iv_not_check)
        mountCheck?.setImageResource(R.mipmap.iv_not_check)
        iv?.let {
            iv.setImageResource(R.mipmap.iv_check_pay)
        }
    }


}
