/*
 * Binds each CertsBean to a tmb_certs_list_item row. It writes the bean's type name and chooses an
 * icon from its type, and it sets no state label.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.CertsBean

class TmbCertsAdapter : BaseQuickAdapter<CertsBean, BaseViewHolder>(R.layout.tmb_certs_list_item) {
    override fun convert(helper: BaseViewHolder?, item: CertsBean?) {
        // A null holder or bean skips binding, so the row keeps the content it was last bound
        // with.
        if (helper == null || item == null) return
        val bean = item
        val tvStatus = helper.getView<ImageView>(R.id.tvStatus)
        val view = helper.getView<ImageView>(R.id.ivIcon)
        helper.setText(R.id.tvCerfiName,bean.typeName)

        // This type-to-icon table is the same as the one in NewCertsAdapter. A null or
        // unrecognised type gets the titleDeed image.
        if ("titleDeed"==bean.type){
            view.setImageResource(R.mipmap.iv_chanquan)
        }else if ("purchaseInvoice"==bean.type){
            view.setImageResource(R.mipmap.iv_gouzhishui)
        }else if ("instructionManual"==bean.type){
            view.setImageResource(R.mipmap.iv_baoyangshouce)
        }else if ("carPlate"==bean.type){
            view.setImageResource(R.mipmap.iv_xinchefapiao)
        }else if ("license"==bean.type){
            view.setImageResource(R.mipmap.iv_xingshi)
        }else if ("IDcard"==bean.type){
            view.setImageResource(R.mipmap.iv_shenfenzheng)
        }else if ("strengthPolicy"==bean.type){
            view.setImageResource(R.mipmap.iv_jiaoqiangxian)
        }else{
            view.setImageResource(R.mipmap.iv_chanquan)
        }
    }
}
