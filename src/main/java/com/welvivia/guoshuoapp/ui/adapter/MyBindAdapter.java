/*
 * Binds each MyBidBean to a view_item_mybind row. The row shows the damage badge, vehicle title
 * and number, the user's price, the auction-type label, the venue name and a time taken from
 * getEndTime, plus a picture loaded with Glide. convert runs once for each bound position on
 * reused holders. The badge is therefore cleared before use, while the auction-type branch sets
 * only the views its own case touches.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.MyBidBean;
import com.welvivia.guoshuoapp.module.home.Comment;

public class MyBindAdapter extends BaseQuickAdapter<MyBidBean, BaseViewHolder> {


    public MyBindAdapter() {
        super(R.layout.view_item_mybind);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyBidBean item) {
        ImageView img_type = helper.getView(R.id.img_type);
        // An empty damage type, or one that matches none of the five prefixes, leaves the badge
        // cleared. When several could apply, the first matching prefix in this order wins.
        img_type.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getDamageTypeStr())){
            if (item.getDamageTypeStr().startsWith("火烧")){
                img_type.setImageResource(R.mipmap.icon_huo);
            }else if (item.getDamageTypeStr().startsWith("水淹")){
                img_type.setImageResource(R.mipmap.icon_shui);
            }else if (item.getDamageTypeStr().startsWith("二手")){
                img_type.setImageResource(R.mipmap.icon_er);
            }else if (item.getDamageTypeStr().startsWith("碰撞")){
                img_type.setImageResource(R.mipmap.icon_peng);
            }else if (item.getDamageTypeStr().startsWith("盗抢追回")){
                img_type.setImageResource(R.mipmap.icon_dao);
            }
        }
        helper.setText(R.id.title,item.getVehicleType()+" "+item.getDisplacement()+" "+ Comment.getDriveType(item.getDriveType()));
        TextView textView = helper.getView(R.id.starttime);
        helper.setText(R.id.number,"车辆编号："+item.getVehicleNo());
        // getMyPrice is appended as returned, with no decimal formatting.
        helper.setText(R.id.myprice,"我的出价：￥"+item.getMyPrice());
        TextView name = helper.getView(R.id.auctionname);
        TextView state = helper.getView(R.id.state);
        // The venue name is shown for "auctions" and hidden for "countdownAuction". "oneBidding"
        // replaces the state text, clears the drawable and leaves the name visibility alone.
        if (item.getAuctionTypeEnum().equals("auctions")){
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_auctiontime);
            state.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            state.setText("拍卖会");
            name.setVisibility(View.VISIBLE);
        }else if (item.getAuctionTypeEnum().equals("oneBidding")) {
            state.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            // This writes to the same view as state.setText, going through the holder instead.
            helper.setText(R.id.state,"一次性竞价");
        }else if (item.getAuctionTypeEnum().equals("countdownAuction")){
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_bidtimenew);
            state.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            state.setText("倒计时拍卖");
            name.setVisibility(View.GONE);
        }
        // The venue text is set for every type, even while the view is hidden, so it always holds
        // this item's name.
        helper.setText(R.id.auctionname,"会场名称："+item.getAuctionName());
        // The text comes from getEndTime and is printed as returned.
        helper.setText(R.id.starttime,"成交时间："+item.getEndTime());
        ImageView pic = helper.getView(R.id.pic);
        // Without a URL the bundled small default image is shown and Glide is not called.
        if (!StringUtils.isEmpty(item.getPicUrl())){
            Glide.with(mContext).load(item.getPicUrl()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.default_small);
        }
    }
}
