/*
 * Binds each VipActivatedPackageDes into one row of the item_vip_upgrade_uncheck layout. convert
 * fills four labelled text fields from the item, then picks the status icon, price background and
 * title color from recordState. The activity is held only so ContextCompat can resolve colors; no
 * other state is kept between rows.
 */
package com.welvivia.guoshuoapp.ui.vip

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.VipActivatedPackageDes

class VipUpdateUncheckAdapter(val act: AppCompatActivity) : BaseQuickAdapter<VipActivatedPackageDes, BaseViewHolder>(R.layout.item_vip_upgrade_uncheck) {
    /**
     * Called by BaseQuickAdapter for each bound row, and holders are reused. Each field set here
     * is overwritten on every bind, but when recordState is outside 1 to 8 the icon and colors
     * keep whatever the previous item left.
     */
    override fun convert(helper: BaseViewHolder?, item: VipActivatedPackageDes?) {

        // With either argument null there is nothing to bind, so the row keeps its earlier
        // content.
        if (helper == null || item == null) return
        // setText returns the holder, which lets the four calls chain. Each value follows a fixed
        // label, and the amount gets a yuan sign in front.
        helper.setText(R.id.sign_price, "¥${item.ruleAmountFmt}")
                .setText(R.id.sign_createDate, "签约日期:${item.endTimeStr1}")
                .setText(R.id.sign_remaindCount, "可用台次:${item.remaindCount}")
                .setText(R.id.sign_cutCount, "参拍台次:${item.ruleCount}")

        val tvStatus = helper.getView<ImageView>(R.id.sign_img)
        val tvPrice = helper.getView<TextView>(R.id.sign_price)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvCreateName = helper.getView<TextView>(R.id.tvBtnView)

        // Status icon and colors depend on the record state
        when (item.recordState){
            // States 1 to 3 differ only in their icon. All three use the blue_4a71eb price
            // background and the gray_3 title color.
            1 -> {
                tvStatus.setImageResource(R.mipmap.iv_signing)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.blue_4a71eb))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.gray_3))
            }
            2 -> {
                tvStatus.setImageResource(R.mipmap.iv_go_signing)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.blue_4a71eb))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.gray_3))
            }
            3 -> {
                tvStatus.setImageResource(R.mipmap.iv_pass_signing)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.blue_4a71eb))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.gray_3))
            }
            // States 4 to 8 switch to the c_d4 background and the textGray title. States 6 and 7
            // look the same, since both use iv_signed.
            4 -> {
                tvStatus.setImageResource(R.mipmap.iv_singed_bh)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.c_d4))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.textGray))
            }
            5 -> {
                tvStatus.setImageResource(R.mipmap.iv_sing_fq)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.c_d4))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.textGray))
            }
            6 -> {
                tvStatus.setImageResource(R.mipmap.iv_signed)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.c_d4))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.textGray))
            }
            7 -> {
                tvStatus.setImageResource(R.mipmap.iv_signed)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.c_d4))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.textGray))
            }
            8 -> {
                tvStatus.setImageResource(R.mipmap.iv_singed_sx)
                tvPrice.setBackgroundColor(ContextCompat.getColor(act,R.color.c_d4))
                tvTitle.setTextColor(ContextCompat.getColor(act,R.color.textGray))
            }
        }
    }
}
