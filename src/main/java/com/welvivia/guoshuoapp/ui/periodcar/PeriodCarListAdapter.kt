/*
 * Binds each auction vehicle to a list card showing a picture, a name line, the city, the
 * registration date, an offer tag, labels and an end-time display. getTime turns the end time into
 * text, and convert picks the card's look from it. Empty text means the auction has ended, a date
 * means more than a day is left, and HH:mm:ss is a live countdown. updateTime and updateOfferType
 * refresh rows with the "update" payload instead of reloading the whole list.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.utils.TimeUtil
import java.util.Calendar

class PeriodCarListAdapter :
    BaseQuickAdapter<HomePeriodList, BaseViewHolder>(R.layout.adapter_periodcar_list) {

    override fun convert(helper: BaseViewHolder?, item: HomePeriodList?) {
        item?.let {
            helper?.run {
                val pic = getView<ImageView>(R.id.iv_icon)
                // Items without a picture URL show the default placeholder instead of loading an
                // image.
                if (!StringUtils.isEmpty(it.homePicture)) {
                    Glide.with(mContext).load(it.homePicture).into(pic)
                } else {
                    pic.setImageResource(R.mipmap.default_small)
                }
                setText(R.id.tv_name, "${it.vehicleType} ${it.displacement} ${Comment.getDriveType(it.driveType)}")
                setText(R.id.tv_address, it.preserveCityName)
                setText(R.id.tv_date, mContext.getString(R.string.first_login_time, it.firstRegisterDate))

                setVisible(R.id.tv_tag, it.isOffer)
                setText(R.id.tv_time_prefix, it.status)
                val str1 = getTime(it.endTime)
                // A countdown uses a monospace face so changing digits keep the text width steady.
                // The date form contains "-" and keeps the default face.
                getView<TextView>(R.id.tv_time).setTypeface(
                    if (str1.contains("-")) Typeface.DEFAULT else Typeface.MONOSPACE
                )
                setText(
                    R.id.tv_time,
                    if (TextUtils.isEmpty(str1)) "已结束" else str1
                )
                // The final prefix depends only on whether time is left, so it replaces the status
                // text set above.
                setText(
                    R.id.tv_time_prefix,
                    if (TextUtils.isEmpty(str1)) "" else "拍卖中"
                )
                getView<TextView>(R.id.tv_time).gravity =
                    if (TextUtils.isEmpty(str1)) Gravity.CENTER else Gravity.RIGHT
                // Ended auctions are dimmed to 40% opacity.
                itemView.alpha = if (TextUtils.isEmpty(str1)) 0.4f else 1f

                //车辆标签
                Comment.setFlexBoxView(
                    mContext,
                    getView<FlexboxLayout>(R.id.fbl_label),
                    it.damageType
                )
            }
        }
    }

    companion object {
        /**
         * Returns "" once endTime has passed. If at least one full day remains, it returns the end
         * date as MM-dd HH:mm:ss; otherwise it returns the time left as zero-padded HH:mm:ss.
         */
        fun getTime(endTime: String): String {
            val endtimes: Long = TimeUtil.getTimeMillis(endTime)
            val ret = StringBuffer()

            var str1 = ""
            // Despite its name, this holds the milliseconds left, because both operands are epoch
            // milliseconds.
            val tmpSeconds =
                endtimes - System.currentTimeMillis()

            if (tmpSeconds > 0L) {
                val ONE_DAY = 3600000 * 24L
                val ONE_HOUR = 3600000L
                val ONE_MINUTE = 60000L
                // Integer division splits the time into whole units. For example, 3,723,500 ms
                // gives 0 days, 1 hour, 2 minutes and 3 seconds, shown as "01:02:03", and the
                // leftover 500 ms is dropped.
                val day = tmpSeconds / ONE_DAY
                val hour = (tmpSeconds - day * ONE_DAY) / ONE_HOUR
                val minute = (tmpSeconds - day * ONE_DAY - hour * ONE_HOUR) / ONE_MINUTE
                val second =
                    (tmpSeconds - day * ONE_DAY - hour * ONE_HOUR - minute * ONE_MINUTE) / 1000
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = endtimes
                //日期
                if (day > 0L) {
                    val formart = "MM-dd HH:mm:ss"
                    str1 = TimeUtil.getTime(calendar.time, formart)
                    ret.append(str1)
                } else { //时分秒
                    // On this path hour is below 24, and minute and second are below 60, so a
                    // single-digit value needs only one leading zero.
                    if (hour.toString().length == 1) {
                        ret.append(0).append(hour).append(":")
                    } else {
                        ret.append(hour).append(":")
                    }
                    if (minute.toString().length == 1) {
                        ret.append(0).append(minute).append(":")
                    } else {
                        ret.append(minute).append(":")
                    }
                    if (second.toString().length == 1) {
                        ret.append(0).append(second)
                    } else {
                        ret.append(second)
                    }
                    str1 = ret.toString()
                }
            } else {
                str1 = ""
            }
            return str1
        }
    }

    //更新拍卖 时间
    fun updateTime(start: Int, end: Int) {
        if (data == null || data.size == 0) {
            return
        }
        // end is inclusive, so every row from start to end is rebound with the "update" payload.
        // For example, 2 and 5 notify 4 rows.
        notifyItemRangeChanged(start, end - start + 1, "update")
    }

    fun updateOfferType(vehicleId: String, state: Boolean) {
        var index = -1
        // Every item with a matching vehicleId gets the new state, but index keeps only the last
        // match, and only that row is notified.
        for (i in 0 until data.size){
            if (vehicleId == data[i].vehicleId.toString()) {
                data[i].isOffer = state
                index = i
            }
        }
        if (index != -1) {
            // Adapter positions count header views, so the data index is shifted by
            // headerLayoutCount.
            notifyItemChanged(index + headerLayoutCount, "update")
        }
    }

    fun removeHeaderTop(view: View) {
        // All header views are removed and the whole list is rebound, since item positions shift
        // when the header content goes away.
        headerLayout?.removeAllViews()
        notifyDataSetChanged()
    }
}
