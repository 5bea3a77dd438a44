/*
 * Binds each found-car record to a list row, filling date, province and city, damage type, vehicle
 * age, color and brand text.
 */
package com.welvivia.guoshuoapp.ui.findcar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.RecordsBean

class FindCarAdapter :
    BaseQuickAdapter<RecordsBean, BaseViewHolder>(R.layout.find_carlist_item) {
    override fun convert(helper: BaseViewHolder, item: RecordsBean?) {

        // A null record leaves the row's views unchanged.
        if (item != null) {
            helper
                .setText(R.id.tvDate, item.activeTime)
                .setText(R.id.tvCarAddress, item.provinceStr + " " + item.cityStr)
                .setText(R.id.tvCarType, item.damageTypeStr)
                .setText(R.id.tvBranch, item.vehicleAgeStr)
                .setText(R.id.tvCarColor, item.colorStr)
                .setText(R.id.tvCarBrandName, item.classificationName)
                .addOnClickListener(R.id.tvDele)

        }

    }
}
