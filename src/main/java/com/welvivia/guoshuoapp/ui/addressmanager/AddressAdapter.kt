/*
 * Binds AddressListBean rows into item_address_layout, showing a shortened name with the phone,
 * the area plus the detailed address, and the default-address state. It registers tvEdit, tvDele
 * and tvNormal as child click targets for the hosting screen to handle.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.AddressListBean

class AddressAdapter : BaseQuickAdapter<AddressListBean, BaseViewHolder>(R.layout.item_address_layout) {
    override fun convert(helper: BaseViewHolder, item: AddressListBean) {
        var recname = item.recevieName
        // Names longer than 7 characters are cut to their first 7 followed by "...". A 9-character
        // name, for example, loses its last 2.
        if (recname.length > 7) recname = recname.substring(0, 7) + "..."
        helper.setText(com.welvivia.guoshuoapp.R.id.tvName, recname + "  " + item.receviePhone)
            .setText(com.welvivia.guoshuoapp.R.id.tvAddessDetail, item.pcaName + " " + item.address)
        val tvNormal = helper.getView<TextView>(com.welvivia.guoshuoapp.R.id.tvNormal)
        // Only isDefault "1" counts as default. Both branches set the icon and spNomal's
        // visibility because a recycled row otherwise keeps the previous item's state.
        if ("1" == item.isDefault) {
            //是默认地址
            helper.setGone(com.welvivia.guoshuoapp.R.id.spNomal, true)
            tvNormal?.setCompoundDrawablesRelativeWithIntrinsicBounds(com.welvivia.guoshuoapp.R.mipmap.iv_address_check, 0, 0, 0)
        } else {
            //不是默认地址
            tvNormal?.setCompoundDrawablesRelativeWithIntrinsicBounds(com.welvivia.guoshuoapp.R.mipmap.iv_address_unchek, 0, 0, 0)
            helper.setGone(com.welvivia.guoshuoapp.R.id.spNomal, false)
        }
        helper.addOnClickListener(R.id.tvEdit)?.addOnClickListener(R.id.tvDele)?.addOnClickListener(R.id.tvNormal)
    }
}
