/*
 * Shows the detail of one bill record. The caller passes a record id and some operation fields
 * through the intent, and the screen fills its header, labels, signed amount and balance fields
 * either from those extras or from a detail fetched through model. init first picks a green or
 * yellow header from the intent's opeType. It then either fills the report-purchase case straight
 * from the extras and returns, or calls model.getMybillDetail(recordId) and waits on
 * detailLiveData. The detail observer branches on the fetched opeType to set the type label, state
 * text, amount sign and the tvCardName/tvCarNo row, then fills the note, date and six margin
 * fields that every type shares. showfullPop is called before either path; disfullPop is called
 * from the detail observer and the error observer.
 */
package com.welvivia.guoshuoapp.ui.mybill

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.BillDetailBean
import com.welvivia.guoshuoapp.utils.StringUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

/**
 * Screen for a single bill record, with all of its work done in init; model, showfullPop and
 * disfullPop are not declared here, so they come from the BaseModelActivity chain.
 */
class MyBillDetailActivity : BaseModelActivity<BillModel>() {
    /**
     * Returns the layout for this screen; init looks up ids such as topLayou, pannel_data,
     * layoutNo, tvStatus, tvCarNo and the six margin fields by findViewById, and several of those
     * results are used without a null check.
     */
    override fun setLayoutId(): Int {
        return R.layout.my_billdetail_layout
    }

    /**
     * Runs setup in a fixed order: header styling from the intent, back button, then either the
     * direct report-purchase fill with an early return, or the detail request followed by its two
     * observers.
     */
    override fun init() {
        // recordId is -1 when the caller put no "recordId" extra, and that value is passed to
        // getMybillDetail as is.
        val recordId: Int = intent.getIntExtra("recordId", -1)
        // This intent value decides the header colour and the early-return case; the observer
        // branches on the fetched it.opeType instead, except for its payPdi branch, which reads
        // this intent value again.
        val opeType: String? = intent.getStringExtra("opeType")
        // payType, opeAmount and opeDate are read only on the payPdi and payFutureBag paths, and
        // each is null when the caller did not put that extra.
        var payType = intent.getStringExtra("payType")
        var opeAmount = intent.getStringExtra("opeAmount")
        var opeDate = intent.getStringExtra("opeDate")

        // Thirteen types take the green header, and each of them has an observer branch that
        // writes a "+" amount; every other value, including a null opeType, takes the yellow
        // header. Example: "expenditure" is not in the list, so it gets yellow, and so does
        // "rechargeToContract", whose branch writes "-".
        if (opeType == "recharge" || opeType == "thaw" || opeType == "contractToAva" || opeType == "transferThaw"
            || opeType == "cancelContract" || opeType == "returnContract"|| opeType == "surveyCarRefund"
            || opeType == "cancelExpenditure" || opeType =="refuseExpenditure"
            || opeType == "otherAdd" || opeType == "cutReturn" || opeType == "giftAdd" || opeType == "auctionGroupThaw"
        ) {
            // The builder is applied by init(): green status bar, status bar font shade left to
            // autoDarkModeEnable, navigation bar hidden, and fitsSystemWindows(true) so content
            // starts below the status bar.
            ImmersionBar.with(this)
                .transparentBar()
                .statusBarColor(R.color.green_63bd69)
                .autoDarkModeEnable(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true).init()
            // The header image is paired with the status bar colour chosen just above; the else
            // branch pairs the yellow bar with the yellow image.
            findViewById<RelativeLayout>(R.id.topLayou).setBackgroundResource(R.mipmap.iv_mybillbg_green)
        } else {
            // Yellow variant for every type outside the list; it sets a white Flyme status bar
            // font in place of autoDarkModeEnable.
            ImmersionBar.with(this)
                .transparentBar()
                .flymeOSStatusBarFontColor(R.color.white)
                .statusBarColor(R.color.yellow_arc)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true).init()
            findViewById<RelativeLayout>(R.id.topLayou).setBackgroundResource(R.mipmap.iv_mybillbg_yellow)
        }
        // Paired with disfullPop, which the detail and error observers call when a value or an
        // error is delivered.
        showfullPop()
        // ivBack is used without a null check, so R.id.ivBack has to be present in the layout.
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        // singleClick is a project extension; the click action only calls finish(), with no result
        // set.
        ivBack.singleClick {
            finish()
        }

