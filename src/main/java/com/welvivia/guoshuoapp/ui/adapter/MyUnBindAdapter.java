/*
 * Binds each MyBidBean to a view_item_myunbind row. The row shows the damage badge, vehicle title
 * and number, the user's price, the auction-type label, the venue name and a start-time line, with
 * a picture loaded with Glide. Each of the three auction-type branches sets the start-time view's
 * visibility and text itself. As a result, only countdown auctions show a start time.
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

public class MyUnBindAdapter extends BaseQuickAdapter<MyBidBean, BaseViewHolder> {


    public MyUnBindAdapter() {
        super(R.layout.view_item_myunbind);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBidBean item) {
        ImageView img_type = helper.getView(R.id.img_type);
        // The badge is reset before matching so a reused holder never keeps another item's badge.
        // No match, or an empty string, leaves it blank.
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
        // getMyPrice is appended as returned, without decimal formatting.
        helper.setText(R.id.myprice,"我的出价：￥"+item.getMyPrice());
        TextView state = helper.getView(R.id.state);
        TextView name = helper.getView(R.id.auctionname);
        // equals on a null auction type throws. A value not listed here skips all three branches,
        // leaving the state, start time and venue visibility as the reused holder had them.
        if (item.getAuctionTypeEnum().equals("auctions")){
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_auctiontime);
            state.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            state.setText("拍卖会");
            textView.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            // The view is blanked as well as hidden, so it holds no start time from an earlier
            // countdown item.
            helper.setText(R.id.starttime,"");
        }else if (item.getAuctionTypeEnum().equals("oneBidding")) {
            // This type shows no state icon and hides and blanks the start-time view.
            state.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            helper.setText(R.id.state,"一次性竞价");
            textView.setVisibility(View.GONE);
            helper.setText(R.id.starttime,"");
        }else if (item.getAuctionTypeEnum().equals("countdownAuction")){
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_bidtimenew);
            state.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            state.setText("倒计时拍卖");
            textView.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            // Only this branch writes a start time, and a null value prints as "null".
            helper.setText(R.id.starttime,"开始时间："+item.getStartTime());
        }

        // The venue text is written for every type, including countdown rows where the view is
        // hidden.
        helper.setText(R.id.auctionname,"会场名称："+item.getAuctionName());
        ImageView pic = helper.getView(R.id.pic);
        // An empty or null URL falls back to the bundled default image.
        if (!StringUtils.isEmpty(item.getPicUrl())){
            Glide.with(mContext).load(item.getPicUrl()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.default_small);
        }
    }
}
