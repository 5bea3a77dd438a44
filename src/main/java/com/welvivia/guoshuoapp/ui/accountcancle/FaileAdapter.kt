/*
 * Binds each refusal reason string into item_failed_cancle. The text is shown as the title, with a
 * fixed hint chosen by which of four substrings it contains.
 */
package com.welvivia.guoshuoapp.ui.accountcancle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R

class FaileAdapter(val list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_failed_cancle, list) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvTitle, item)
        // The branches follow the same order as the click handler in CancleFailActivity. A string
        // that matches none of them gets no tvContent text set here.
        if (item != null) {
            if(item.contains("未过户车辆")){
                helper?.setText(R.id.tvContent, "请先完成车辆过户")
            }else if(item.contains("保证金余额")){
                helper?.setText(R.id.tvContent, "请提取保证金余额")
            }else if(item.contains("固定保证金")){
                helper?.setText(R.id.tvContent, "存在未解冻的固定保证金")
            }else if(item.contains("未解冻过户")){
                helper?.setText(R.id.tvContent, "请先解冻并提现保证金")
            }
        }
    }


}