        // Report purchases paid by "wxpay" or "alipay" are shown entirely from intent extras: no
        // request is sent and neither observer is registered. Example: opeType "payPdi" with
        // payType "balancepay" fails this test, goes through the request path and is labelled by
        // the observer's payPdi branch.
        if (opeType == "payPdi" && (payType == "wxpay" || payType == "alipay")) {
            // pannel_data is hidden for this case; the request path sets it VISIBLE explicitly
            // instead of relying on the layout default.
            val layout = findViewById<LinearLayout>(R.id.pannel_data)
            layout.visibility=View.GONE
            var tvStatus = findViewById<TextView>(R.id.tvStatus)
            if (tvStatus != null) {
                // tvStatus and tvtype get the same text here and in every observer branch that
                // sets them.
                tvStatus.setText("购买检测报告")
            }
            var tvtype = findViewById<TextView>(R.id.tvtype)
            if (tvtype != null) {
                tvtype.setText("购买检测报告")
            }
            var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
            if (tvNowStatus != null) {
                tvNowStatus.setText("已支付")
            }
            var tvBalance = findViewById<TextView>(R.id.tvBalance)
            if (tvBalance != null) {
                // opeAmount is the raw intent string with "-" prepended and no parsing or
                // formatting, so "128.00" shows as "-128.00".
                tvBalance.setText("-" + opeAmount)
            }
            val payDate = findViewById<TextView>(R.id.payDate)
            // Falls back to an empty string when the caller passed no opeDate.
            payDate.text = opeDate?:""

            var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
            if (tvCarNo != null) {
                // "wxpay" gives 微信 and "alipay" gives 支付宝; the empty-string fallback cannot be
                // reached here because the enclosing test already limits payType to those two
                // values.
                tvCarNo.setText(
                    if (payType == "wxpay") "微信" else (if (payType == "alipay") "支付宝" else "")
                )
            }
            val tvCardName = findViewById<TextView>(R.id.tvCardName)
            // tvCardName holds the row caption and tvCarNo its value; in this case the row shows
            // the payment method.
            tvCardName.text = "支付方式:"
            // Returning here skips the request and both observers; the header styling and back
            // button set above still apply.
            return
        }

