/*
 * Binds VipActivatedPackageDes items into item_vip_package rows, showing name, price, period,
 * description, a hot marker, and backgrounds that follow each item's checked flag. Selection lives
 * only in those checked flags: updateSelected rewrites them and redraws, and getSelectedId and
 * getSelectedPrice read the first checked item back.
 */
package com.welvivia.guoshuoapp.ui.vip

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.VipActivatedPackageDes
import com.welvivia.guoshuoapp.utils.ScreenUtils

class VipActivatedPkgAdapter(val act: AppCompatActivity)
    : BaseQuickAdapter<VipActivatedPackageDes, BaseViewHolder>(R.layout.item_vip_package) {
    /**
     * In a one-item list, position 0 is also the last position, so that row gets 10dp on both
     * sides.
     */
    override fun convert(helper: BaseViewHolder?, item: VipActivatedPackageDes?) {
        // First and last items get extra outer padding
        helper?.getView<RelativeLayout>(R.id.pannel)?.setPadding(
                if (helper?.layoutPosition == 0) ScreenUtils.dpToPx(10) else 0,
                0,
                if (data.size - 1 == helper?.layoutPosition) ScreenUtils.dpToPx(10) else 0,
                0)
        item?.let {
            helper?.setText(R.id.vip_name, it.levelName)
            helper?.setText(R.id.vip_price, formatPrice(it.ruleAmountFmt))
            helper?.setText(R.id.vip_period, "${it.periodSize}${getPeriodType(it.periodType)}")
            helper?.setText(R.id.vip_desc, it.ruleName)
            // The hot marker shows only when hotState is exactly the string "1".
            helper?.setVisible(R.id.hot, "1" == it.hotState)

            // Both backgrounds depend on checked, so a selection change only shows after a rebind,
            // such as the one updateSelected triggers.
            helper?.getView<ConstraintLayout?>(R.id.vip_bg)
                ?.setBackgroundResource(if (item.checked) R.drawable.bg_vip_pkg_selected else R.drawable.bg_vip_pkg)
            helper?.getView<TextView?>(R.id.vip_desc)
                ?.setBackgroundResource(if (item.checked) R.drawable.bg_vip_pkg_bottom_selected else R.drawable.bg_vip_pkg_bottom)
        }
    }

    fun formatPrice(price: String) : SpannableString {
        val sps = SpannableString("\u00A5${price.toDouble().toLong()}")
        val ass = AbsoluteSizeSpan(14, true)
        sps.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sps
    }

    /**
     * Maps the period code to day, month or year in Chinese. Unknown codes give an empty unit, so
     * only the number shows.
     */
    fun getPeriodType(type: String) : String {
        return when (type) {
            "0" -> "天"
            "1" -> "月"
            "2" -> "年"
            else -> ""
        }
    }

    /**
     * Leaves exactly one item checked when position is in range and none otherwise. An empty list
     * makes the loop range empty.
     */
    fun updateSelected(position: Int) {
        for (idx in 0..(data.size - 1)) {
            data[idx].checked = (idx == position)
        }
        notifyDataSetChanged()
    }

    fun getSelectedId(): String {
        var ret = ""
        for (it in data) {
            if (it != null && it.checked) {
                ret = it.ruleId
                break
            }
        }
        return ret
    }

    /**
     * Returns "0" when nothing is checked or when the checked item's amount is empty.
     */
    fun getSelectedPrice(): String {
        var ret = ""
        for (it in data) {
            if (it != null && it.checked) {
                ret = it.ruleAmountFmt
                break
            }
        }
        if (TextUtils.isEmpty(ret)) ret = "0"
        return ret
    }
}
