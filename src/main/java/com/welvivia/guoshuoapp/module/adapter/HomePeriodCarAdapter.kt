/*
 * Binds home-page period car entries into list rows, filling the image, name, registration date,
 * city, offer flag, end-time text and damage labels, and dimming rows whose end time yields an
 * empty string. The same text from PeriodCarListAdapter.getTime drives both the row styling in
 * convert and the isValid check over the adapter's data. updateOfferType changes the offer flag in
 * place and refreshes the affected row with a payload.
 */
package com.welvivia.guoshuoapp.module.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.module.home.HomePageFragment
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarListAdapter
import com.welvivia.guoshuoapp.utils.AppImageLoader

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class HomePeriodCarAdapter(val frg: HomePageFragment) : BaseQuickAdapter<HomePeriodList, BaseViewHolder>(R.layout.adapter_home_periodcar) {


    /**
     * When getTime returns an empty string, the row shows the ended text, centered, at 40% opacity
     * with an empty label. Otherwise the label reads the auction text, and time text containing
     * "-" gets the default typeface instead of monospace. The second setText on tv_start_label
     * replaces the status set earlier.
     */
    override fun convert(helper: BaseViewHolder?, item: HomePeriodList?) {
        if (item == null || helper == null) {
            return
        }
        AppImageLoader.LoadImage(item.homePicture, helper.getView<ImageView>(R.id.iv_icon), 2)
        helper.setText(R.id.tv_name, StringBuilder().append(item.vehicleType).append(" ").append(item.displacement).append(" ").append(item.driveType))
        helper.setText(R.id.tv_first_login_time, frg.getString(R.string.first_login_time, item.firstRegisterDate))
        helper.setText(R.id.tv_address, item.preserveCityName)
        helper.setText(R.id.tv_start_label, item.status)
        helper.setVisible(R.id.isOffer, item.isOffer)
        val time = PeriodCarListAdapter.getTime(item.endTime)
        helper.getView<TextView>(R.id.tv_start_time).typeface = if (time.contains("-")) Typeface.DEFAULT else Typeface.MONOSPACE
        helper.setText(R.id.tv_start_time, if (TextUtils.isEmpty(time)) "已结束" else time)
        helper.setText(R.id.tv_start_label, if (TextUtils.isEmpty(time)) "" else "拍卖中")
        helper.getView<TextView>(R.id.tv_start_time).gravity = if (TextUtils.isEmpty(time)) Gravity.CENTER else Gravity.RIGHT
        helper.itemView.alpha = if (TextUtils.isEmpty(time)) 0.4f else 1.0f
        val mFlexboxLayout = helper.getView<FlexboxLayout>(R.id.fbl_label)
        Comment.setFlexBoxView(frg.activity, mFlexboxLayout, item.damageType)
    }

    /**
     * Returns true only when at least one of the first two items has a non-empty time without "-".
     * Items past index 1 are never checked. For example, times ("", "05:10") give true, while ("",
     * "") or two times that both contain "-" give false.
     */
    fun isValid(): Boolean {
        if (data == null || data.size == 0) return false

        if (data.size == 1) {
            val time = PeriodCarListAdapter.getTime(data[0].endTime)
            return if (TextUtils.isEmpty(time)) {
                false
            } else !time.contains("-")
        }
        val time0 = PeriodCarListAdapter.getTime(data[0].endTime)
        val time1 = PeriodCarListAdapter.getTime(data[1].endTime)
        if (TextUtils.isEmpty(time0)) {
            return if (TextUtils.isEmpty(time1) || time1.contains("-")) {
                false
            } else true

        } else {
            if (TextUtils.isEmpty(time1)) {
                return if (TextUtils.isEmpty(time0) || time0.contains("-")) {
                    false
                } else true

            } else {
                return if (time0.contains("-") && time1.contains("-")) {
                    false
                } else true

            }

        }
    }

    /**
     * Every item whose vehicleId string equals the argument is updated, but only the last matching
     * index is refreshed, with the "update" payload. If nothing matches, no row is refreshed.
     */
    fun updateOfferType(vehicleId: String, state: Boolean) {
        var findIndex = -1
        for (index in data.indices) {
            if (vehicleId == data[index].vehicleId.toString()) {
                data[index].isOffer = state
                findIndex = index
            }
        }
        if (findIndex != -1) {
            notifyItemChanged(findIndex, "update")
        }
    }
}