        // Same panel that the early path hides; it is made VISIBLE here before the request.
        val layout = findViewById<LinearLayout>(R.id.pannel_data)
        layout.visibility=View.VISIBLE
        // The request goes out before the observer is attached; LiveData hands its current value
        // to an observer when it becomes active, so a value set before observe is still delivered.
        model.getMybillDetail(recordId)
        // The observer is tied to this activity's lifecycle and runs on the main thread for each
        // new value, rewriting the same views every time.
        model.detailLiveData.observe(this, object : Observer<BillDetailBean.DataBean?> {
            override fun onChanged(it: BillDetailBean.DataBean?) {
                // disfullPop runs before the null check, so it is called even when the delivered
                // detail is null.
                disfullPop()
                // A null detail leaves every view as the layout and the header code left it.
                if (it != null) {
                    // detail is the same object as it; the shared code after the branch chain
                    // reads through detail, while the branches read through it.
                    val detail=it
                    // The chain tests the fetched it.opeType and the first match wins. A type that
                    // matches no branch leaves labels, amount and row as the layout has them, but
                    // still reaches the shared note, date and margin code after the chain.
                    if (it.opeType == "recharge") {
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("充值")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("充值")
                        }

                        var tvCardName = findViewById<TextView>(R.id.tvCardName)
                        // For recharges the caption/value row shows the payment channel.
                        tvCardName.text = "支付方式"
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            // "pospay", "wangyin", "wxpay" and "alipay" each get a label (Pos支付,
                            // 网银转账, 微信, 支付宝); any other value, null included, shows an empty
                            // string.
                            tvCarNo.setText(
                                if (it.payType == "pospay") "Pos支付" else (if (it.payType == "wangyin") "网银转账" else (if (it.payType == "wxpay") "微信" else if (it.payType == "alipay") "支付宝" else ""))
                            )
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            // The fetched opeAmount is prefixed with "+" for a recharge.
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            // payStatus is mapped in order: "uncheck" gives 审核中, both "checked"
                            // and "yes" give 已存入保证金余额, "fail" gives 被驳回, and anything else gives
                            // an empty string. Example: "yes" shows the same text as "checked".
                            tvNowStatus.setText(
                                if (it.payStatus == "uncheck") "审核中" else (if (it.payStatus == "checked" || it.payStatus == "yes") "已存入保证金余额"
                                else (if (it.payStatus == "fail") "被驳回" else ""))
                            )
                        }
                    } else if (it.opeType == "expenditure") {
                        // Withdrawal branch: the fetched amount is shown with "-", and the row
                        // shows the channel the money went to.
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("提现")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("提现")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCardName = findViewById<TextView>(R.id.tvCardName)
                        tvCardName.text = "提现方式"
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            // "pospay" and "wangyin" show customerBankName followed by the card
                            // number in parentheses, so a name "B" with card "6222" gives
                            // "B(6222)"; an empty card number shows customerBank instead. "wxpay"
                            // and "alipay" get fixed labels, and any other payType, null included,
                            // falls back to the same bank text as the first case.
                            tvCarNo.setText(
                                if (it.payType == "pospay" || it.payType == "wangyin") {
                                    if (!TextUtils.isEmpty(it.customerBankCardNo)) it.customerBankName + "(" + it.customerBankCardNo + ")" else it.customerBank
                                } else (
                                        if (it.payType == "wxpay") "微信" else (if (it.payType == "alipay") "支付宝" else {
                                            if (!TextUtils.isEmpty(it.customerBankCardNo)) it.customerBankName + "(" + it.customerBankCardNo + ")" else it.customerBank
                                        }
                                                )
                                        )
                            )
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            // cashoutStatus is checked in order: "uncheck", "undeal", "haspay",
                            // then "prerefused" and "refused" both give 已驳回, then "canceled" and
                            // "refunded"; an unknown or null status shows an empty string.
                            tvNowStatus.setText(
                                if (it.cashoutStatus == "uncheck") "审核中" else (if (it.cashoutStatus == "undeal") "待付款" else (
                                        if (it.cashoutStatus == "haspay") "已通过" else (
                                                if (it.cashoutStatus == "prerefused" || it.cashoutStatus == "refused") "已驳回" else (
                                                        if (it.cashoutStatus == "canceled") "已撤销" else (
                                                                if (it.cashoutStatus == "refunded") "已退款" else ""
                                                                )
                                                        )
                                                )
                                        )
                                )
                            )
                        }
                    } else if (it.opeType == "freeze") {
                        // Freeze branch: fixed 已冻结 state, a "-" amount, and a vehicle row chosen
                        // from the two vehicle fields.
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("冻结")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("冻结")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        // vehicleNo is tried first and vehiclePlate1 second, and the literal "未知"
                        // counts as absent just like an empty value; when neither is usable the
                        // whole layoutNo row is hidden. Example: vehicleNo "未知" with plate "A1"
                        // shows the plate.
                        if (!TextUtils.isEmpty(it.vehicleNo) && ("未知" != it.vehicleNo)) {
                            var tvCardName = findViewById<TextView>(R.id.tvCardName)
                            tvCardName.text = "车辆编号："
                            var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                            if (tvCarNo != null) {
                                // The caption text is also put in front of the value inside
                                // tvCarNo, so the row shows the caption and then caption plus
                                // value.
                                tvCarNo.setText("车辆编号：" + it.vehicleNo)
                            }
                        } else if (!TextUtils.isEmpty(it.vehiclePlate1) && "未知" != it.vehiclePlate1) {
                            var tvCardName = findViewById<TextView>(R.id.tvCardName)
                            tvCardName.text = "车牌号："
                            var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                            tvCarNo.setText("车牌号：" + it.vehiclePlate1)
                        } else {
                            val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                            layNo.visibility = View.GONE
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            // Fixed state text; no status field of the detail is read for freezes.
                            tvNowStatus.setText("已冻结")
                        }
                    } else if (it.opeType == "thaw") {
                        // Thaw mirrors the freeze branch, with a "+" amount and 已解冻 as the state
                        // text.
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("解冻")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("解冻")
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已解冻")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }

                        // Same vehicleNo-then-vehiclePlate1 choice as the freeze branch, with "未知"
                        // treated as absent; a change to one should be matched in the other.
                        if (!TextUtils.isEmpty(it.vehicleNo) && ("未知" != it.vehicleNo)) {
                            var tvCardName = findViewById<TextView>(R.id.tvCardName)
                            tvCardName.text = "车辆编号："
                            var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                            if (tvCarNo != null) {
                                tvCarNo.setText("车辆编号：" + it.vehicleNo)
                            }
                        } else if (!TextUtils.isEmpty(it.vehiclePlate1) && "未知" != it.vehiclePlate1) {
                            var tvCardName = findViewById<TextView>(R.id.tvCardName)
                            tvCardName.text = "车牌号："
                            var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                            tvCarNo.text = "车牌号：" + it.vehiclePlate1
                        } else {
                            val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                            layNo.visibility = View.GONE
                        }
                    } else if (it.opeType == "freezeToContract") {
                        // Freezing into the contract deposit writes a "-" amount and always hides
                        // layoutNo, so no vehicle or channel field is read.
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("冻结到签约保证金")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("冻结到签约保证金")
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已冻结")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "contractToAva") {
                        // This branch writes only the state text, a "+" amount and the hidden
                        // layoutNo; tvStatus, tvtype and tvCardName are not written here.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "transferThaw") {
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("过户解冻")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("过户解冻")
                        }
                        // tvCarNo is filled through StringUtil.isEmptyStr(it.vehicleNo); in this
                        // branch layoutNo stays visible and tvCardName keeps its layout caption.
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(StringUtil.isEmptyStr(it.vehicleNo))
                        }
                    } else if (it.opeType == "cancelContract") {
                        //放弃签约
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("放弃签约")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("放弃签约")
                        }

                        // Fixed deposit-balance state text and a "+" amount; no payment or vehicle
                        // field is read, and layoutNo is hidden.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "returnContract") {
                        //保证金申退
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("签约保证金申退")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("签约保证金申退")
                        }

                        // Same output as the cancelContract branch; only the label text differs.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "surveyCarRefund") {
                        //视频勘车退款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("视频勘车退款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("视频勘车退款")
                        }

                        // Same output as the cancelContract branch; only the label text differs.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "auctionGroupFreeze") {
                        //拍卖会冻结
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("拍卖会冻结")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("拍卖会冻结")
                        }

                        // Counterpart of auctionGroupThaw below: 已冻结 with "-" here, the
                        // deposit-balance text with "+" there, and both hide layoutNo; only the
                        // thaw type is in the green header list.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已冻结")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "auctionGroupThaw") {
                        //拍卖会解冻
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("拍卖会解冻")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("拍卖会解冻")
                        }

                        // auctionGroupThaw is in the green header list at the top, matching this
                        // "+" amount.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "cut") {
                        //扣款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("扣款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("扣款")
                        }

                        // Fixed 已扣款 state and a "-" amount, like the other deduction branches.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        // For marginType "contractBail" the vehicle row is hidden; any other
                        // marginType, null included, shows a vehicle value.
                        if (it.marginType == "contractBail") {
                            val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                            layNo.visibility = View.GONE
                        } else {
                            var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                            // The if-expression sets the caption as a side step and yields the
                            // value: a vehicleNo that is neither empty nor "未知" wins, otherwise
                            // vehiclePlate1 is shown as is. Unlike the freeze branch, no caption
                            // prefix is added inside tvCarNo.
                            tvCarNo.text =
                                if ("未知" != it.vehicleNo && !TextUtils.isEmpty(it.vehicleNo)) {
                                    var tvCardName = findViewById<TextView>(R.id.tvCardName)
                                    tvCardName.text = "车辆编号："
                                    it.vehicleNo
                                } else {
                                    var tvCardName = findViewById<TextView>(R.id.tvCardName)
                                    tvCardName.text = "车牌号："
                                    it.vehiclePlate1
                                }
                        }
                    } else if (it.opeType == "rechargeToContract") {
                        //充值到签约保证金
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("充值到签约保证金")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("充值到签约保证金")
                        }

                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            // Same payStatus mapping as the recharge branch.
                            tvNowStatus.setText(
                                if (it.payStatus == "uncheck") "审核中" else (if (it.payStatus == "checked" || it.payStatus == "yes") "已存入保证金余额"
                                else (if (it.payStatus == "fail") "被驳回" else ""))
                            )
                        }
                        // Unlike recharge, this amount is written with "-", and this type is not
                        // in the green header list, so it gets the yellow header.
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCardName = findViewById<TextView>(R.id.tvCardName)
                        tvCardName.text = "支付方式"
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            // Same payType mapping as the recharge branch, under the same 支付方式
                            // caption.
                            tvCarNo.setText(
                                if (it.payType == "pospay") "Pos支付" else (if (it.payType == "wangyin") "网银转账" else (if (it.payType == "wxpay") "微信" else if (it.payType == "alipay") "支付宝" else ""))
                            )
                        }
                    } else if (it.opeType == "transferCut") {
                        //过户扣款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("过户扣款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("过户扣款")
                        }

                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        // tvCarNo gets the raw vehicleNo with no "未知" or empty check; layoutNo
                        // stays visible and tvCardName keeps its layout caption.
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.vehicleNo)
                        }
                    } else if (it.opeType == "surveyCarDeduction") {
                        //视频勘车扣款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("视频勘车扣款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("视频勘车扣款")
                        }

                        // Fixed 已扣款 state and a "-" amount; no vehicle or description field is
                        // written, and layoutNo is hidden.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "cutCountAmount") {
                        //结算扣次金额
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("结算扣次金额")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("结算扣次金额")
                        }

                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        // description goes into tvCarNo and layoutNo is hidden next;
                        // transferCutAmount, giftAdd, cutReturn, otherAdd, refuseExpenditure,
                        // cancelExpenditure and cutRefundOnline repeat this same pair of steps.
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "transferCutAmount") {
                        //结算预扣款金额
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("结算预扣款金额")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("结算预扣款金额")
                        }

                        // Same output as cutCountAmount; only the label text differs.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "giftAdd") {
                        //活动赠送
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("活动赠送")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("活动赠送")
                        }

                        // Deposit-balance state text and a "+" amount; giftAdd is in the green
                        // header list.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "cutReturn") {
                        //扣款退还
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("扣款退还")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("扣款退还")
                        }

                        // Deposit-balance state text and a "+" amount, the reverse sign of the
                        // deduction branches; cutReturn is in the green header list.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    } else if (it.opeType == "otherAdd") {
                        //其他增款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("其他增款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("其他增款")
                        }

                        // Deposit-balance state text and a "+" amount; otherCut further down is
                        // its "-" counterpart.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    }else if (it.opeType == "refuseExpenditure") {
                        //提现驳回
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("提现驳回")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("提现驳回")
                        }

                        // Rejected withdrawals are shown with a "+" amount and the deposit-balance
                        // text; refuseExpenditure is in the green header list.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已存入保证金余额")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    }else if (it.opeType == "cancelExpenditure") {
                        //提现撤销
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("提现撤销")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("提现撤销")
                        }

                        // Shows 已通过 rather than the deposit-balance text used by
                        // refuseExpenditure, still with a "+" amount.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已通过")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("+" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    }else if (it.opeType == "cutBreakAmount") {
                        //支付违约金
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("支付违约金")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("支付违约金")
                        }

                        // A "-" amount with description in tvCarNo; this is the only description
                        // branch that keeps layoutNo visible, and it changes the caption to 违约行为.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val tvCardName = findViewById<TextView>(R.id.tvCardName)
                        tvCardName.text = "违约行为:"
                    }else if (it.opeType == "otherCut") {
                        //其他减款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("其他减款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("其他减款")
                        }

                        // tvCarNo gets the raw vehicleNo and layoutNo is then hidden, the same
                        // steps as unTransfer below.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.vehicleNo)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    }else if (it.opeType == "unTransfer") {
                        //放弃过户
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("放弃过户")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("放弃过户")
                        }

                        // Same output as otherCut; only the label text differs.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已扣款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.vehicleNo)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    }else if (it.opeType == "cutRefundOnline") {
                        //提现-在线退款
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("提现-在线退款")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("提现-在线退款")
                        }

                        // Shows 已退款 with a "-" amount and description in tvCarNo, then hides
                        // layoutNo.
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已退款")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            tvCarNo.setText(it.description)
                        }
                        val layNo = findViewById<LinearLayout>(R.id.layoutNo)
                        layNo.visibility = View.GONE
                    }else if (it.opeType == "cutRefundOffline") {
                        //提现-银行转账
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        if (tvStatus != null) {
                            tvStatus.setText("提现-银行转账")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("提现-银行转账")
                        }

                        // Uses the same channel text and cashoutStatus mapping as the expenditure
                        // branch, but with the 支付方式 caption.
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        var tvCardName = findViewById<TextView>(R.id.tvCardName)
                        tvCardName.text = "支付方式"
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            // Same channel choice as the expenditure branch: bank name and card
                            // number for "pospay" and "wangyin" or any unknown payType, fixed
                            // labels for "wxpay" and "alipay".
                            tvCarNo.setText(
                                if (it.payType == "pospay" || it.payType == "wangyin") {
                                    if (!TextUtils.isEmpty(it.customerBankCardNo)) it.customerBankName + "(" + it.customerBankCardNo + ")" else it.customerBank
                                } else (
                                        if (it.payType == "wxpay") "微信" else (if (it.payType == "alipay") "支付宝" else {
                                            if (!TextUtils.isEmpty(it.customerBankCardNo)) it.customerBankName + "(" + it.customerBankCardNo + ")" else it.customerBank
                                        }
                                                )
                                        )
                            )
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            // Same cashoutStatus mapping as the expenditure branch; an unknown
                            // status shows an empty string.
                            tvNowStatus.setText(
                                if (it.cashoutStatus == "uncheck") "审核中" else (if (it.cashoutStatus == "undeal") "待付款" else (
                                        if (it.cashoutStatus == "haspay") "已通过" else (
                                                if (it.cashoutStatus == "prerefused" || it.cashoutStatus == "refused") "已驳回" else (
                                                        if (it.cashoutStatus == "canceled") "已撤销" else (
                                                                if (it.cashoutStatus == "refunded") "已退款" else ""
                                                                )
                                                        )
                                                )
                                        )
                                )
                            )
                        }
                    } else if (opeType == "payPdi") {
                        //购买检测报告
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        // This test reads the intent's opeType, not it.opeType, so it fires only
                        // when the fetched type matched none of the branches above and the caller
                        // passed "payPdi"; "wxpay" and "alipay" payments already returned early in
                        // init.
                        if (tvStatus != null) {
                            tvStatus.setText("购买检测报告")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("购买检测报告")
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已支付")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            // The amount here comes from the intent's opeAmount, not from the
                            // fetched detail.
                            tvBalance.setText("-" + opeAmount)
                        }
                        val payDate = findViewById<TextView>(R.id.payDate)
                        // This date is overwritten by detail.opeDateStr in the shared code after
                        // the chain, which runs for every non-null detail.
                        payDate.text = opeDate?:""
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        if (tvCarNo != null) {
                            // Only "balancepay" gets a label (余额支付); any other value reaching this
                            // branch shows an empty string.
                            tvCarNo.setText(if (payType == "balancepay") "余额支付" else "")
                        }
                        val tvCardName = findViewById<TextView>(R.id.tvCardName)
                        tvCardName.text = "支付方式:"
                    }else if (it.opeType == "payFutureBag") {
                        //购买加量包
                        var tvStatus = findViewById<TextView>(R.id.tvStatus)
                        // payFutureBag is tested on the fetched type, and its amount comes from
                        // the detail, while the date and payType below come from the intent.
                        if (tvStatus != null) {
                            tvStatus.setText("购买加量包")
                        }
                        var tvtype = findViewById<TextView>(R.id.tvtype)
                        if (tvtype != null) {
                            tvtype.setText("购买加量包")
                        }
                        var tvNowStatus = findViewById<TextView>(R.id.tvNowStatus)
                        if (tvNowStatus != null) {
                            tvNowStatus.setText("已支付")
                        }
                        var tvBalance = findViewById<TextView>(R.id.tvBalance)
                        if (tvBalance != null) {
                            tvBalance.setText("-" + it.opeAmount)
                        }
                        val payDate = findViewById<TextView>(R.id.payDate)
                        // Inside let, it is the TextView and shadows the detail; the block writes
                        // through payDate by name, and the shared code after the chain replaces
                        // this text anyway.
                        payDate?.let {
                            payDate.text=opeDate?:""
                        }
                        var tvCarNo = findViewById<TextView>(R.id.tvCarNo)
                        tvCarNo?.let {
                            // Same "balancepay"-only mapping as the payPdi branch, using the
                            // intent's payType.
                            tvCarNo.setText(if (payType == "balancepay") "余额支付" else "")
                        }
                        val tvCardName = findViewById<TextView>(R.id.tvCardName)
                        tvCardName.text = "支付方式:"
                    }
                    // Shared code for every non-null detail, whatever its type: tvNote gets
                    // description only when vehicleNo is empty or "未知", and otherwise keeps its
                    // layout text.
                    if ("未知" == it.vehicleNo || TextUtils.isEmpty(it.vehicleNo)) {
                        val tvNote = findViewById<TextView>(R.id.tvNote)
                        tvNote.text=detail.description
                    }
                    val payDate = findViewById<TextView>(R.id.payDate)
                    // opeDateStr replaces any date a branch wrote, including the intent dates in
                    // the payPdi and payFutureBag branches.
                    payDate.text=detail.opeDateStr
                    val tvcanUse = findViewById<TextView>(R.id.tvcanUse)
                    // The three pre and three after margin values are placed right after "¥" as
                    // received, with no number formatting applied here.
                    tvcanUse.text="¥"+detail.preAvaMargin
                    val tvDj = findViewById<TextView>(R.id.tvDj)
                    tvDj.text="¥"+detail.preFreezeMargin
                    val tvGd = findViewById<TextView>(R.id.tvGd)
                    tvGd.text="¥"+detail.preContractMargin
                    val tvcanUse2 = findViewById<TextView>(R.id.tvcanUse2)
                    tvcanUse2.text="¥"+detail.afterAvaMargin
                    val tvDj2 = findViewById<TextView>(R.id.tvDj2)
                    tvDj2.text="¥"+detail.afterFreezeMargin
                    val tvGd2 = findViewById<TextView>(R.id.tvGd2)
                    tvGd2.text="¥"+detail.afterContractMargin
                }
            }
        })
        // Error path: the message is toasted and disfullPop is called, so disfullPop runs on
        // failure as well as on success; a failed request leaves the labels as the layout and
        // header code set them.
        model.errorLiveData.observe(this, object : Observer<String> {
            override fun onChanged(it: String?) {
                ToastUtils.show(it)
                disfullPop()
            }
        })
    }

}
