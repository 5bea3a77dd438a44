/*
 * Estimates a buying price from four user-entered amounts and a fixed fee passed in as an intent
 * extra. init shows the fee, then wires two buttons. The calculate button validates and parses
 * every field, derives the price, a profit percentage and a total, then reveals the result layout.
 * The reset button hides that layout and clears the inputs.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import java.math.RoundingMode
import java.text.DecimalFormat

class CalculatorActivity: BaseModelActivity<PhaseCarDetailModel>() {
    /**
     * Keys the caller must use for the two extras read in init; a missing extra makes the matching
     * parse below throw, which is caught and turned into a toast.
     */
    var serviceFree_key: String = "key_service"
    var service_Fixed_key: String = "fixed_fee_key"
    override fun setLayoutId(): Int {
        return R.layout.caluclator_layout
    }

    override fun init() {
       var seriviceFree =  intent.getStringExtra(serviceFree_key)
        var seriviceFixeFree = intent.getStringExtra(service_Fixed_key)
        // The fixed fee text is shown as received, before any check that it is a number.
        findViewById<TextView>(R.id.tvServiceFee).text = seriviceFixeFree
        findViewById<TextView>(R.id.tvStarCaluclator).setOnClickListener {
            var profits = findViewById<EditText>(R.id.etProfits).text.toString()
            var currentCar = findViewById<EditText>(R.id.etCurrentCar).text.toString()
            var tranfer = findViewById<EditText>(R.id.etTranfer).text.toString()
            var risk = findViewById<EditText>(R.id.etRisk).text.toString()
            // Blank checks run before any parsing and stop at the first empty field, so each click
            // shows at most one toast.
            if(TextUtils.isEmpty(profits)){
                ToastUtils.show("请输入预计利润")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(currentCar)){
                ToastUtils.show("二手车价格")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(tranfer)){
                ToastUtils.show("请输入维修成本")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(risk)){
                ToastUtils.show("请输入风险金")
                return@setOnClickListener
            }
            // The fixed fee is parsed on each click inside try, so a missing or non-integer extra
            // gives a toast rather than a crash.
            var intFree = 0;
            try {
                intFree = seriviceFixeFree.toInt()
            } catch (e:Exception){
                ToastUtils.show("服务费金额有误，请返回重新尝试")
                return@setOnClickListener
            }
            try {
                // only checks that the service fee rate is a number
                seriviceFree.toFloat()
            } catch (e:Exception){
                ToastUtils.show("服务费金额有误，请返回重新尝试")
                return@setOnClickListener
            }
            // Amounts are parsed with toInt, so entries such as 12.5, or values beyond Int range,
            // are rejected with a toast.
            var intProfits = 0;
            try {
                intProfits = profits.toInt()
            } catch (e: Exception){
                ToastUtils.show("输入预计利润金额有误，请重新输入")
                return@setOnClickListener
            }

            var intcurrentCar = 0;
            try {
                intcurrentCar = currentCar.toInt()
            } catch (e: Exception){
                ToastUtils.show("输入二手车价格金额有误，请重新输入")
                return@setOnClickListener
            }
            var intTranfer = 0;
            try {
                intTranfer = tranfer.toInt()
            } catch (e: Exception){
                ToastUtils.show("输入维修成本金额有误，请重新输入")
                return@setOnClickListener
            }
            var intrisk = 0;
            try {
                intrisk = risk.toInt()
            } catch (e: Exception){
                ToastUtils.show("输入风险金金额有误，请重新输入")
                return@setOnClickListener
            }

            // Example: currentCar 100000, tranfer 5000, risk 2000, profits 8000 and fee 1000 give
            // 84000.
            var buyCarPrice = intcurrentCar - intTranfer - intrisk - intProfits - intFree
            findViewById<TextView>(R.id.tvBuyCar).text =  "${buyCarPrice}"
            // A zero or negative price would make the percentage below meaningless or divide by
            // zero, so 0 is shown instead.
            if(buyCarPrice <= 0){
                findViewById<TextView>(R.id.tvProfits).text =  "${0}"
            } else {
                // Profits as a percentage of the price, floored to at most two decimals: 8000 /
                // 84000 * 100 = 9.5238… shows 9.52.
                val df = DecimalFormat("0.##")
                df.roundingMode = RoundingMode.FLOOR
                var profitsf = (intProfits.toFloat() / buyCarPrice) * 100
                findViewById<TextView>(R.id.tvProfits).text =  "${df.format(profitsf)}"
            }
            // Adding the fee back gives 85000 in the example, that is the price minus tranfer,
            // risk and profits only.
            val sums = buyCarPrice + intFree
            findViewById<TextView>(R.id.tvSums).text =  "${sums}"
            var layout = findViewById<LinearLayout>(R.id.layoutResult)
            layout.visibility = View.VISIBLE
        }

        // Reset hides the results and empties the four inputs but leaves tvServiceFee as it is.
        findViewById<TextView>(R.id.tvReset).singleClick {
            var layout = findViewById<LinearLayout>(R.id.layoutResult)
            layout.visibility = View.GONE
            findViewById<EditText>(R.id.etProfits).setText("")
            findViewById<EditText>(R.id.etCurrentCar).setText("")
            findViewById<EditText>(R.id.etTranfer).setText("")
            findViewById<EditText>(R.id.etRisk).setText("")
        }

    }

}
