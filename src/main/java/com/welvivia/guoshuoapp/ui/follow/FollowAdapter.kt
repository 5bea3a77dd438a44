/*
 * Binds each FollowBean into one adapter_follow row: picture, label chips, title, location, dates,
 * prices, an auction-type label and a state badge whose text and color follow the bean's state.
 * The host Activity supplies the string resources and the context for the chip row. The
 * isShowCollet flag is shared by every row and decides whether the follow button is visible. Taps
 * on that button go to the adapter's child-click listener.
 */
package com.welvivia.guoshuoapp.ui.follow

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.FollowBean
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.utils.AppImageLoader
import com.welvivia.guoshuoapp.utils.TimeUtil

class FollowAdapter(val act : Activity) : BaseQuickAdapter<FollowBean, BaseViewHolder>(R.layout.adapter_follow){
    /**
     * Read on every bind, so a change reaches only rows bound after it; rows already on screen
     * keep the old visibility until they are rebound.
     */
    var isShowCollet = true
    override fun convert(helper: BaseViewHolder?, item: FollowBean?) {
        // If either the bean or the holder is null, the row is left as it was and no field is
        // updated.
        item?.let { bean->
           helper?.let { helper->
               AppImageLoader.LoadImage(item.homePicture,helper.getView<ImageView>(R.id.pic),3)
               Comment.setFlexBoxView(act,helper.getView<FlexboxLayout>(R.id.fbl_label),bean.lable,bean.damageTypes,false)
               // The flag is passed as the visible argument, so true shows the follow button and
               // false removes it from the layout.
               helper.setGone(R.id.fl_follow,isShowCollet)
               helper.setText(R.id.title,"${bean.vehicleType} ${bean.displacement} ${Comment.getDriveType(bean.driveType)}")
               helper.setText(R.id.tv_address_1, act.getString(R.string.tv_address_1,bean.domicile))
               helper.setText(R.id.tv_date, act.getString(R.string.first_login_time,bean.firstRegisterDate))
               helper.setText(R.id.tv_auction_price, act.getString(R.string.money,bean.startingPrice))
               // A null or empty price shows as ¥0; otherwise the raw string follows the sign, so
               // "1000" shows as ¥1000.
               helper.setText(R.id.tvCurrentPrice,"\u00A5"+if(isNull(bean.currPrice)) "0" else bean.currPrice)
               helper.setText(R.id.tvMyPrice,"\u00A5"+if(isNull(bean.myPrice)) "0" else bean.myPrice)
               // A missing park place is formatted as an empty string rather than the text null.
               helper.setText(R.id.tingfangdi, act.getString(R.string.tingfangdi,if(isNull(bean.parkPlace))  "" else bean.parkPlace))
               val tv_type = helper.getView<TextView>(R.id.tv_type)
               // Only these three type values set a label; the auctions label puts the group name
               // in front.
               when(bean.type){
                   "countdownAuction"->{
                       tv_type.text = "倒计时拍卖"
                   }
                   "auctions"->{
                       tv_type.text = "${bean.groupName}拍卖会"
                   }
                   "oneBidding"->{
                       tv_type.text = "一次性竞价"
                   }
               }
                val tv_start_auction_time = helper.getView<TextView>(R.id.tv_start_auction_time)
                // Text and color are set together per state. The text is cleared first, so
                // unlisted states show no text.
                tv_start_auction_time.text = ""
                when(bean.state){
                    "failAuction","sucAuction","aucSaled"->{
                        tv_start_auction_time.text = "已结束"
                        tv_start_auction_time.setTextColor(Color.parseColor("#969696"))
                    }
                    "wtSetAuction","wtAuction"->{
                        // The start time is reparsed only to drop the year. If startTime is null,
                        // the text stays empty, but the color still turns white.
                        bean.startTime?.let {s->
                            val ret = TimeUtil.str2Long(s, "yyyy-MM-dd HH:mm")
                            tv_start_auction_time.text = act.getString(R.string.count_down_start_time,TimeUtil.long2Str(ret,"MM-dd HH:mm"))
                        }
                        tv_start_auction_time.setTextColor(Color.parseColor("#ffffff"))
                    }
                    "auctioning"->{
                        tv_start_auction_time.text = "拍卖中"
                        tv_start_auction_time.setTextColor(Color.parseColor("#2DCB25"))
                    }
                }
                // Registered on each bind so that the adapter's item-child click listener receives
                // taps on the follow button along with the row position.
                helper.addOnClickListener(R.id.fl_follow)
            }
        }
    }
    /**
     * True for both null and zero-length strings; a string of only spaces counts as present.
     */
    private fun isNull(str:String?):Boolean{
        return TextUtils.isEmpty(str)
    }
}
