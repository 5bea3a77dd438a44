/*
 * Binds AuctionCarBean items into auction listing cards. Each card gets a cover picture, a title
 * built from vehicle type, displacement and drive type, formatted address, date, price and
 * parking-city strings, and label chips. A follow icon reports taps through the adapter's
 * child-click listener, and a status badge is derived from the auction state.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.module.home.Comment;

public class AuctionCarListAdapter extends BaseQuickAdapter<AuctionCarBean, BaseViewHolder> {

    Context context;
    /**
     * The context is stored because convert needs it for getString and the label chips; items
     * arrive later through the adapter's data methods.
     */
    public AuctionCarListAdapter( Context mContext) {
        super(R.layout.adapter_auction_car_list);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionCarBean item) {
        ImageView pic = helper.getView(R.id.pic);
        if (!StringUtils.isEmpty(item.getHomePicture())) {
            Glide.with(mContext).load(item.getHomePicture()).into(pic);
        } else {
            pic.setImageResource(R.mipmap.default_small);
        }
        // The title joins vehicle type, displacement and the text Comment.getDriveType returns for
        // the drive type, separated by single spaces.
        helper.setText(R.id.title,item.getVehicleType() + " " + item.getDisplacement() + " "
                + (Comment.getDriveType(item.getDriveType())))
                .setText(R.id.tv_address_1, context.getString(R.string.tv_address_1,(item.getDomicile())))
                .setText(R.id.tv_date, context.getString(R.string.first_login_time, item.getFirstRegisterDate()))
                .setText(R.id.tv_auction_price, context.getString(R.string.money,item.getStartingPrice()))
                .setText(R.id.tingfangdi,context.getString(R.string.tingfangdi,item.getPreserveCityName()))
                .setImageResource(R.id.img_auction, item.isCheckRemindUser() ? R.mipmap.icon_follow : R.mipmap.icon_follow_blue)
                .addOnClickListener(R.id.img_auction);

        FlexboxLayout fbl_label = helper.getView(R.id.fbl_label);
        Comment.setFlexBoxView(context,fbl_label,item.getLable(),item.getDamageTypes(),false);
        TextView tv_start_auction_time = helper.getView(R.id.tv_start_auction_time);
        // wtSetAuction and wtAuction show 即将开始 in white, auctioning shows green, and the three
        // ended states show grey. A null or unlisted state changes nothing, so the badge keeps
        // whatever the recycled view last showed.
        if(item.getState() != null){
            switch (item.getState()){
                case "wtSetAuction":
                case "wtAuction":
                    tv_start_auction_time.setText("即将开始");
                    tv_start_auction_time.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "auctioning":
                    tv_start_auction_time.setText("拍卖中");
                    tv_start_auction_time.setTextColor(Color.parseColor("#2DCB25"));
                    break;
                case "failAuction":
                case "sucAuction":
                case "aucSaled":
                    tv_start_auction_time.setText("已结束");
                    tv_start_auction_time.setTextColor(Color.parseColor("#969696"));
                    break;
            }
        }

    }

}
