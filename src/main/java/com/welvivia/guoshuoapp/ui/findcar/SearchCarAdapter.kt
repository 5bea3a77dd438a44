/*
 * Shows each BranchBean's name in an item_search_car row; both lists on the brand search screen
 * use this adapter.
 */
package com.welvivia.guoshuoapp.ui.findcar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.BranchBean

class SearchCarAdapter : BaseQuickAdapter<BranchBean, BaseViewHolder>(R.layout.item_search_car) {
    override fun convert(helper: BaseViewHolder?, item: BranchBean?) {
        helper?.setText(R.id.tvBrnachNmae, item?.name)
    }
}
