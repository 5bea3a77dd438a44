/*
 * Fills one row of the bill list from a BillBean.DataBean record: a time, an icon, a title, a
 * detail line, a signed amount and a colored status, all picked by the record's opeType code.
 * BaseQuickAdapter calls convert for each row it binds. Colors and images are read through the
 * activity passed to the constructor. Each call first resets state that rows share when they are
 * reused, namely the card shadow and the detail line's visibility. It then walks one long
 * if/else-if chain on opeType, and the matching branch sets that kind's views; the recharge and
 * withdrawal kinds also map payType, payStatus or cashoutStatus codes to labels.
 */
package com.welvivia.guoshuoapp.ui.mybill

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.hjq.shape.layout.ShapeRelativeLayout
import com.huantansheng.easyphotos.utils.Color.ColorUtils

/**
 * 我的账单适配器
 *
 */
class MyBillAdapter(val mActivity: AppCompatActivity) : BaseQuickAdapter<BillBean.DataBean?, BaseViewHolder>(R.layout.item_mybill_layout) {
    /**
     * Both helper and item may be null, so every view access goes through ?. and the type-specific
     * part runs only for a non-null item. Because rows are recycled, any view a branch changes
     * must be set again on the next bind; that is why visibility is restored before the chain.
     */
    override fun convert(helper: BaseViewHolder?, item: BillBean.DataBean?) {

        // The time is filled before the null check. The payPdi and payFutureBag branches later
        // overwrite it with opeDateStr1.
        helper?.setText(R.id.tv_time,item?.opeDateStr)
        val img_type = helper?.getView<ImageView>(R.id.img_type)
        val mRelaBg = helper?.getView<ShapeRelativeLayout>(R.id.relaBg)
        val tv_name = helper?.getView<TextView>(R.id.tv_name)
        val tv_number = helper?.getView<TextView>(R.id.tv_balance_number)
        val tv_time = helper?.getView<TextView>(R.id.tv_time)
        val tv_price = helper?.getView<TextView>(R.id.tv_price)
        val tv_status = helper?.getView<TextView>(R.id.tv_status)
        // The shadow color is set again on every bind: the gray_0a2b74 resource with
        // ColorUtils.changeAlpha applied using 25.
        mRelaBg?.shapeDrawableBuilder?.setShadowColor(ColorUtils.changeAlpha(mActivity.resources.getColor(R.color.gray_0a2b74), 25))
        // The freeze, thaw, surveyCarRefund, surveyCarDeduction, otherCut and unTransfer branches
        // can set tv_number to GONE. Without this reset, a recycled row would keep the detail line
        // hidden for a record that needs it.
        tv_number?.visibility = View.VISIBLE

        // For a null item, only the time, the shadow and the detail line's visibility are touched.
        if (item != null) {

            tv_time?.text = item.opeDateStr //时间

            //充值类型
            if ("recharge" == item.opeType) {
                // Recharge rows use the iv_shouru icon and a "+" amount in green.
                img_type?.setImageResource(R.mipmap.iv_shouru)
                tv_name?.text = if ("recharge" == item.opeType) "充值" else "充值到签约保证金"
                // Maps the payType code to a label; a null or unknown payType gives an empty
                // string.
                tv_number?.text = if ("pospay" == item.payType) {
                    "Pos支付"
                } else if ("wangyin" == item.payType) {
                    "网银转账"
                } else if ("wxpay" == item.payType) {
                    "微信"
                } else if ("alipay" == item.payType) {
                    "支付宝"
                } else {
                    ""
                }

                // String concatenation builds the signed amount, so an opeAmount of "100.00" shows
                // as "+100.00".
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                // The if-chain is an expression. Each arm first sets the status color as a side
                // effect, and its last string becomes the text. "checked" and "yes" both give the
                // gray deposited label. No match gives "" and leaves whatever color the recycled
                // view already had.
                tv_status?.text = if ("uncheck" == item.payStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if ("checked" == item.payStatus || "yes" == item.payStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已存入保证金余额"
                } else if ("fail" == item.payStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "被驳回"
                } else {
                    ""
                }

                //充值到签约保证金
            } else if ("rechargeToContract" == item.opeType) {
                // rechargeToContract uses the same payType and payStatus maps as recharge, but
                // with the iv_zhichu icon and a "-" amount in orange.
                img_type?.setImageResource(R.mipmap.iv_zhichu)
                tv_name?.text = "充值到签约保证金"
                tv_number?.text = if ("pospay" == item.payType) {
                    "Pos支付"
                } else if ("wangyin" == item.payType) {
                    "网银转账"
                } else if ("wxpay" == item.payType) {
                    "微信"
                } else if ("alipay" == item.payType) {
                    "支付宝"
                } else {
                    ""
                }
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_status?.text = if ("uncheck" == item.payStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if ("checked" == item.payStatus || "yes" == item.payStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已存入保证金余额"
                } else if ("fail" == item.payStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "被驳回"
                } else {
                    ""
                }

                //提现
            } else if ("expenditure" == item.opeType) {//提现
                // Withdrawal rows take their status from cashoutStatus, not payStatus, and show
                // the bank account or wallet in the detail line.
                img_type?.setImageResource(R.mipmap.iv_zhichu)
                tv_name?.text = "提现"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))

                // For pospay and wangyin, the name and card number are always joined with
                // parentheses. With customerBankName "Bank" and an empty card number, this shows
                // "Bank()".
                tv_number?.text = if ("pospay" == item.payType || "wangyin" == item.payType) {
                    item.customerBankName + "(" + item.customerBankCardNo + ")" //pos网银率展示 银行名称+（银行卡号）
                } else if ("wxpay" == item.payType) {
                    "微信"
                } else if ("alipay" == item.payType) {
                    "支付宝"
                } else {
                    //展示 银行+卡号
                    if (!TextUtils.isEmpty(item.customerBankCardNo)) {
                        // For a null or unlisted payType, the parentheses appear only when a card
                        // number exists. "Bank" with card "1234" shows "Bank(1234)".
                        item.customerBankName + "(" + item.customerBankCardNo + ")"
                    } else {
                        // With no card number, only the bank name is shown.
                        item.customerBankName
                    }
                }

                // cashoutStatus map: "uncheck" is orange, and "prerefused" and "refused" both give
                // the red rejected label. "undeal", "haspay", "canceled" and "refunded" are gray.
                // Any other value gives "" with the color left unchanged.
                tv_status?.text = if ("uncheck" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if ("undeal" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "待付款"
                } else if ("haspay" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已通过"
                } else if ("prerefused" == item.cashoutStatus || "refused" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "已驳回"
                } else if ("canceled" == item.cashoutStatus) { // 已撤销
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已撤销"
                } else if ("refunded" == item.cashoutStatus) {    // 已退款
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已退款"
                } else {
                    ""
                }

                //冻结
            } else if ("freeze" == item.opeType) {
                // Freeze rows have a fixed gray status and a "-" amount in orange; the detail line
                // names the vehicle.
                img_type?.setImageResource(R.mipmap.iv_icon_yellow)
                tv_name?.text = "冻结"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已冻结"
                // Picks the vehicle label in order. vehicleNo is used unless it is empty or "未知".
                // Then vehiclePlate1 is tried under the same test. Otherwise the line is hidden. A
                // record with vehicleNo "未知" and a non-empty plate shows "车牌号：" plus the plate.
                if (!TextUtils.isEmpty(item.vehicleNo) && "未知" != item.vehicleNo) {
                    tv_number?.text = "车辆编号：" + item.vehicleNo
                } else if (!TextUtils.isEmpty(item.vehiclePlate1) && "未知" != item.vehiclePlate1) {
                    tv_number?.text = "车牌号：" + item.vehiclePlate1
                } else { //车辆编号和车牌号都为空或未知时,隐藏
                    // Hidden only for this bind; the reset at the top of convert shows the line
                    // again for the next record bound to this row.
                    tv_number?.visibility = View.GONE
                }

                //解冻
            } else if ("thaw" == item.opeType) {
                // Thaw follows the same vehicle-label rule as freeze, with the green icon and a
                // "+" amount in green.
                img_type?.setImageResource(R.mipmap.iv_green_icon)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "解冻"
                tv_status?.text = "已解冻"
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_price?.text = "+" + item.opeAmount
                if (!TextUtils.isEmpty(item.vehicleNo) && "未知" != item.vehicleNo) {
                    tv_number?.text = "车辆编号：" + item.vehicleNo
                } else if (!TextUtils.isEmpty(item.vehiclePlate1) && "未知" != item.vehiclePlate1) {
                    tv_number?.text = "车牌号：" + item.vehiclePlate1
                } else { //车辆编号和车牌号都为空或未知时,隐藏
                    tv_number?.visibility = View.GONE
                }

                //冻结到签约保证金
            } else if ("freezeToContract" == item.opeType) {
                // freezeToContract shows the record's description text unchanged as the detail
                // line.
                img_type?.setImageResource(R.mipmap.iv_icon_yellow)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "冻结到签约保证金"
                tv_status?.text = "已冻结"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = item.description

                //冻结到签约保证金的解冻 contractToAva
            } else if ("contractToAva" == item.opeType) {
                // contractToAva is the reverse of freezeToContract: green icon, "+" amount and the
                // deposited status.
                img_type?.setImageResource(R.mipmap.iv_green_icon)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已存入保证金余额"
                tv_name?.text = "从签约保证金解冻"
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_price?.text = "+" + item.opeAmount
                tv_number?.text = item.description


            } else if ("transferThaw" == item.opeType) {
                // transferThaw rows are credited back with the deposited status.
                img_type?.setImageResource(R.mipmap.iv_green_icon)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))

                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_name?.text = "过户解冻"
                // Unlike freeze and thaw, this has no hide case. When vehicleNo is empty or "未知",
                // it shows "车牌号：" followed by vehiclePlate1.
                tv_number?.text = (if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) "车辆编号：" + item.vehicleNo else "车牌号：" + item.vehiclePlate1)


            } else if ("cancelContract" == item.opeType) {
                // cancelContract credits the amount back and shows the description as the detail
                // line.
                img_type?.setImageResource(R.mipmap.iv_green_icon)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "放弃签约"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description

                //签约保证金申退 返回保证金到保证金余额
            } else if ("returnContract" == item.opeType) {
                // returnContract uses the same iv_shouru icon as recharge.
                img_type?.setImageResource(R.mipmap.iv_shouru)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "签约保证金申退"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description

            } else if ("surveyCarRefund" == item.opeType) {//视频勘车退款
                // The video inspection refund shows no detail line; the line is set to GONE and
                // its text is not set.
                img_type?.setImageResource(R.mipmap.iv_refund)

                tv_name?.text = "视频勘车退款"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.visibility = View.GONE
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))

                //拍卖会车辆保证金被冻结
            } else if ("auctionGroupFreeze" == item.opeType) { //拍卖会冻结
                // Auction freeze mirrors freezeToContract: yellow icon, fixed frozen status and
                // the description as the detail line.
                img_type?.setImageResource(R.mipmap.iv_icon_yellow)
                tv_name?.text = "拍卖会冻结"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已冻结"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                //描述
                tv_number?.text = item.description

                //拍卖会车辆保证金被解冻
            } else if ("auctionGroupThaw" == item.opeType) { //拍卖会解冻
                // Auction thaw mirrors contractToAva, with its own title.
                img_type?.setImageResource(R.mipmap.iv_green_icon)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "拍卖会解冻"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description
            } else if ("cut" == item.opeType) { //扣款 要展示车牌号
                // Deduction rows have a fixed gray "已扣款" status and a "-" amount in orange.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "扣款"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                // When marginType is "contractBail", the detail line is the bare vehiclePlate1,
                // with no prefix.
                if ("contractBail" == item.marginType) { //签约保证金时,只展示车牌号
                    tv_number?.text = item.vehiclePlate1
                } else {
                    // Otherwise the line uses vehicleNo when it is non-empty and not "未知". If not,
                    // it falls back to "车牌号：" plus the plate; ?: "" turns a null plate into just
                    // the prefix.
                    tv_number?.text =
                            (if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) "车辆编号：" + item.vehicleNo else "车牌号：" + (item.vehiclePlate1 ?: ""))
                }
            } else if ("transferCut" == item.opeType) { //过户扣款 要展示车牌号
                // transferCut uses the same vehicle rule as cut's non-contract case, with no
                // marginType check.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "过户扣款"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = (if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) "车辆编号：" + item.vehicleNo else "车牌号：" + (item.vehiclePlate1 ?: ""))
            } else if ("surveyCarDeduction" == item.opeType) { //视频勘车扣款
                // The video inspection deduction hides the detail line, like surveyCarRefund.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "视频勘车扣款"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_number?.visibility = View.GONE
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
            } else if ("cutCountAmount" == item.opeType) { //结算扣次金额
                // The settlement count deduction shows a fixed "--" as the detail line, not record
                // data.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "结算扣次金额"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_number?.text = "--"
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
            } else if ("transferCutAmount" == item.opeType) { //结算预扣款金额
                // The settlement pre-deduction shows the description as the detail line.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "结算预扣款金额"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = item.description
            } else if ("giftAdd" == item.opeType) {
                // giftAdd shares the iv_bill_gift icon with otherAdd. Both are credited with the
                // deposited status.
                img_type?.setImageResource(R.mipmap.iv_bill_gift)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "活动赠送"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description
            } else if ("cutReturn" == item.opeType) { //扣款退还
                // cutReturn, refuseExpenditure and cancelExpenditure all use iv_refund, a "+"
                // amount in green and the description as the detail line.
                img_type?.setImageResource(R.mipmap.iv_refund)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "扣款退还"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description
            } else if ("otherAdd" == item.opeType) { //其他增款
                // otherAdd differs from giftAdd only in its title.
                img_type?.setImageResource(R.mipmap.iv_bill_gift)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "其他增款"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description
            } else if ("refuseExpenditure" == item.opeType) { //提现驳回
                // A rejected withdrawal credits the amount back with the deposited status.
                img_type?.setImageResource(R.mipmap.iv_refund)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "提现驳回"
                tv_status?.text = "已存入保证金余额"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description
            } else if ("cancelExpenditure" == item.opeType) { //提现撤销
                // A cancelled withdrawal shows the fixed "已通过" status rather than the deposited
                // label.
                img_type?.setImageResource(R.mipmap.iv_refund)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_name?.text = "提现撤销"
                tv_status?.text = "已通过"
                tv_price?.text = "+" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tv_number?.text = item.description
            } else if ("cutRefundOnline" == item.opeType) { //线上退款
                // An online refund is shown as a withdrawal variant with a fixed "已退款" status and
                // the description as the detail line.
                img_type?.setImageResource(R.mipmap.iv_zhichu)
                tv_name?.text = "提现-在线退款"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已退款"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = item.description
            } else if ("cutRefundOffline" == item.opeType) { //线下退款
                // An offline refund reuses the withdrawal branch's bank-detail logic and
                // cashoutStatus map. Here the status text and color come only from that map.
                img_type?.setImageResource(R.mipmap.iv_zhichu)
                tv_name?.text = "提现-银行转账"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = if ("pospay" == item.payType || "wangyin" == item.payType) {
                    // Same joining as the withdrawal branch: for pospay or wangyin, an empty card
                    // number still gives empty parentheses.
                    item.customerBankName + "(" + item.customerBankCardNo + ")" //pos网银率展示 银行名称+（银行卡号）
                } else if ("wxpay" == item.payType) {
                    "微信"
                } else if ("alipay" == item.payType) {
                    "支付宝"
                } else {
                    //展示 银行+卡号
                    if (!TextUtils.isEmpty(item.customerBankCardNo)) {
                        item.customerBankName + "(" + item.customerBankCardNo + ")"
                    } else {
                        item.customerBankName
                    }
                }

                //提现申请状态
                tv_status?.text = if ("uncheck" == item.cashoutStatus) {
                    // Only "uncheck" gets orange. An unmatched status gives "" with the previous
                    // color kept.
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if ("undeal" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "待付款"
                } else if ("haspay" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已通过"
                } else if ("prerefused" == item.cashoutStatus || "refused" == item.cashoutStatus) {
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "已驳回"
                } else if ("canceled" == item.cashoutStatus) { // 已撤销
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已撤销"
                } else if ("refunded" == item.cashoutStatus) {    // 已退款
                    tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已退款"
                } else {
                    ""
                }

                //支付违约金
            } else if ("cutBreakAmount" == item.opeType) {

                // The breach penalty uses its own iv_bill_pay_contrat icon. Its detail line
                // prefixes the description with "违约行为:".
                img_type?.setImageResource(R.mipmap.iv_bill_pay_contrat)

                tv_name?.text = "支付违约金"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = "违约行为:" + item.description
            } else if ("otherCut" == item.opeType) {
                // otherCut hides the detail line and shows only the title, status and amount.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "其他减款"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_number?.visibility = View.GONE
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
            } else if ("unTransfer" == item.opeType) {
                // unTransfer is shown like otherCut but titled as giving up the transfer.
                img_type?.setImageResource(R.mipmap.iv_koukuan)
                tv_name?.text = "放弃过户"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已扣款"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.visibility = View.GONE
            } else if ("payPdi" == item.opeType) { //购买检测报告
                // payPdi replaces the time set at the top with opeDateStr1.
                tv_time?.text = item.opeDateStr1
                img_type?.setImageResource(R.mipmap.iv_icon_yellow)
                tv_name?.text = "购买检测报告"
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已支付"
                tv_price?.text = "-" + item.opeAmount
                // The detail line keeps only the last 9 characters of vehicleNo. A 15-character
                // number gives subSequence(6, 15), its final 9 characters. A number of 9 or fewer
                // is shown whole, and a null one leaves only the "车辆编号:" prefix.
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                //车辆编号只展示后9位
                tv_number?.text = "车辆编号:" + (item.vehicleNo?.let { if (it.length > 9) it.subSequence(it.length - 9, it.length) else it } ?: "")
            }else if("payFutureBag" == item.opeType){   //购买加量包
                // payFutureBag also takes its time from opeDateStr1 and shows the description as
                // the detail line.
                tv_name?.text = "购买加量包"
                tv_price?.text = "-" + item.opeAmount
                tv_time?.text=item.opeDateStr1
                img_type?.setImageResource(R.mipmap.iv_zhichu)
                tv_status?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tv_status?.text = "已支付"
                tv_price?.text = "-" + item.opeAmount
                tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tv_number?.text = item.description
            }
        }
    }
}
