/*
 * Fills each row of a certificate list from a NewCertsBean. The adapter calls convert for every
 * visible row, which writes the type name, turns the bean's cardState into a status label and
 * colour, and turns its type into an icon. The activity passed to the constructor is kept only as
 * the context for looking up colour resources.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.NewCertsBean

class NewCertsAdapter : BaseQuickAdapter<NewCertsBean, BaseViewHolder> {

    val mActivity : AppCompatActivity
    /**
     * The row layout is fixed to aduit_list_item, so every id looked up in convert must exist in
     * that layout.
     */
    constructor(activity: AppCompatActivity) : super(R.layout.aduit_list_item) {
        mActivity = activity
    }

    override fun convert(helper: BaseViewHolder?, item: NewCertsBean?) {
        // A null holder or bean skips binding, so the row keeps whatever it showed when it was
        // last bound.
        if (helper == null || item == null) return
        val bean = item
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val view = helper.getView<ImageView>(R.id.ivIcon)
        helper.setText(R.id.tvCerfiName,bean.typeName)
        // The literal is on the left, so a null cardState matches no branch. Six states are
        // recognised; any other state leaves the status text and colour as they were.
        if ("hadlibrary"==bean.cardState){
            tvStatus.text = "已出库"
            tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_5fb772))
        }else if ("notlibrary"==bean.cardState){
            tvStatus.text = "未入库"
            tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
        }else if ("havelibrary"==bean.cardState){
            tvStatus.text = "在库"
            tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
        }else if ("borrow"==bean.cardState){
            tvStatus.text = "已借出"
            tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
        }else if ("hopelibrary"==bean.cardState){
            tvStatus.text = "出库申请"
            tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_eea742))
        }else if ("missing"==bean.cardState){
            tvStatus.text = "证件缺失"
            tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
        }

        // Seven type values each pick an icon. Any other type, including null, falls back to the
        // same image as titleDeed, so every bound row gets an icon.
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
