/*
 * Binds each FollowPeriod to a list row. convert fills in the image, damage labels, title, prices
 * and parking place, then calls updateCarStep, which draws a four-step progress bar: bid placed,
 * bid won, consignor confirmation and deal. The fields isWinOffer, isTmpStorage and isDeal each
 * drive one step, where 0 is pending, 1 is success and 2 is auction terminated. getIcon picks each
 * step's icon, getTxt its coloured caption and updateLine its connector colours. A bind with a
 * non-null item resets every icon, caption, line and visibility, so a recycled row keeps nothing
 * from an earlier car.
 */
package com.welvivia.guoshuoapp.ui.follow

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.utils.AppImageLoader

/**
 * 预展期以后车辆的adapter
 */
class FollowPeriodCarAdapter(val act: Activity) : BaseQuickAdapter<FollowPeriod, BaseViewHolder>(R.layout.adapter_follow_periodcar) {
    /**
     * Does nothing when the holder or item is null, which leaves a recycled row showing its
     * previous content.
     */
    override fun convert(helper: BaseViewHolder?, item: FollowPeriod?) {
        item?.let { car ->
            helper?.let {
                AppImageLoader.LoadImage(car.homePicture, it.getView<ImageView>(R.id.pic), 3)
                Comment.setFlexBoxView(act, it.getView<FlexboxLayout>(R.id.fbl_label), car.damageType)
                it.setText(R.id.title, car.vehicleType + " " + car.displacement + " " + car.driveType)
                // An empty offer price shows as ¥0 rather than a bare currency sign.
                it.setText(R.id.my_price, "¥" + if (TextUtils.isEmpty(car.offerPrice)) "0" else car.offerPrice)
                // An empty parking place is passed to the string resource as "0".
                it.setText(R.id.location, act.getString(R.string.tingfangdi, if (!TextUtils.isEmpty(car.parkingPlace)) car.parkingPlace else "0"))

                //win_price_ll
                val price_ll = it.getView<LinearLayout>(R.id.win_price_ll)
                // The win-price row shows only when isWinOffer is 2; any other value, including 1,
                // hides it.
                price_ll.visibility = if (car.isWinOffer != 2) View.GONE else View.VISIBLE
                it.setText(R.id.win_price, "¥" + car.winPrice)

                updateCarStep(it, car)
            }
        }
    }

