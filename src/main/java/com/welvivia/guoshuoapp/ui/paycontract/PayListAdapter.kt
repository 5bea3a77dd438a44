/*
 * Fills each item_pay_list row from a FineRecordBean: fine type name, paid or unpaid label,
 * payment channel with pay time, and the amount as a negative figure. Nothing is drawn when the
 * holder or the item is null.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.FineRecordBean

class PayListAdapter: BaseQuickAdapter<FineRecordBean, BaseViewHolder>(R.layout.item_pay_list) {
    override fun convert(helper: BaseViewHolder?, item: FineRecordBean?) {
        helper?.let { holder ->
            val tvTypemName = holder.getView<TextView>(R.id.tvTypemName)
            item?.let {
                holder.setText(R.id.tvTypemName, it.fineTypeName)
                    .setText(
                        R.id.tvPayStatus,
                        if ("1" == it.payStatus) "已支付" else "未支付"
                    )
                    .setText(
                        R.id.tvPayContent,
                        (if ("wx" == it.payType) "微信\n" else if ("aliPay" == it.payType) "支付宝\n" else "保证金余额\n")
                                + it.payTime
                    )
                    .setText(R.id.tvPayAmount, "-" + it.amount + " ")
            }
        }

    }
}
