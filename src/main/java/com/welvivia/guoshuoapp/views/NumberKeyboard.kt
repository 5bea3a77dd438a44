/*
 * Shows a popup keypad for entering a bid amount and choosing how the deal is handled: "transfer"
 * or "disassemble". Each keypad button appends a digit. A text watcher trims the entry to at most
 * nine integer digits and two decimals, then recomputes the displayed total and the service-fee
 * line. The handling choice lives in optType; the two choice buttons, or a preselected TypeBean,
 * update it along with their highlight and hint. On confirm, the handling type and the raw entered
 * text go to OnConfirmClickLisenner, but only when both are non-empty.
 */
package com.welvivia.guoshuoapp.views

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.TypeBean
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeEditText
import com.hjq.toast.ToastUtils
import java.math.BigDecimal
import razerdp.basepopup.BasePopupWindow

/**
 * offPrice fills the initial total label and offerNum fills the count label with a "辆" suffix. The
 * three fee strings feed the fee description, and optTypeBean may preselect a handling type.
 */
class NumberKeyboard(val mActivity:Activity,offPrice:String?,optTypeBean:TypeBean?,serviceFee: String,servicep: String,serviceFixedFee: String,offerNum:String) : BasePopupWindow(mActivity) {
    var confirmClickLisenner: OnConfirmClickLisenner? = null
    /**
     * Holds "", "transfer" or "disassemble"; the empty value makes confirm refuse until a choice
     * is made.
     */
    lateinit var optType:String
    lateinit var tvView: ShapeEditText
    lateinit var tvOfferPrice : TextView
    lateinit var tvPriceDecrble : TextView


