/*
 * Binds each BailOptions to a card whose width scales with the screen, and writes the amount, the
 * detail bullets and the hot marker. The layoutItem click is handed back to the activity's
 * child-click listener.
 */
package com.welvivia.guoshuoapp.ui.rechange

import android.os.Build
import android.text.TextUtils
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.BailOptions
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import com.welvivia.guoshuoapp.utils.ScreenUtils

class InvestAdapter(var mActivity: AppCompatActivity) :

    BaseQuickAdapter<BailOptions, BaseViewHolder>(R.layout.invest_item_layout) {


    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun convert(helper: BaseViewHolder?, item: BailOptions?) {


        helper?.let {

            val rootLayout = helper.getView<CardView>(R.id.rootLayout)

            // Scales a 230-of-375 design width to the real screen, multiplying before dividing so
            // integer math keeps precision; e.g. 690 * 1080 / 1125 = 662.
            val width =
                ScreenUtils.dpToPx(230) * ScreenInfoUtils.getScreenWidth(mActivity) / ScreenUtils.dpToPx(
                    375
                )

            val layoutParams = FrameLayout.LayoutParams(width, ScreenUtils.dpToPx(290)).apply {
                marginStart = ScreenUtils.dpToPx(20)
                topMargin = ScreenUtils.dpToPx(20)
                bottomMargin = ScreenUtils.dpToPx(2)


                // Only the last card gets an end margin, so the list ends with the same 20dp gap
                // it starts with.
                if (data.size - 1 == helper.layoutPosition){

                    marginEnd = ScreenUtils.dpToPx(20)

                }

            }

             rootLayout?.layoutParams = layoutParams

        }


        if (item != null) {

            helper?.let {


                // Joins up to four non-empty details, each with a bullet. The newline is written
                // before details 2–4, so if detail1 is empty the text begins with a line break.
                val builder:StringBuffer= StringBuffer()
                if (!TextUtils.isEmpty(item.detail1)) {
                    builder.append("●"+getStr(item.detail1))
                }
                if (!TextUtils.isEmpty(item.detail2)) {
                    builder.append("\n●"+getStr(item.detail2))
                }
                if (!TextUtils.isEmpty(item.detail3)) {
                    builder.append("\n●"+getStr(item.detail3))
                }
                if (!TextUtils.isEmpty(item.detail4)) {
                    builder.append("\n●"+getStr(item.detail4))
                }

                helper.setText(R.id.tvBzj, "¥" + item.ruleAmount)
                    .setText(R.id.tvContent, builder.toString())
                    .setGone(R.id.ivHot,item.ruleAmount==20000)

            }
        }

        helper?.addOnClickListener(R.id.layoutItem)

    }

    /**
     * Strings longer than 12 characters keep their first 12 and gain "...", so a 15-character
     * detail becomes 12 characters plus the three dots.
     */
    private fun getStr(str:String):String{
        if (str.length>12){
            val str1 = str.substring(0, 12)
            return  "$str1..."
        }else{
            return str
        }
    }


}
