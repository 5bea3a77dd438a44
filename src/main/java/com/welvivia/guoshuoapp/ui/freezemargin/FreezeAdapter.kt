/*
 * Binds each frozen-deposit record to an item_freeze_layout row, picking one of two layouts by
 * auctionType. Records of the four auction types show a cover image loaded with Glide and vehicle
 * details. Every other type is shown as a signed fixed margin, with the layoutFreeze block
 * carrying the rule amount and period. The host activity supplies the context for image loading,
 * and clicks on the pic view are routed to the adapter's child click listener.
 */
package com.welvivia.guoshuoapp.ui.freezemargin

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.FreezeListBean
import com.welvivia.guoshuoapp.utils.StringUtil

class FreezeAdapter(val mActivity: AppCompatActivity) :
    BaseQuickAdapter<FreezeListBean, BaseViewHolder>(R.layout.item_freeze_layout) {
    override fun convert(helper: BaseViewHolder, item: FreezeListBean?) {
        // A null item leaves the recycled row as it was last bound, because nothing below runs.
        item?.let {
            val layoutFreeze = helper.getView<LinearLayout>(R.id.layoutFreeze)
            val tvFreezePrice = helper.getView<TextView>(R.id.tvFreezePrice)
            val tvFreezName = helper.getView<TextView>(R.id.tvFreezName)
            val state = helper.getView<TextView>(R.id.state)
            val title = helper.getView<TextView>(R.id.title)
            val tvNo = helper.getView<TextView>(R.id.tvNo)
            val tvPrice = helper.getView<TextView>(R.id.tvPrice)
            val tvDate = helper.getView<TextView>(R.id.tvDate)
            val pic = helper.getView<ImageView>(R.id.pic)
            // Clicks on the image go to the adapter's item child click listener instead of acting
            // as a whole-row click.
            helper.addOnClickListener(R.id.pic)
            tvDate.text = ("冻结时间:" + StringUtil.isEmptyStr(it.freezeDateStr))
            // Four auction types share the image branch. Any other value, null included, falls
            // through to the fixed-margin branch.
            when (it.auctionType) {
                "auctions",
                "countdownAuction",
                "oneBidding",
                "futures" -> {
                    layoutFreeze.visibility = View.GONE
                    pic.visibility = View.VISIBLE
                    // Loading through the application context ties the Glide request to the app's
                    // lifecycle rather than to the activity's.
                    Glide.with(
                        mActivity
                            .applicationContext
                    )
                        .load(item.coverUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                        .placeholder(R.mipmap.default_small)
                        .into(pic)
                    // Both auctions and futures fall through to the last label.
                    state.text = if ("countdownAuction" == (it.auctionType)) {
                        "倒计时拍卖"
                    } else if ("oneBidding" == (it.auctionType)) {
                        "一次性竞价"
                    } else {
                        "拍卖会"
                    }
                    tvNo.text = ("车辆编号:"
                            + StringUtil.isEmptyStr(it.vehicleNo))
                    title.text = (it.vehicleType)
                    // For contractMargin payments the row shows a frozen count of 1 instead of
                    // freezeAmount. Html.fromHtml renders the font tag so the number appears in
                    // orange.
                    tvPrice.text = if ("contractMargin" == (it.payType)) {
                        Html.fromHtml("冻结参拍台次:<font color =\"#FF6600\">1</font>台次")
                    } else {
                        Html.fromHtml("冻结保证金:<font color =\"#FF6600\">" + it.freezeAmount + "</font>元")
                    }
                }
                else -> {
                    // Each branch sets both visibilities because rows are recycled, so a row last
                    // bound as an auction would otherwise keep showing its image.
                    layoutFreeze.visibility = View.VISIBLE
                    pic.visibility = View.GONE
                    state.text = ("签约固定保证金")
                    tvFreezName.text=("签约固定保证金")
                    tvFreezePrice.text=("¥${it.ruleAmount}")
                    tvPrice.text = Html.fromHtml("冻结保证金:<font color =\"#FF6600\">" + it.ruleAmount + "</font>元")
                    // periodType selects the unit: "0" for days, "1" for months, "2" for years.
                    // For example, periodSize 3, type "1" and ruleCount 5 produce a 3-month,
                    // 5-vehicle sentence. Any other value shows an error text.
                    title.text = (if ("0" == (it.periodType)) {
                        "${it.periodSize}天内可循环参拍" + it.ruleCount + "台车辆"
                    } else if ("1" == (it.periodType)) {
                        "${it.periodSize}个月内可循环参拍" + it.ruleCount + "台车辆"
                    } else if ("2" == (it.periodType)) {
                        "${it.periodSize}年内可循环参拍" + it.ruleCount + "台车辆"
                    } else {
                        "数据有误"
                    })
                    // contractInfo is written into tvNo only when contractId is non-empty;
                    // otherwise this branch leaves tvNo unset.
                    if (!TextUtils.isEmpty(it.contractId)) {
                        tvNo.text = (it.contractInfo)
                    }
                }
            }
        }
    }
}
