/*
 * Shows each delay-day option's name in a tile and highlights the one whose enumName equals
 * delayDays, which the host screen sets on a tap before redrawing.
 */
package com.welvivia.guoshuoapp.ui.delaytransfer

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.DamageType

class DelayDaysAdapter(val mActivity: AppCompatActivity) : BaseQuickAdapter<DamageType?, BaseViewHolder?>(R.layout.delay_days_layout) {
    override fun convert(
        helper: BaseViewHolder?,
        item: DamageType?
    ) {
        item?.let { helper?.setText(R.id.tvItme, it.name) }
        // For a null item, item?.enumName is null and never equals the String delayDays, so it
        // gets the unselected style.
        if (delayDays == item?.enumName){
            helper?.setTextColor(R.id.tvItme, ContextCompat.getColor(mActivity,R.color.white))
            helper?.setBackgroundRes(R.id.tvItme,R.drawable.shape_2276_r5)
        }else{
            helper?.setTextColor(R.id.tvItme,ContextCompat.getColor(mActivity,R.color.blue_4a71eb))
            helper?.setBackgroundRes(R.id.tvItme,R.drawable.shape_4a71eb_r5_2)
        }
    }

    /**
     * Empty means nothing is selected yet.
     */
    var delayDays = ""
}
