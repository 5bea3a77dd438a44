/*
 * Renders each DeteItemBean as a grid cell whose look depends on status. Status "1" shows the
 * first option's optVal in red with a trailing arrow. Status "0" passes the opposite setGone flags
 * to ivRight and inv_item_desc from the other cases. Any other status, including null, shows a
 * gray "-".
 */
package com.welvivia.guoshuoapp.ui.detection

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.DeteItemBean
import android.widget.TextView

class AccessoriesAdapter(val mActivity: AppCompatActivity) :BaseQuickAdapter<DeteItemBean,BaseViewHolder>(R.layout.item_accessories_layout){
    override fun convert(helper: BaseViewHolder?, item: DeteItemBean?) {
        helper?.setText(R.id.inv_item_Title, item?.name)
        val tvStatus  = helper?.getView<TextView>(R.id.inv_item_desc)
        if ("0" == item?.status) {
            helper?.setGone(R.id.ivRight, true)
            helper?.setGone(R.id.inv_item_desc, false)
        } else if ("1" == item?.status) {
            helper?.setText(R.id.inv_item_desc, item.optVals?.get(0)!!.optVal)
            helper?.setGone(R.id.ivRight, false)
            helper?.setGone(R.id.inv_item_desc, true)
            // The arrow sits at the end of the description text, so the whole row reads as
            // tappable; AccessoriesFragment only opens details for this status.
            tvStatus?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.icon_arrow_right,0)
            tvStatus?.setTextColor(mActivity.let { ContextCompat.getColor(it, R.color.red) })

        } else {
            // Clears the drawable and resets the color because recycled holders may still carry
            // the arrow and red text of an earlier "1" row.
            tvStatus?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            helper?.setText(R.id.inv_item_desc, "-")
            helper?.setGone(R.id.ivRight, false)
            helper?.setGone(R.id.inv_item_desc, true)
            tvStatus?.setTextColor(mActivity.let { ContextCompat.getColor(it, R.color.gray_3) })
        }
    }

}
