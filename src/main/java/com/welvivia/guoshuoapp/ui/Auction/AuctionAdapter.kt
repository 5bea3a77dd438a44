/*
 * Binds one auction entry to a recycled card row: the title with its vehicle count, the start time
 * and weekday, margins and an image height scaled to the window width, a state badge, a wrapping
 * row of damage-type icons and the joined park names. Every view is set again on each bind, so
 * nothing from a previously bound item stays on a reused row.
 */
package com.welvivia.guoshuoapp.ui.Auction

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.AuctionItem
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.utils.AppImageLoader
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.makeramen.roundedimageview.RoundedImageView

class AuctionAdapter(val act: Activity) :BaseQuickAdapter<AuctionItem, BaseViewHolder>(R.layout.adapter_auction3) {



    override fun convert(helper: BaseViewHolder?, item: AuctionItem?) {
        if (null == item) return
        helper?.apply {
            setText(R.id.tv_title, item!!.name +"（"+item!!.auctionNum+"台）")
                    .setText(R.id.tv_time, "${item.startTime}　${item.startAtweek}")

            // The side margin is 20/375 of the window width, so a 750 px wide window gives 40 px
            // on each side.
            val margin = DisplayUtil.getWindowWidth() * 20 / 375

            getView<CardView>(R.id.auction_cardview)?.apply {
                (this.layoutParams as FrameLayout.LayoutParams).leftMargin = margin
                (this.layoutParams as FrameLayout.LayoutParams).rightMargin = margin
            }

            getView<RoundedImageView>(R.id.img_auction)?.apply {
                // The image height is three quarters of the card width, so 750 px gives (750 - 80)
                // * 3 / 4 = 502 px after integer division.
                this.layoutParams.height = (DisplayUtil.getWindowWidth() - margin * 2) * 3 / 4
            }

            AppImageLoader.LoadImage(item.homePicture, getView<RoundedImageView>(R.id.img_auction), 1)

            var state = item.state ?: ""
            helper.setText(R.id.tv_auction_state, Comment.getAuctionState(state))
            // The orange background is reset on every bind before the check below. Without it, a
            // reused row that last showed an "auctionIng" item would keep the blue badge.
            helper.setBackgroundRes(R.id.tv_auction_state, R.drawable.shape_ff7b23_lr10)
            if ("auctionIng" == state) {
                helper.setBackgroundRes(R.id.tv_auction_state, R.drawable.shape_5479ed_lr10)
            }

            var fbl_label = getView<FlexboxLayout>(R.id.fbl_label)
            val margin_2 = act.resources.getDimensionPixelSize(R.dimen.dp_3)
            // Icons are added on each bind, so clearing first stops them from building up on a
            // recycled row.
            fbl_label.removeAllViews()
            if (!item.damageTypes.isNullOrEmpty()) {
                val size = item.damageTypes.size
                for (i in 0 until size) {
                    val img = ImageView(act)
                    img.layoutParams = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                    img.adjustViewBounds = true
                    img.setImageResource(Comment.getVehicleDamageType_img(item.damageTypes.get(i)))
                    (img.layoutParams as FlexboxLayout.LayoutParams).rightMargin = margin_2
                    (img.layoutParams as FlexboxLayout.LayoutParams).bottomMargin = margin_2
                    fbl_label.addView(img)
                }
            }

            // Park names are joined with "、" and have no trailing separator, so ["A", "B"] becomes
            // "A、B". A null list gives empty text.
            val sb = StringBuilder()
            item.parkNameStr?.forEachIndexed { index, s ->
                sb.append(s)
                if (index < item.parkNameStr.size - 1) {
                    sb.append("、")
                }
            }
            helper.setText(R.id.set_auction,sb.toString())
        }

    }


}
