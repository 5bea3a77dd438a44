/*
 * Binds each PeriodReport to one adapter_periodcar_report row by loading its cover image or a
 * default one, then filling in the shortened vehicle number, the title, the plate text and a fixed
 * price, and rebuilding the damage-type labels in a flexbox. It registers clicks on tv_report, so
 * those taps go to the adapter's child-click listener instead of the row click.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.PeriodReport
import com.welvivia.guoshuoapp.module.home.Comment

class PeriodCarReportAdapter : BaseQuickAdapter<PeriodReport, BaseViewHolder>(R.layout.adapter_periodcar_report) {
    override fun convert(helper: BaseViewHolder?, item: PeriodReport?) {
         item?.let {
             helper?.apply {
                 // This has to run on every bind, so each recycled row keeps reporting tv_report
                 // taps.
                 addOnClickListener(R.id.tv_report)

                 val pic = getView<ImageView>(R.id.icon)
                 if (!StringUtils.isEmpty(item.coverUrl)) {
                     Glide.with(mContext).load(item.coverUrl).into(pic)
                 } else {
                     pic.setImageResource(R.mipmap.default_small)
                 }
                 // For example, an 11-character number ABCDEFGHIJK shows as CDEFGHIJK, and a null
                 // number shows as an empty string.
                 getView<TextView>(R.id.tv_number)?.let {tv->
                     // Show only the last 9 characters of the vehicle number
                     tv.text = item.vehicleNo?.run { if (this.length > 9) this.subSequence(this.length - 9, this.length) else this }?.toString() ?: ""
                 }
                 setText(R.id.tv_title, item.title)
                 setText(R.id.tv_address, "户籍地：${item.vehiclePlate}")
                 setText(R.id.tv_price, "¥0")
                 getView<FlexboxLayout>(R.id.fbl_label).run { 
                     // Recycled rows still hold the last item's labels, so without this clear the
                     // new labels would pile up.
                     removeAllViews()
                     Comment.addView2(mContext, this, item.damageType)
                 }
                 
             }
         }
    }
}
