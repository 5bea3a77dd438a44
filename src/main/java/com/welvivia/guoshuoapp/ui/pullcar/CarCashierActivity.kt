/*
 * Cashier screen for one pulled vehicle. It shows what is owed, lets the user choose one of two
 * payment methods and an amount, and then hands off to PayCarActivity. init reads the vehicle id,
 * asks PullCarModel for the bill and registers observers. The amountLive observer fills the fee
 * views and stores the bill in payBean, which the shortcut and pay buttons read later. payType is
 * changed by the two method rows and is forwarded as the pay_type extra.
 */
package com.welvivia.guoshuoapp.ui.pullcar

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PullPayBean
import com.welvivia.guoshuoapp.ui.netselver.PayCarActivity
import com.welvivia.guoshuoapp.utils.dp2px
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.ToastUtils

class CarCashierActivity : BaseModelActivity<PullCarModel>() {

    /**
     * Defaults to 1, the wypay row. Clicking the wypay row sets it to 1 and clicking the pospay
     * row sets it to 2.
     */
    var payType: Int = 1
    lateinit var vehicleId : String
    /**
     * Holds the most recent bill from amountLive. It stays null until the first result arrives, so
     * until then the should-pay shortcut and the pay button do nothing.
     */
    private var payBean: PullPayBean? = null
    override fun setLayoutId(): Int {
        return R.layout.layout_car_cashier
    }

    override fun init() {
        // Without a car_vehicle_id extra the screen finishes and returns before the lateinit
        // vehicleId is ever read.
        intent.getStringExtra("car_vehicle_id")?.let { vehicleId = it } ?: run {
            finish()
            return
        }
        // The request starts before the observers are attached. LiveData hands its latest value to
        // an observer once the activity is active, so an early result is still shown.
        model.getPullToPay(vehicleId)
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })

        findViewById<RelativeLayout>(R.id.wypayLayout).singleClick {
            resetPayUi(findViewById(R.id.wypayCheck))
            payType = 1
        }
        findViewById<RelativeLayout>(R.id.pospayLayout).singleClick {
            resetPayUi(findViewById(R.id.pospayCheck))
            payType = 2
        }

        model.amountLive.observe(this) {
            payBean = it
            it?.run {
                // For futures all three margin views are hidden. For oneBidding the margin row and
                // hint are shown with the margin value. Any other type is treated as bidding.
                if ("futures" == it.auctionType) {
                    //期货，没有保证金
                    findViewById<ShapeLinearLayout>(R.id.marginLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.tvHihtMargin).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.layoutMargin).visibility = View.GONE
                } else if ("oneBidding" == it.auctionType) {
                    //一口价
                    findViewById<ShapeLinearLayout>(R.id.marginLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.tvHihtMargin).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.layoutMargin).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvMargin).text = "¥$margin"
                } else {
                    findViewById<RelativeLayout>(R.id.layoutMargin).visibility = View.GONE
                    findViewById<TextView>(R.id.tvHihtMargin).visibility = View.GONE
                    //竞价
                    if (it.contractMargin) {
                        //合同保证金
                        findViewById<ShapeLinearLayout>(R.id.marginLayout).visibility = View.GONE
                        findViewById<TextView>(R.id.tvHihtMargin).visibility = View.GONE
                    } else {
                        //没有合同保证金
                        findViewById<ShapeLinearLayout>(R.id.marginLayout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvMaigrn).text = "¥$margin"
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            dp2px(this@CarCashierActivity, 45),
                        )
                        params.topMargin = dp2px(this@CarCashierActivity, 5)
                        findViewById<LinearLayout>(R.id.layoutTop).layoutParams = params

                    }
                }
                findViewById<TextView>(R.id.tvBuyCarPrice).text = "¥$totalAmount"
                findViewById<TextView>(R.id.tvRescueFee).text = "¥$rescueFee"
                findViewById<TextView>(R.id.tvCommission).text = "¥$commission"
                findViewById<TextView>(R.id.tvServiceFee).text = "¥$integratedServiceFee"
                findViewById<TextView>(R.id.tvCheckPayed).text = "¥$beCheck"
                findViewById<TextView>(R.id.spBtnTotalPay).text = "¥$shouldPay"
                findViewById<TextView>(R.id.tvPayed).text = "¥$payed"
                findViewById<TextView>(R.id.tvNoPay).text = "¥$noPay"
                // Prefills the input with the full unpaid amount. noPay is text that is parsed to
                // a Float again when the user pays.
                findViewById<EditText>(R.id.tvPayPrice).setText(noPay)
            }
        }
        findViewById<TextView>(R.id.tvShouldPay).singleClick {
            payBean?.let {
                findViewById<EditText>(R.id.tvPayPrice).setText(it.noPay)
            }
        }
        findViewById<Button>(R.id.btnPay).singleClick {
            payBean?.let {
                val payAmaount = findViewById<EditText>(R.id.tvPayPrice).text.toString()
                // For example, with noPay "100": input "abc" shows the invalid-input toast, "0"
                // shows the zero-amount toast, "150" shows the over-limit toast, and "80" opens
                // the payment screen.
                payAmaount.toFloatOrNull()?.let { amount ->
                    if (amount > 0) {
                        if (amount > it.noPay.toFloat()) {
                            ToastUtils.show("超出了需要支付的金额")
                        } else {
                            var intent = Intent(this@CarCashierActivity,PayCarActivity::class.java)
                            // The vehicle id is sent as an Int, the amount as a Float, and
                            // totalAmount is the bill's shouldPay as a Float. pageFrom is fixed at
                            // 2.
                            intent.putExtra("vehicleId",vehicleId.toInt())
                            intent.putExtra("amount",amount)
                            intent.putExtra("pay_type",payType)
                            intent.putExtra("totalAmount",it.shouldPay.toFloat())
                            intent.putExtra("pageFrom",2)
                            startActivity(intent)
                            // Finishing here takes this screen off the back stack, so going back
                            // from PayCarActivity does not return to it.
                            finish()
                        }
                    } else {
                        ToastUtils.show("支付金额 不能为0")
                    }
                } ?: kotlin.run {
                    ToastUtils.show("输入金额有误，请重新输入")
                }

            }
        }

    }

    /**
     * Sets both check icons to unchecked and then marks only the passed one, so exactly one method
     * appears selected.
     */
    fun resetPayUi(iv:ImageView) {
        findViewById<ImageView>(R.id.wypayCheck).setImageResource(R.mipmap.iv_not_check)
        findViewById<ImageView>(R.id.pospayCheck).setImageResource(R.mipmap.iv_not_check)
        iv.setImageResource(R.mipmap.iv_check_pay)
    }
}
