/*
 * Binds each PackageBean's num, name and price into item_package_layout, and shows or hides every
 * row's buy button from one adapter-wide flag.
 */
package com.welvivia.guoshuoapp.ui.addpackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.PackageBean

class PackageAdapter : BaseQuickAdapter<PackageBean, BaseViewHolder>(R.layout.item_package_layout) {

    var isShow = true
    override fun convert(helper: BaseViewHolder?, item: PackageBean?) {
        helper?.let {
            item?.let { item ->
                helper.setText(R.id.tvNums, item.num)
                        .setText(R.id.tvBagName, item.name)
                        .setText(R.id.tvPrices, item.price)
                // Registers btnBuy as a child click, so presses reach the adapter's child-click
                // listener rather than its item click.
                helper.addOnClickListener(R.id.btnBuy)
                // setGone with true makes the button visible and with false sets it GONE, so
                // isShow true shows the button.
                if (isShow) {
                    helper.setGone(R.id.btnBuy, true)
                } else {
                    helper.setGone(R.id.btnBuy, false)
                }
            }
        }
    }


    /**
     * Only stores the flag; rows already bound keep their button state until they are bound again.
     */
    fun setIsShowBtn(isbuy: Boolean) {
        isShow = isbuy
    }
}