    init {
        optType = ""
        tvView = (findViewById(R.id.tvTextView))
        val btnOne = findViewById<ShapeButton>(R.id.shBtnOne)
        btnOne.setOnClickListener { setNumber("1") }
        val btnTwo = findViewById<ShapeButton>(R.id.shBtnTwo)
        btnTwo.setOnClickListener { setNumber("2") }
        val btnThree = findViewById<ShapeButton>(R.id.shBtnThree)
        btnThree.setOnClickListener { setNumber("3") }
        val btnFour = findViewById<ShapeButton>(R.id.shBtnFour)
        btnFour.setOnClickListener { setNumber("4") }
        val btnFive = findViewById<ShapeButton>(R.id.shBtnFive)
        btnFive.setOnClickListener { setNumber("5") }
        val btnSix = findViewById<ShapeButton>(R.id.shBtnSix)
        btnSix.setOnClickListener { setNumber("6") }
        val btnSeven = findViewById<ShapeButton>(R.id.shBtnSeven)
        btnSeven.setOnClickListener { setNumber("7") }
        val btnEight = findViewById<ShapeButton>(R.id.shBtnEight)
        btnEight.setOnClickListener { setNumber("8") }
        val btnNight = findViewById<ShapeButton>(R.id.shBtnNight)
        btnNight.setOnClickListener { setNumber("9") }
        val btnZero = findViewById<ShapeButton>(R.id.shBtnZero)
        btnZero.setOnClickListener { setNumber("0") }
        val btnDismantling = findViewById<Button>(R.id.btnDismantling)
        val btnRepair = findViewById<Button>(R.id.btnRepair)
        val shBtnDel = findViewById<ShapeButton>(R.id.shBtnDel)
        val shBtnReIntput = findViewById<ShapeButton>(R.id.shBtnReIntput)
        val shBtnConfirm = findViewById<ShapeButton>(R.id.shBtnConfirm)
        tvOfferPrice = findViewById<TextView>(R.id.tvOfferPrice)
        tvPriceDecrble  = findViewById<TextView>(R.id.tvPriceDecrble)
        val tvHiht = findViewById<TextView>(R.id.tv_hiht)
        val tvOfferNum = findViewById<TextView>(R.id.tvOfferNum)
        tvOfferNum.text = "$offerNum 辆"
        // The text set on the next lines is only a first value; setServiceFree replaces it right
        // away with a format that depends on which fee parts are non-zero.
        tvOfferPrice.text = "¥"+offPrice
        tvPriceDecrble.text = "信息服务费:"+serviceFee + "元（"+serviceFixedFee + "元+出价金额"+servicep+"%）"
        setServiceFree(serviceFixedFee, servicep, serviceFee)
        // A non-empty bean name always becomes optType, but only the two known names highlight a
        // button and show a hint; any other name is stored with no button highlighted.
        if (!TextUtils.isEmpty(optTypeBean?.name)){
            optType = optTypeBean?.name?:"transfer"
            if ("transfer" == optTypeBean?.name){
                setbgBlue(btnRepair)
                setbgWhite(btnDismantling)
                tvHiht.visibility = View.VISIBLE
                tvHiht.text = "会员选择维修过户成交后，平台提供车辆和手续的保全服务"
            }else if ("disassemble" == optTypeBean?.name){
                setbgBlue(btnDismantling)
                setbgWhite(btnRepair)
                tvHiht.visibility = View.VISIBLE
                tvHiht.text = "会员选择报废拆解成交后，平台将配合会员进行车辆的报废处置"
            }
        }
        //维修过户
        btnRepair.singleClick {
            // Restyling happens only when the type actually changes, so repeated taps on the
            // already selected button leave the views alone.
            if ("transfer" != optType){
                setbgBlue(btnRepair)
                setbgWhite(btnDismantling)
                tvHiht.visibility = View.VISIBLE
                tvHiht.text = "会员选择维修过户成交后，平台提供车辆和手续的保全服务"
            }
            optType = "transfer"
        }
        //报废拆解
        btnDismantling.singleClick {
            if ("disassemble" != optType){
                setbgBlue(btnDismantling)
                setbgWhite(btnRepair)
                tvHiht.visibility = View.VISIBLE
                tvHiht.text = "会员选择报废拆解成交后，平台将配合会员进行车辆的报废处置"
            }
            optType = "disassemble"
        }
        //删除
        shBtnDel.setOnLongClickListener(object :View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                val stringBuilder = tvView.text
                if (tvView.length()>0){
                    // Deletes the character before the cursor until the cursor reaches the start;
                    // text after the cursor is kept.
                    while (tvView.length()>0 && tvView.selectionStart>0){
                        val cursorPos = tvView.selectionStart
                        if (cursorPos>0){
                            stringBuilder?.delete(cursorPos-1,cursorPos)
                        }
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false
            }
        })
        //确定提交
        shBtnConfirm.singleClick {
            val stringBuilder = tvView.text
            val price = stringBuilder.toString()
            if (TextUtils.isEmpty(price)){
                ToastUtils.show("请输入金额")
            }else if (TextUtils.isEmpty(optType)){
                ToastUtils.show("请选择处理方式")
            }else{
                confirmClickLisenner?.OnClickLisenner(optType,price)
            }
        }
        //重新输入
        shBtnReIntput.setOnClickListener { tvView.setText("") }
        //删除
        shBtnDel.setOnClickListener {
            // Removes one character just before the cursor; it does nothing when the cursor is at
            // position 0.
            val cursorPos = tvView.selectionStart
            val stringBuilder = tvView.text
            if (tvView.length()>0){
                if (cursorPos>0){
                    stringBuilder?.delete(cursorPos-1,cursorPos)
                }
            }
        }
        
        tvView.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including digits inserted by setNumber, the delete buttons
            // and the clear button.
            override fun afterTextChanged(s: Editable) {
                val inputVal = tvView.text.toString()
                val effectiveVal = perfectDecimal(inputVal,9,2)
                // setText calls this watcher again, but the trimmed text then equals its own
                // input, so the second pass skips this block and the recursion stops; the cursor
                // moves to the end.
                if (effectiveVal != inputVal){
                    tvView.setText(effectiveVal)
                    tvView.setSelection(tvView.text?.length?:s.length)
                }
                try {
                    // An empty entry is priced as "0" so the total falls back to the fee-only
                    // amount.
                    if (TextUtils.isEmpty(effectiveVal)){
                        countPrice("0", serviceFixedFee, servicep, serviceFixedFee)
                    }else
                        countPrice(effectiveVal, serviceFixedFee, servicep, serviceFixedFee)
                }catch (e :Exception){
                    countPrice("0", serviceFixedFee, servicep, serviceFixedFee)
                }

            }
        })
    }
    
    /**
     * Recomputes the total label from the entered price and rewrites the fee description with the
     * newly computed fee; any parse failure leaves both labels unchanged.
     */
    fun countPrice(
        inputPrice: String,
        infoServiceFixedFee: String,
        infoServicep: String,
        serviceFee: String) {
        try {
            // toInt drops the fraction, so an entry of "12.9" is priced as 12.
            val intPrice = BigDecimal(inputPrice).toInt()
            // Example: price "1000", percent "2", serviceFee "50" gives 1000*2.0/100 + 50 = 70.0,
            // and the label shows "¥1070.0". The sum is a Double, so the label keeps its ".0".
            var sumPrice = (intPrice * BigDecimal(infoServicep.ifEmpty { "0" }).toDouble() / 100) + BigDecimal(serviceFee.ifEmpty { "0" }).toInt()
            tvOfferPrice.text = "¥"+(intPrice+sumPrice)
            setServiceFree(infoServiceFixedFee, infoServicep, sumPrice.toString())
        }catch (e :Exception){

        }
    }

    /**
     * Chooses one of four fee texts: the plain amount when both parts are empty or zero, the
     * amount with both parts when both are positive, or the amount with only the positive part.
     */
    fun setServiceFree(
        infoServiceFixedFee: String,
        infoServicep: String,
        serviceFee: String
    ) {
        try {
            // Parts are compared after toInt truncation, so a value such as "0.5" counts as zero
            // here.
            if ((TextUtils.isEmpty(infoServiceFixedFee) || BigDecimal(infoServiceFixedFee).toInt() == 0) &&
                (TextUtils.isEmpty(infoServicep) || BigDecimal(infoServicep).toInt() == 0)) {
                tvPriceDecrble.text = "信息服务费:" + serviceFee + "元"
            }else {
                if (!TextUtils.isEmpty(infoServiceFixedFee) && BigDecimal(infoServiceFixedFee).toInt()>0 &&
                    !TextUtils.isEmpty(infoServicep) &&BigDecimal(infoServicep).toInt()>0) {
                    tvPriceDecrble.text =
                        "信息服务费:" + serviceFee + "元" + "（" + infoServiceFixedFee + "元+出价金额" + infoServicep + "%）"
                }else{
                    // In this branch exactly one part is positive, so only one of these two
                    // assignments takes effect. Example: fixed "5", percent "0" gives
                    // "信息服务费:X元（5元）".
                    if (!TextUtils.isEmpty(infoServiceFixedFee) && BigDecimal(infoServiceFixedFee).toInt()>0 ) {
                        tvPriceDecrble.text =
                            "信息服务费:" + serviceFee + "元" + "（" + infoServiceFixedFee + "元" + "）"
                    }
                    if (!TextUtils.isEmpty(infoServicep) &&BigDecimal(infoServicep).toInt()>0){
                        tvPriceDecrble.text =
                            "信息服务费:" +serviceFee + "元" + "（" + "出价金额" + infoServicep + "%）"
                    }
                }
            }
        }catch (e :Exception){
            // Reached when a non-empty fee part is not a number; it falls back to the full
            // two-part text with the raw strings.
            tvPriceDecrble.text = "信息服务费:" + serviceFee + "元"+ "（" + infoServiceFixedFee + "元+出价金额" + infoServicep + "%）"
        }
    }

    /**
     * Inflates the keypad layout as this popup's content.
     */
    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.number_keyboard_pop)
        return view
    }

    fun setOnConfirmClickLisenner(clickLisenner: OnConfirmClickLisenner) {
        confirmClickLisenner = clickLisenner
    }

    private fun setbgBlue(btn :Button){
        btn.background = ContextCompat.getDrawable(mActivity, R.drawable.shape_4a71eb_r15)
        btn.setTextColor(ContextCompat.getColor(mActivity,R.color.white))
    }
    private fun setbgWhite(btn: Button){
        btn.background = ContextCompat.getDrawable(mActivity, R.drawable.shape_4a71eb_r15_2)
        btn.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_4a71eb))
    }

    /**
     * Appends the digit at the end of the trimmed text, wherever the cursor is, then moves the
     * cursor to the end.
     */
    private fun setNumber(number: String) {
        val tv = tvView.text.toString().trim()
        val stringBuilder = tvView.text
        val tsLength = tv.length
        //判断起始输入内容是否为0
        if ("0" == number){
            //判断如果为0单独判断
            if (stringBuilder?.length == 1){
                if ("0" == tv){
                    tvView.setText(number)
                }else{
                    stringBuilder?.insert(tsLength, number)
                }
            }else{
                stringBuilder?.insert(tsLength, number)
            }
        }else{
            stringBuilder?.insert(tsLength, number)
        }
        val bd = tvView.text.toString().trim()
        tvView.setSelection(bd.length)
    }

    /**
     * Callback for a confirmed entry: type is the chosen handling value and price is the unparsed
     * field text.
     */
    interface OnConfirmClickLisenner{
        //处理方式（维修过户／报废拆解）;出价
        fun OnClickLisenner(type : String,price : String)
    }

    /**
     * 功能描述：格式化小数
     * @param inputVal 数据
     * @param maxBeforeDot   小数点前最大位数
     * @param maxDecimal     小数点后最大位数
     */

    private fun perfectDecimal(inputVal: String, maxBeforeDot: Int, maxDecimal: Int): String {
        // Copies characters left to right and stops at the first one that would exceed either
        // limit. With limits 9 and 2, "12.345" becomes "12.34" and a tenth integer digit is
        // dropped.
        var str = inputVal
        if (str.isEmpty()){
            return ""
        }
        if (str[0] == '.'){
            // A leading dot gets a zero prefix, so ".5" becomes "0.5".
            str = "0$str"
        }
        val max = str.length
        val rFinal = StringBuilder()
        var after = false
        var point = 0
        var digit = 0
        var next: Char
        for (i in 0 until max) {
            next = str[i]
            // Once a dot has been seen, every later character, including a second dot, counts
            // toward the decimal part and not the integer digits.
            if (next == '.'|| after) {
                if (next=='.'){
                    after = true
                }else{
                    // Reaching the decimal limit returns what was built so far, so everything
                    // after it is discarded, not just the extra digit.
                    if (++digit>maxDecimal){
                        return rFinal.toString()
                    }
                }
            } else {
                if (++point > maxBeforeDot) {
                    return rFinal.toString()
                }
            }
            rFinal.append(next)
        }
        return rFinal.toString()
    }
}