    /**
     * 更新进度：1.已出价 2.竞价胜出 3.委托方确认 4.成交
     * 各步骤状态：0为默认（灰色），1为成功（蓝色），2为失败（竞拍终止）
     */
    fun updateCarStep(helper: BaseViewHolder?, item: FollowPeriod?) {
        // Step 1 is always drawn in its lit form, whatever the state. Steps 2 to 4 each take their
        // look from one state field.
        item?.let { car ->
            helper?.let { it ->
                //init state
                //出价
                it.setImageResource(R.id.step_1_icon, R.mipmap.ic_follow_car_own_price_p)
                it.setText(R.id.step_1_txt, "已出价")
                // The segment joining step n to step n+1 is coloured by step n+1's state. Here
                // step_1_right follows isWinOffer, the same as step_2_left below.
                updateLine(it, -1, R.id.step_1_right, -1, car.isWinOffer)

                //竞价胜出
                it.setImageResource(R.id.step_2_icon, getIcon(car.isWinOffer,
                        R.mipmap.ic_follow_car_win_price, R.mipmap.ic_follow_car_win_price_p, R.mipmap.ic_follow_car_error))
                // The success text replaces the default only once this step is won and the next
                // step has also succeeded. For example, isWinOffer 1 with isTmpStorage 0 still
                // reads 竞价胜出(5天内), but fully blue.
                it.setText(R.id.step_2_txt,
                        getTxt("竞价胜出(5天内)", "竞价未胜出(竞拍终止)", "竞价胜出", "5", car.isWinOffer, car.isWinOffer == 1 && car.isTmpStorage == 1))
                updateLine(it, R.id.step_2_left, R.id.step_2_right, car.isWinOffer, car.isTmpStorage)

                //委托方确认
                it.setImageResource(R.id.step_3_icon, getIcon(car.isTmpStorage,
                        R.mipmap.ic_follow_car_ensure, R.mipmap.ic_follow_car_ensure_p, R.mipmap.ic_follow_car_error))
                it.setText(R.id.step_3_txt,
                        getTxt("委托方确认(60天内)", "委托方确认失败(竞拍终止)", "委托方确认成功", "60", car.isTmpStorage, car.isTmpStorage == 1 && car.isDeal != 0))
                updateLine(it, R.id.step_3_left, R.id.step_3_right, car.isTmpStorage, car.isDeal)

                //成交
                it.setImageResource(R.id.step_4_icon, getIcon(car.isDeal,
                        R.mipmap.ic_follow_car_deal, R.mipmap.ic_follow_car_deal_p, R.mipmap.ic_follow_car_error))
                it.setText(R.id.step_4_txt,
                        getTxt("成交(10天内)", "未成交(竞拍终止)", "成交(10天内)", "10", car.isDeal, false))
                // -1 skips the right line because step 4 is the last step.
                updateLine(it, R.id.step_4_left, -1, car.isDeal, -1)


                //竞拍终止时隐藏后续步骤
                val leftLine = it.getView<View>(R.id.step_2_right)
                val ll2 = it.getView<ConstraintLayout>(R.id.ll_2)
                val ll3 = it.getView<ConstraintLayout>(R.id.ll_3)
                val ll4 = it.getView<ConstraintLayout>(R.id.ll_4)
                ll2?.let { ll ->
                    val parmas: LinearLayout.LayoutParams = ll.layoutParams as LinearLayout.LayoutParams
                    // When bidding fails, step 2 takes weight 2 and fills the space left by the
                    // hidden steps. Otherwise it keeps weight 1.
                    parmas.weight = if (car.isWinOffer == 2) 2f else 1f
                }
                leftLine.visibility = if (car.isWinOffer == 2) View.INVISIBLE else View.VISIBLE
                ll3.visibility = if (car.isWinOffer == 2) View.INVISIBLE else View.VISIBLE
                // Step 4 hides when either earlier step failed, while step 3 hides only when
                // bidding failed.
                ll4.visibility = if (car.isWinOffer == 2 || car.isTmpStorage == 2) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * State 1 gives the lit icon and 2 the error icon. Any other value, including 0, gives the
     * grey one.
     */
    fun getIcon(state: Int, grey: Int, light: Int, error: Int): Int {
        return when (state) {
            1 -> light
            2 -> error
            else -> grey
        }
    }

    /**
     * Uses the error text for state 2 and the default otherwise, and switches to the success text
     * whenever isSuccess holds. State 1 tints the whole text blue and state 2 the whole text
     * orange. Other states tint only the first occurrence of high inside def.
     */
    fun getTxt(def: String, error: String, succes: String, high: String, state: Int, isSuccess: Boolean): SpannableString {
        var txt = "";
        if (state != 2) {
            txt = def
        } else {
            txt = error
        };
        ;
        if (isSuccess) {
            txt = succes
        };
        val txtSpannable = SpannableString(txt)
        var color = R.color.yellow_f59519
        var start = 0
        var lenth = txtSpannable.length
        when (state) {
            1 -> {
                color = R.color.blue_4a71eb
            }
            2 -> {
                color = R.color.yellow_ff6600
            }
            else -> {
                // These indices come from def, which is the text here in every call above, because
                // isSuccess is true only with state 1. Example: def 竞价胜出(5天内) with high 5 gives
                // start 5 and end 6, so only the 5 is tinted.
                start = def.indexOf(high)
                lenth = start + high.length
            }
        }
        // Skips the span on empty text, where both ends are 0.
        if (lenth > start) {
            txtSpannable.setSpan(ForegroundColorSpan(act.resources.getColor(color)), start, lenth, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        };
        return txtSpannable
    }

    /**
     * A non-positive id skips that side. A line is grey only for state 0; both success (1) and
     * failure (2) colour it blue.
     */
    fun updateLine(holder: BaseViewHolder, leftID: Int, rightID: Int, lstate: Int, rstate: Int) {
        if (leftID > 0) holder.setBackgroundRes(leftID, if (lstate == 0) R.color.gray_e9 else R.color.blue_4a71eb)
        if (rightID > 0) holder.setBackgroundRes(rightID, if (rstate == 0) R.color.gray_e9 else R.color.blue_4a71eb)
    }
}
