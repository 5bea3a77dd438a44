/*
 * Binds each followed-vehicle record to one list row. It loads the cover image, fills the title,
 * location, dates, prices and parking place, and builds the label chips. It then sets the
 * auction-type text and a status line that depends on the auction state. The single isShowCollet
 * flag is read on every bind and decides whether the fl_follow button is shown; taps on that
 * button reach the adapter's child-click listener.
 */
package com.welvivia.guoshuoapp.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.FollowBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.utils.TimeUtil;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {
    /**
     * Used to format the string resources, each of which takes one argument.
     */
    private Context context;

    public FollowAdapter(Context context, List<FollowBean> data) {
        super(R.layout.adapter_follow, data);
        this.context = context;
    }

    /**
     * Reports the flag that convert applies to every row.
     */
    public boolean isShowCollet() {
        return isShowCollet;
    }

    /**
     * Rows already bound keep the old visibility until they are bound again.
     */
    public void setShowCollet(boolean showCollet) {
        isShowCollet = showCollet;
    }

    /**
     * Defaults to true, so the follow button shows unless the caller turns it off.
     */
    private boolean isShowCollet = true;

    /**
     * True for both null and the empty string, so both cases fall back to a default value.
     */
    private boolean isNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {

        String homePicture = item.getHomePicture();

        AppImageLoader.LoadImage(homePicture, (ImageView) helper.getView(R.id.pic), 3);

        //车型名称，排量，驱动类型
        helper.setText(R.id.title,
                item.getVehicleType() + " " + item.getDisplacement() + " " +Comment.getDriveType(item.getDriveType()));
        //车辆所在地
        helper.setText(R.id.tv_address_1, context.getString(R.string.tv_address_1, item.getDomicile()));
        //初登
        helper.setText(R.id.tv_date, context.getString(R.string.first_login_time, item.getFirstRegisterDate()));
        //起拍价
        helper.setText(R.id.tv_auction_price, context.getString(R.string.money, item.getStartingPrice()));
        //当前价
        helper.setText(R.id.tvCurrentPrice, "¥" + (isNull(item.getCurrPrice()) ? "0" : item.getCurrPrice()));
        //我的出价
        helper.setText(R.id.tvMyPrice, "¥" + (isNull(item.getMyPrice()) ? "0" : item.getMyPrice()));
        //现场验车停放地点
        helper.setText(R.id.tingfangdi, context.getString(R.string.tingfangdi, (isNull(item.getParkPlace()) ? "" : item.getParkPlace())));

        FlexboxLayout labelLayout = helper.getView(R.id.fbl_label);

        // Both the label list and the damage types are passed in, so their chips share one flex
        // container.
        Comment.setFlexBoxView(context, labelLayout, item.getLable(), item.getDamageTypes(), false);

        //收藏按钮显示 悬浮框显示
        helper.setGone(R.id.fl_follow, isShowCollet);
        // 拍卖会类型 类型(一次性竞价oneBidding，拍卖会auctions，倒计时拍卖countdownAuction)
        TextView typeTv = helper.getView(R.id.tv_type);
        // Only auctions adds the group name before the fixed "拍卖会" suffix. The other two types use
        // fixed text. A null type reads as "null" and leaves the text unchanged.
        switch (String.valueOf(item.getType())) {
            case "auctions":
                typeTv.setText(item.getGroupName() + "拍卖会");
                break;
            case "oneBidding":
                typeTv.setText("一次性竞价");
                break;
            case "countdownAuction":
                typeTv.setText("倒计时拍卖");
                break;
        }

        // This is registered on every bind, so a recycled row keeps routing its fl_follow taps to
        // the listener.
        helper.addOnClickListener(R.id.fl_follow);

        //拍卖状态 设置文本

        /**
         * 拍卖状态:抵押审核未设置wtSetAuction,等待拍卖wtAuction,拍卖中auctioning,拍卖成功sucAuction,
         * 拍卖失败failAuction,已售车辆aucSaled
         */

        TextView text = helper.getView(R.id.tv_start_auction_time);
        // Rows are recycled, so the text is cleared first. A row whose state is null or not listed
        // then shows nothing rather than the status of an earlier item.
        text.setText("");

        if (item.getState() == null) {
            return;
        }

        switch (item.getState()) {
            // All three ending states share the same grey "已结束" label.
            case "sucAuction":
            case "aucSaled":
            case "failAuction"://# 拍卖失败
                text.setText("已结束");
                text.setTextColor(Color.parseColor("#969696"));
                break;
            case "wtSetAuction"://未设置
            case "wtAuction"://等待拍卖

                // An empty start time leaves the label text empty, but the colour below is
                // still set to white.
                String startTime = item.getStartTime();
                if (!TextUtils.isEmpty(startTime)) {
                    // The stored "yyyy-MM-dd HH:mm" value is parsed and then written back as
                    // "MM-dd HH:mm", which drops the year before it is put into the start-time
                    // string.
                    String time = TimeUtil.long2Str(TimeUtil.str2Long(startTime, "yyyy-MM-dd HH:mm"), "MM-dd HH:mm");
                    text.setText(context.getString(R.string.count_down_start_time, time));
                }
                text.setTextColor(Color.parseColor("#ffffff"));

                break;
            // A live auction gets a fixed green label with no time shown.
            case "auctioning"://# 正在拍卖中
                text.setText("拍卖中");
                text.setTextColor(Color.parseColor("#2DCB25"));
                break;
        }

    }
}
