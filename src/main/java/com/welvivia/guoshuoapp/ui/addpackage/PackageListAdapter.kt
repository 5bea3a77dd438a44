/*
 * Binds each PackageListBean to a package_list_item row, showing count, name, labelled level,
 * start and end times, and a status icon. If either helper or item is null, nothing is bound.
 */
package com.welvivia.guoshuoapp.ui.addpackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.PackageListBean

class PackageListAdapter : BaseQuickAdapter<PackageListBean, BaseViewHolder>(R.layout.package_list_item) {
    override fun convert(helper: BaseViewHolder?, item: PackageListBean?) {
        helper?.run {
            item?.run {
                setText(R.id.tvNums, num)
                    .setText(R.id.tvName, name)
                    .setText(R.id.tvMemberLive, "会员等级：${levelName}")
                    .setText(R.id.tvDateTime, "生效时间：${startTime}")
                    .setText(R.id.tvDurDate, "有效期至：${endTime}")
                // Only status "0" gets iv_pass_signing. Any other value, including null, gets
                // iv_singed_sx.
                if ("0" == status)  setImageResource(R.id.ivStutas, com.welvivia.guoshuoapp.R.mipmap.iv_pass_signing) else setImageResource(R.id.ivStutas, com.welvivia.guoshuoapp.R.mipmap.iv_singed_sx)
            }

        }
    }
}
