/*
 * Binds OptImporValBean rows to item_accessories_layout, using the status string to decide how the
 * value text and the right icon appear. Status "1" marks a row as openable and styles it in red
 * with an arrow. Status "0" changes only the visibility of the icon and text. Any other status
 * shows a gray dash.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.OptImporValBean

class ImportAccAdapter(val mActivity: AppCompatActivity) :
    BaseQuickAdapter<OptImporValBean, BaseViewHolder>(R.layout.item_accessories_layout) {
    /**
     * Both helper and item are nullable. A null item has a null status, so it falls through to the
     * else branch.
     */
    override fun convert(helper: BaseViewHolder?, item: OptImporValBean?) {
        helper?.setText(R.id.tvName, item?.name)
        var tvValue = helper?.getView<TextView>(R.id.tvOptval)
        when {
            "0" == item?.status -> {
                helper?.setGone(R.id.ivRight, true)
                helper?.setGone(R.id.tvOptval, false)
            }

            "1" == item?.status -> {
                item?.let {
                    helper?.setText(R.id.tvOptval, it.optVal)
                }
                helper?.setGone(R.id.ivRight, false)
                helper?.setGone(R.id.tvOptval, true)
                tvValue?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right, 0)
                tvValue?.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
            }
            else -> {
                tvValue?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                helper?.setText(R.id.tvOptval, "-")
                helper?.setGone(R.id.ivRight, false)
                helper?.setGone(R.id.tvOptval, true)
                tvValue?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_3))
            }
        }
    }
}
