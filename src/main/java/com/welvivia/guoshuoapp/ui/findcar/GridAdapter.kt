/*
 * Shows each ItemBean's name as a chip. The item whose code equals selectIndex gets the filled
 * background and white text, and every other item gets the alternate background and blue text.
 */
package com.welvivia.guoshuoapp.ui.findcar

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.ItemBean

class GridAdapter(val mActivity: AppCompatActivity) : BaseQuickAdapter<ItemBean, BaseViewHolder>(
    R.layout.item_date_car
) {
    /**
     * Holds the selected item's code, not its position; assigning it does not redraw rows that are
     * already bound.
     */
    var selectIndex = ""

    override fun convert(helper: BaseViewHolder?, item: ItemBean?) {
        val spName = helper?.getView<TextView>(R.id.spName)
        spName?.text = item?.name
        if (selectIndex == item?.code) {
            spName?.setBackgroundResource(R.drawable.shape_4a71eb_r15)
            spName?.setTextColor(ContextCompat.getColor(mActivity,R.color.white))
        } else {
            spName?.setBackgroundResource(R.drawable.shape_4a71eb_r15_2)
            spName?.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_4a71eb))
        }
    }
}
