/*
 * Binds each sign record to one row of a RecyclerView list. convert fills the row's texts from a
 * SignRecordListBean and wires a show/hide toggle for the detail block. It then picks an icon, a
 * card background and a title color from the string recordState. Rows are recycled, so each bind
 * first hides tvBtnView and collapses layoutDetail before the state branch runs, because only some
 * states change them. The activity passed in serves as the Context for string and color lookups.
 */
package com.welvivia.guoshuoapp.ui.signrecord

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.SignRecordListBean
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.hjq.shape.layout.ShapeLinearLayout

/**
 * mActivity is used only as a Context for getString and ContextCompat.getColor, and every row
 * inflates R.layout.item_sign_layout.
 */
class SignRecordAdapter(val mActivity: AppCompatActivity) : BaseQuickAdapter<SignRecordListBean, BaseViewHolder>(
        R.layout.item_sign_layout) {

    /**
     * Both arguments are nullable. A null helper skips the whole bind. A null item still hides
     * tvBtnView, collapses layoutDetail and sets the click listener, but leaves every text and the
     * state styling as the reused row last had them.
     */
    override fun convert(helper: BaseViewHolder?, item: SignRecordListBean?) {
        helper?.apply {
            val iv = getView<ImageView>(R.id.sign_img)
            val view = getView<TextView>(R.id.sign_price)
            val tvTitle = getView<TextView>(R.id.tvBondTitle)
            val tvBtnView = getView<TextView>(R.id.tvBtnView)
            val signLinear = getView<ShapeLinearLayout>(R.id.sign_linear)
            // Hidden on every bind and shown again only in the recordState "6" branch, so a reused
            // row never keeps the button from an earlier item.
            tvBtnView.visibility = View.GONE

            val tvDetail= getView<TextView>(R.id.tvDetailInfo)
            // The listener is replaced on each bind. It finds layoutDetail in this holder at click
            // time and flips it between GONE and VISIBLE. Each bind collapses it to GONE first.
            getView<LinearLayout>(R.id.layoutDetail).visibility = View.GONE
            tvDetail.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                   var layoutDetail=getView<LinearLayout>(R.id.layoutDetail)
                    if(layoutDetail.visibility == View.GONE){
                        layoutDetail.visibility =View.VISIBLE
                    }else{
                        layoutDetail.visibility =View.GONE
                    }
                }

            })
            item?.let {

                // setText returns the holder, so the calls chain. The period count goes through
                // the sign_record_period string resource as its format argument, while the other
                // labels are built by concatenation or copied as they are.
                setText(R.id.sign_price, DisplayUtil.formatDecimal(it.ruleAmount.toFloat()))
                        .setText(R.id.sign_createDate, "有效期至" + it.endTimeStr1)
                        .setText(R.id.sign_cutCount, "可循环参拍台次:" + it.ruleCount)
                        .setText(R.id.sign_periodCount,
                                mActivity.getString(R.string.sign_record_period, it.ruleFutureCount.toString()))
                        .setText(R.id.tvMemberLeve, it.levelName)
                        .setText(R.id.tvDateTime, it.periodStr)
                        .setText(R.id.tvSignTime, it.contractTimeStr)
                        .setText(R.id.tvBondTitle, it.ruleName)

                // 根据 recordState 设置状态图标和颜色
                if ("1" == it.recordState) {
                    // States "1", "2", "3" and "6" share the t10_0a2b74 card background and the
                    // blue_4a71eb title. States "4", "5", "7" and "8" share color_f6 and gray_9.
                    // Each state has its own icon. Any other value, null included, sets none of
                    // the three, so they keep what the reused row last showed.
                    iv.setImageResource(R.mipmap.iv_signing)
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.t10_0a2b74)).intoBackground()
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
                } else if ("2" == it.recordState) {
                    iv.setImageResource(R.mipmap.iv_wate_sign)
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.t10_0a2b74)).intoBackground()
                } else if ("3" == it.recordState) {
                    iv.setImageResource(R.mipmap.iv_pass_signing)
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.t10_0a2b74)).intoBackground()
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
                } else if ("4" == it.recordState) {
                    iv.setImageResource(R.mipmap.iv_singed_bh)
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.color_f6)).intoBackground()
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                } else if ("5" == it.recordState) {
                    iv.setImageResource(R.mipmap.iv_sing_fq)
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.color_f6)).intoBackground()
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                } else if ("6" == it.recordState) {
                    // Only state "6" shows tvBtnView, undoing the hide done at the top of the
                    // bind.
                    tvBtnView.visibility = View.VISIBLE
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.t10_0a2b74)).intoBackground()
                    iv.setImageResource(R.mipmap.iv_due_sign)
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
                } else if ("7" == it.recordState) {
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.color_f6)).intoBackground()
                    iv.setImageResource(R.mipmap.iv_settlement_sign)
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                } else if ("8" == it.recordState) {
                    signLinear.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity, R.color.color_f6)).intoBackground()
                    iv.setImageResource(R.mipmap.iv_singed_sx)
                    tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                }
            }
        }
    }


}
