/*
 * Binds each MyAuctionBean to a view_item_myauction row. BaseQuickAdapter calls convert once for
 * each bound position and passes it a reused holder. convert fills the damage badge, vehicle text,
 * prices and first-registration date. It then switches the state label and start-date view on the
 * auction type and loads the picture with Glide. The only tap the row exposes is the look button,
 * which is delivered through the adapter's child-click listener.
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
import com.welvivia.guoshuoapp.model.bean.MyAuctionBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAuctionAdapter extends BaseQuickAdapter<MyAuctionBean, BaseViewHolder> {


    public MyAuctionAdapter() {
        super(R.layout.view_item_myauction);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyAuctionBean item) {
        ImageView img_type = helper.getView(R.id.img_type);
        // The badge is cleared first because a reused holder may still show the previous item's
        // badge. The prefixes are tested in order and the first match wins, so an empty or
        // unmatched damage type leaves the badge blank.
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
        // String concatenation prints any null part as "null".
        helper.setText(R.id.title,item.getVehicleType()+" "+item.getDisplacement()+" "+ Comment.getDriveType(item.getDriveType()));
        helper.setText(R.id.number,"车辆编号："+item.getVehicleNo());
        helper.setText(R.id.qipai,"￥"+ DisplayUtil.formatDecimal(item.getStartingPrice()));
        helper.setText(R.id.baozhengjin,"保证金：￥"+DisplayUtil.formatDecimal(item.getMargin()));
        helper.setText(R.id.tingfangdi,"停放地："+item.getParkingPlace());

        // Taps on the look button go to the adapter's item-child click listener, not to the
        // whole-row click listener.
        helper.addOnClickListener(R.id.look);
        // Parsing and then reformatting with one lenient pattern normalizes the date: "2019-3-5"
        // and "2019-03-05 10:20:00" both become "2019-03-05". Text that cannot be parsed leaves
        // str empty, so only the label shows.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String str= "";
        try {
            Date date = format.parse(item.getFirstRegisterDate());
             str = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.chudeng,"初次登记："+str);
        TextView view = helper.getView(R.id.startDate);
        TextView state = helper.getView(R.id.state);
        // "auctions" and "countdownAuction" set the start-date visibility, icon and state text
        // here; "oneBidding" hides the start date and clears the icon and state text.
        if (item.getAuctionTypeEnum().equals("auctions")){
            view.setVisibility(View.GONE);
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_auctiontime);
            state.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            state.setText("拍卖会");
        }else if (item.getAuctionTypeEnum().equals("oneBidding")) {
            view.setVisibility(View.GONE);
            state.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            state.setText("");
        }else if (item.getAuctionTypeEnum().equals("countdownAuction")){
            view.setVisibility(View.VISIBLE);
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_bidtimenew);
            state.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            state.setText("倒计时拍卖");
        }
        ImageView pic = helper.getView(R.id.pic);
        // An empty or null URL shows the bundled default image instead of starting a Glide
        // request.
        if (!StringUtils.isEmpty(item.getPicUrl())){
            Glide.with(mContext).load(item.getPicUrl()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.default_small);
        }
    }
}
