/*
 * Binds each CarDefiniteBean.DataBean record into a row of item_freezelist_layout, choosing the
 * title, the amount with its sign, the colour, the icon and the status text. checkType picks one
 * of two modes for the whole list. When it is 0, rows show deposit-balance movements keyed by
 * opeType, with the record's opeAmount. Any other value shows bid-slot freezes and thaws keyed by
 * statusStr, with a fixed ±1. convert reads checkType for every row it binds, so rows already on
 * screen keep their old mode until they are bound again.
 */
package com.welvivia.guoshuoapp.ui.freezelist

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.CarDefiniteBean

/**
 * mActivity is used only as the Context for ContextCompat.getColor when colouring the amount.
 */
class freezeListAdapter(var mActivity: AppCompatActivity) : BaseQuickAdapter<CarDefiniteBean.DataBean, BaseViewHolder>(R.layout.item_freezelist_layout) {

    /**
     * Only 0 selects the balance-ledger mode; any other value, including null, falls to the
     * bid-slot branch because null == 0 is false.
     */
    var checkType: Int? = 0
    override fun convert(helper: BaseViewHolder?, item: CarDefiniteBean.DataBean?) {
        // The local named tv_time is bound to tv_balance_number and holds the vehicle label or
        // description. The record's date goes to the separate R.id.tv_time view through
        // helper.setText.
        val tv_time: TextView? = helper?.getView(R.id.tv_balance_number)
        val iv_icon: ImageView? = helper?.getView(R.id.iv_icon)
        val tv_price: TextView? = helper?.getView(R.id.tv_price)
        val tv_status: TextView? = helper?.getView(R.id.tv_status)
        val tv_name: TextView? = helper?.getView(R.id.tv_name)
        if (checkType==0){
            if (item!=null){
                //保证金余额流水记录
                if (item.opeType == "freeze"){
                    tv_name?.text = "冻结"
                    // The vehicle number is shown only when it is non-empty and not "未知". For
                    // example, vehicleNo "未知" fails the first test, so the row shows "车牌号：" plus
                    // vehiclePlate1 instead.
                    tv_time?.text = if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) {
                        "车辆编号："+item.vehicleNo
                    }else{
                        "车牌号："+item.vehiclePlate1
                    }
                    // Freezes take money out of the available balance, so the amount is prefixed
                    // with "-". For example, opeAmount 500 displays as "-500" in yellow.
                    tv_price?.text = if (checkType==0) "-"+item.opeAmount else "-1"
                    iv_icon?.setImageResource(R.mipmap.iv_icon_yellow) // 冻结黄圆
                    tv_status?.text = "已冻结"
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                }
                else if (item.opeType == "freezeToContract"){
                    // Entries that move money to or from the contract deposit show the record's
                    // description instead of a vehicle label.
                    tv_name?.text = "冻结到签约保证金"
                    tv_status?.text = "已冻结"
                    tv_time?.text = item.description
                    tv_price?.text = "-" + item.opeAmount
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    iv_icon?.setImageResource(R.mipmap.iv_icon_yellow) // 冻结黄圆
                }
                else if (item.opeType == "thaw"){
                    tv_name?.text = "解冻"
                    tv_time?.text = if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) {
                        "车辆编号："+item.vehicleNo
                    }else{
                        "车牌号："+item.vehiclePlate1
                    }
                    // Thaws return money to the balance, so they get a "+" prefix and the green
                    // colour and icon.
                    tv_price?.text = "+" + item.opeAmount
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                    iv_icon?.setImageResource(R.mipmap.iv_green_icon) // 解冻绿圆
                    tv_status?.text = "已存入保证金余额"
                }
                else if (item.opeType == "transferThaw"){
                    // transferThaw also gets a "+" prefix, but it uses the yellow colour and icon
                    // rather than green.
                    tv_name?.text = "过户解冻"
                    tv_time?.text = if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) {
                        "车辆编号："+item.vehicleNo
                    }else{
                        "车牌号："+item.vehiclePlate1
                    }
                    iv_icon?.setImageResource(R.mipmap.iv_icon_yellow) // 冻结黄圆
                    tv_price?.text = "+" + item.opeAmount
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    tv_status?.text = "已存入保证金余额"
                }
                else if (item.opeType == "contractToAva"){
                    tv_name?.text = "从签约保证金解冻"
                    tv_status?.text = "已存入保证金余额"
                    tv_time?.text = item.description
                    tv_price?.text = "+" + item.opeAmount
                    iv_icon?.setImageResource(R.mipmap.iv_green_icon) // 解冻绿圆
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                }
                else if (item.opeType == "auctionGroupFreeze"){
                    // Both auction-group entries show the description as their detail line. The
                    // freeze shows "-" and the thaw shows "+".
                    tv_name?.text = "拍卖会冻结"
                    iv_icon?.setImageResource(R.mipmap.iv_green_icon) // 解冻绿圆
                    tv_time?.text = item.description
                    tv_price?.text = "-" + item.opeAmount
                    tv_status?.text = "已冻结"
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                }
                else if (item.opeType == "auctionGroupThaw"){
                    tv_name?.text = "拍卖会解冻"
                    iv_icon?.setImageResource(R.mipmap.iv_icon_yellow) // 冻结黄圆
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    tv_time?.text = item.description
                    tv_price?.text = "+" + item.opeAmount
                    tv_status?.text = "已存入保证金余额"
                }
                // The date is set after the opeType chain, so every record in this mode gets its
                // date, whichever opeType branch matched.
                helper?.setText(R.id.tv_time,item.opeDateStr)
            }
        }else{
            if (item!=null){
                helper?.setText(R.id.tv_time,item.opeDateStr)
                // In this mode the status text comes straight from the server's statusStr, not
                // from a fixed label.
                tv_status?.text = item.statusStr
                tv_time?.text = if ("未知" != item.vehicleNo && !TextUtils.isEmpty(item.vehicleNo)) {
                    "车辆编号："+item.vehicleNo
                }else{
                    "车牌号："+item.vehiclePlate1
                }
                // The branch is chosen by exact match on the status string. A value other than
                // these two leaves the title, amount and icon untouched by this call.
                if ("已冻结" == item.statusStr){
                    tv_name?.text = "冻结:参拍台次"
                    // Each record changes the count of bid slots by one, so the amount is a fixed
                    // -1 or +1 rather than opeAmount.
                    tv_price?.text = "-1"
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_ff6600))
                    iv_icon?.setImageResource(R.mipmap.iv_icon_yellow) // 冻结黄圆
                }
                else if ("已解冻" == item.statusStr){
                    tv_name?.text = "解冻:参拍台次"
                    iv_icon?.setImageResource(R.mipmap.iv_green_icon) // 解冻绿圆
                    tv_price?.text = "+1"
                    tv_price?.setTextColor(ContextCompat.getColor(mActivity, R.color.green_67b76d))
                }
            }
        }
    }
}
