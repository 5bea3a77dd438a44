/*
 * Binds each BalanceBean.DataBean entry to one row of the iten_rechange_layout list, showing an
 * icon, a name label, a signed amount, a secondary line, a time and a status. convert looks up the
 * six row views, sets the time, then picks exactly one branch by comparing opeType against fixed
 * strings, in order. Each branch fills the icon, label, amount, secondary line and status for that
 * kind of operation. Credits are shown with a "+" prefix in green_67b76d and debits with a "-"
 * prefix in yellow_ff6600. The recharge, expenditure and cutRefundOffline branches derive their
 * status from payStatus or cashoutStatus, while all others use a fixed status.
 */
package com.welvivia.guoshuoapp.ui.margin

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.BalanceBean

/**
 * mActivity is used only as the Context for ContextCompat.getColor. The layout id passed to the
 * superclass is the one BaseQuickAdapter inflates for every row, so every view id looked up below
 * must exist in it.
 */
class AmountAdapter(var mActivity: AppCompatActivity) : BaseQuickAdapter<BalanceBean.DataBean, BaseViewHolder>(R.layout.iten_rechange_layout) {

    /**
     * Called by BaseQuickAdapter once per bound position, with a holder that may be reused from
     * another row. Both parameters are nullable, so every access goes through "?.", and a null
     * item leaves the reused row's views exactly as they were.
     */
    override fun convert(helper: BaseViewHolder?, item: BalanceBean.DataBean?) {
        val img = helper?.getView<ImageView>(R.id.iv_head)
        val tvName = helper?.getView<TextView>(R.id.tv_name)
        val tvBalanceNumber = helper?.getView<TextView>(R.id.tv_balance_number)
        val tvTime = helper?.getView<TextView>(R.id.tv_time)
        val tvPrice = helper?.getView<TextView>(R.id.tv_price)
        val tvStatus = helper?.getView<TextView>(R.id.tv_status)
        // The time is set before the type switch, so every matched or unmatched row gets
        // opeDateStr. Only the payPdi branch overwrites it with opeDateStr1. An opeType that
        // matches no branch sets nothing but this time and the balance line's visibility.
        item?.also {
            //显示时间
            tvTime?.text = it.opeDateStr
            // Visibility is reset on every bind because the surveyCarRefund branch sets the
            // secondary line to GONE, and a reused holder would otherwise keep it hidden for the
            // next row.
            tvBalanceNumber?.visibility = View.VISIBLE

            // Kotlin "==" on strings is equals(), so a null opeType matches no branch. Only the
            // first matching branch runs.
            if (it.opeType == "recharge") {//充值
                //设置图标
                img?.setImageResource(R.mipmap.iv_shouru)

                //设置名称
                tvName?.text = "充值"
                //设置左侧卡号
                tvBalanceNumber?.text = (if (it.payType == "pospay") "Pos支付" else (if (it.payType == "wangyin") "网银转账" else (if (it.payType == "wxpay") "微信" else (if (it.payType == "alipay") "支付宝" else "")))
                        )
                //收入
                tvPrice?.text = "+${it.opeAmount}"
                // The amount is interpolated as it stands, so an opeAmount of 100 shows as "+100";
                // a null opeAmount would print as "+null".
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))

                //充值的状态
                tvStatus?.text = if (it.payStatus == "uncheck") {
                    // Each branch of this if-chain first sets the text color as a side effect, and
                    // its last expression, a string, becomes the status text. An unlisted
                    // payStatus yields an empty string and leaves whatever text color the view
                    // already had.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if (it.payStatus == "checked" || it.payStatus == "yes") {
                    // Two payStatus values, "checked" and "yes", map to the same gray status.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已存入保证金余额"
                } else if (it.payStatus == "fail") {
                    // Only a "fail" payStatus turns the status red in this branch.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "被驳回"
                } else {
                    ""
                }
            } else if (it.opeType == "expenditure") {//支出
                //设置图标
                img?.setImageResource(R.mipmap.iv_zhichu)
                //设置名称
                tvName?.text = "提现"
                //设置右侧数字
                tvPrice?.text = "-${it.opeAmount}"
                // Withdrawals are debits, so the amount is negative and yellow, e.g. opeAmount 50
                // shows "-50".
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                //设置左侧卡号
                tvBalanceNumber?.text =
                        if (it.payType == "pospay" || it.payType == "wangyin") {
                            // For pospay or wangyin, the line is the bank name followed by the
                            // card number in parentheses, e.g. bank "X" and card "1234" give
                            // "X(1234)". String "+" turns a null part into "null". Any other
                            // payType that is not wxpay or alipay falls to the last test: a
                            // non-empty card number uses the same format, otherwise customerBank
                            // is shown.
                            it.customerBankName + "(" + it.customerBankCardNo + ")"
                        } else if (it.payType == "wxpay") {
                            "微信"
                        } else if (it.payType == "alipay") {
                            "支付宝"
                        } else if (!TextUtils.isEmpty(it.customerBankCardNo)) it.customerBankName + "(" + it.customerBankCardNo + ")" else it.customerBank

                //支出时的状态
                tvStatus?.text = if (it.cashoutStatus == "uncheck") {
                    // cashoutStatus is mapped through six known values. Unknown values give an
                    // empty text and keep the previous color. The same mapping is written out
                    // again in the cutRefundOffline branch, so a change here does not reach it.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if (it.cashoutStatus == "undeal") {
                    // "undeal" and "haspay" both use gray but have different texts.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "待付款"
                } else if (it.cashoutStatus == "haspay") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已通过"
                } else if (it.cashoutStatus == "prerefused" || it.cashoutStatus == "refused") {
                    // "prerefused" and "refused" share the red rejected status.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "已驳回"
                } else if (it.cashoutStatus == "canceled") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已撤销"
                } else if (it.cashoutStatus == "refunded") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已退款"
                } else {
                    ""
                }
            } else if (it.opeType == "freeze") {//冻结
                //设置图标
                img?.setImageResource(R.mipmap.iv_icon_yellow)
                // Freeze debits the amount and shows a fixed frozen status in gray.
                tvName?.text = "冻结"
                //设置右侧数字
                tvPrice?.text = "-${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                // The vehicle number is preferred unless it is empty or equals the literal
                // placeholder string, in which case the plate is used instead. For example, a null
                // vehicleNo counts as empty under TextUtils.isEmpty, so the plate is shown.
                tvBalanceNumber?.text = if ("未知" != it.vehicleNo && !TextUtils.isEmpty(it.vehicleNo)) "车辆编号：${it.vehicleNo}" else "车牌号：${it.vehiclePlate1}"
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvStatus?.text = "已冻结"

            } else if (it.opeType == "thaw") {//解冻
                //设置图标
                img?.setImageResource(R.mipmap.iv_green_icon)
                // Thaw mirrors freeze with the opposite sign and the green color, and uses the
                // same vehicle-number rule.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "解冻"
                tvStatus?.text = "已解冻"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvPrice?.text = "+${it.opeAmount}"
                tvBalanceNumber?.text = if ("未知" != it.vehicleNo && !TextUtils.isEmpty(it.vehicleNo)) "车辆编号：${it.vehicleNo}" else "车牌号：${it.vehiclePlate1}"

            } else if (it.opeType == "freezeToContract") {//冻结到签约保证金
                //设置图标
                img?.setImageResource(R.mipmap.iv_icon_yellow)
                // Contract-related branches take their secondary line straight from description,
                // with no fallback.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "冻结到签约保证金"
                tvStatus?.text = "已冻结"
                tvPrice?.text = "-${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tvBalanceNumber?.text = it.description


            } else if (it.opeType == "contractToAva") {//从签约保证金解冻
                //设置图标
                img?.setImageResource(R.mipmap.iv_green_icon)
                // The money returns to the margin balance, so the amount is a green credit.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvStatus?.text = "已存入保证金余额"
                tvName?.text = "从签约保证金解冻"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvPrice?.text = "+${it.opeAmount}"
                tvBalanceNumber?.text = it.description

            } else if (it.opeType == "transferThaw") {//过户解冻
                //设置图标
                img?.setImageResource(R.mipmap.iv_green_icon)
                // Transfer thaw uses the same vehicle-number-or-plate rule as freeze and thaw.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvName?.text = "过户解冻"
                tvBalanceNumber?.text = if ("未知" != it.vehicleNo && !TextUtils.isEmpty(it.vehicleNo)) "车辆编号：${it.vehicleNo}" else "车牌号：${it.vehiclePlate1}"

            } else if (it.opeType == "cancelContract") {//放弃签约

                //设置图标
                img?.setImageResource(R.mipmap.iv_green_icon)
                // Cancelling a contract credits the amount back and shows the deposited status.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "放弃签约"
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.text = it.description

            } else if (it.opeType == "returnContract") {//从签约保证金解冻
                //设置图标
                img?.setImageResource(R.mipmap.iv_zhichu)
                // This branch uses the expense icon but shows a green credit, with the same label
                // as contractToAva.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "从签约保证金解冻"
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.text = it.description

            } else if (it.opeType == "surveyCarRefund") {//视频勘车退款
                //设置图标
                img?.setImageResource(R.mipmap.iv_refund)
                // surveyCarRefund is the only branch that hides the secondary line instead of
                // setting its text.
                tvName?.text = "视频勘车退款"
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.visibility = View.GONE
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
            } else if (it.opeType == "auctionGroupFreeze") {//拍卖会冻结金额
                //设置图标
                img?.setImageResource(R.mipmap.iv_icon_yellow)
                // Auction-group freeze debits the amount, using the same icon and colors as
                // freeze, but takes its secondary line from description.
                tvName?.text = "拍卖会冻结"
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvStatus?.text = "已冻结"
                tvPrice?.text = "-${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tvBalanceNumber?.text = it.description

            } else if (it.opeType == "auctionGroupThaw") {//拍卖会解冻金额
                //设置图标
                img?.setImageResource(R.mipmap.iv_green_icon)
                // Auction-group thaw is the credit counterpart of auctionGroupFreeze.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "拍卖会解冻"
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.text = it.description

            } else if (it.opeType == "payPdi") {//购买检测报告
                //显示扣款时间
                tvTime?.text = it.opeDateStr1
                //设置图标
                img?.setImageResource(R.mipmap.iv_koukuan)
                // payPdi is the only branch that replaces the time already set, using opeDateStr1
                // instead.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "购买检测报告"
                tvStatus?.text = "已支付"
                tvPrice?.text = "-${it.opeAmount}"
                // Next, the vehicle number is cut to its last 9 characters. A 12-character number
                // keeps characters 4 through 12, and one of 9 or fewer is shown whole. A null
                // vehicleNo prints "车辆编号:" with nothing after it.
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                //车辆编号只显示后9位
                tvBalanceNumber?.text = "车辆编号:${it.vehicleNo?.let { no ->
                    if (no.length > 9) no.subSequence(no.length - 9, no.length) else no
                } ?: ""}"
            } else if (it.opeType == "refuseExpenditure") {//提现驳回
                //设置图标
                img?.setImageResource(R.mipmap.iv_green_icon)
                // A refused withdrawal credits the amount back to the balance in green.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "提现驳回"
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.text = it.description
            } else if (it.opeType == "refuseExpenditure") {//提现驳回
                //设置图标
                img?.setImageResource(R.mipmap.iv_refund)
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "提现驳回"
                tvStatus?.text = "已存入保证金余额"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.text = it.description
            } else if (it.opeType == "cancelExpenditure") {//提现撤销
                //设置图标
                img?.setImageResource(R.mipmap.iv_refund)
                // A cancelled withdrawal is a green credit, with the same status text as a
                // "haspay" cashoutStatus.
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvName?.text = "提现撤销"
                tvStatus?.text = "已通过"
                tvPrice?.text = "+${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                tvBalanceNumber?.text = it.description
            } else if (it.opeType == "cutRefundOnline") {//提现-在线退款
                //设置图标
                img?.setImageResource(R.mipmap.iv_zhichu)
                // The online refund is a debit with a fixed refunded status.
                tvName?.text = "提现-在线退款"
                tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                tvStatus?.text = "已退款"
                tvPrice?.text = "-${it.opeAmount}"
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tvBalanceNumber?.text = it.description
            } else if (it.opeType == "cutRefundOffline") {//提现-银行转账
                //设置图标
                img?.setImageResource(R.mipmap.iv_zhichu)
                // The offline bank-transfer entry builds its secondary line with the same payType
                // rules as expenditure, but its final fallback is customerBankName.
                tvName?.text = "提现-银行转账"
                tvPrice?.text = "-${it.opeAmount}"
                // The amount is a negative debit in yellow, while the status color comes from the
                // cashoutStatus chain below.
                tvPrice?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                tvBalanceNumber?.text =
                        if (it.payType == "pospay" || it.payType == "wangyin") {
                            it.customerBankName + "(" + it.customerBankCardNo + ")"
                        } else if (it.payType == "wxpay") {
                            "微信"
                        } else if (it.payType == "alipay") {
                            "支付宝"

                        } else if (!TextUtils.isEmpty(it.customerBankCardNo)) it.customerBankName + "(" + it.customerBankCardNo + ")" else it.customerBankName

                //线下支出时的状态
                tvStatus?.text = if (it.cashoutStatus == "uncheck") {
                    // This repeats the expenditure branch's cashoutStatus mapping value for value,
                    // so both copies must be kept in step by hand.
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    "审核中"
                } else if (it.cashoutStatus == "undeal") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "待付款"
                } else if (it.cashoutStatus == "haspay") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已通过"
                } else if (it.cashoutStatus == "prerefused" || it.cashoutStatus == "refused") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
                    "已驳回"
                } else if (it.cashoutStatus == "canceled") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已撤销"
                } else if (it.cashoutStatus == "refunded") {
                    tvStatus?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                    "已退款"
                } else {
                    ""
                }
            }
        }

    }

}
