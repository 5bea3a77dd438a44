/*
 * Fills one row of the adapter_home_count_down_list layout for each HomeListBean in a
 * BaseQuickAdapter list. For each row, convert reformats the start time, writes the vehicle name,
 * registration date, price and place, and loads the home picture. It then fills the label flexbox
 * through Comment.setFlexBoxView with its flag set to true. Last, it picks the status text and
 * colour from the item's state. The context given to either constructor is used for string
 * resources and for the flexbox views.
 */
package com.welvivia.guoshuoapp.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.utils.TimeUtil;

import java.util.List;

public class HomeCountDownAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {

    /**
     * Set by both constructors and read on every bind for getString and for building the label
     * views.
     */
    private Context context;

    public HomeCountDownAdapter(Context context) {
        super(R.layout.adapter_home_count_down_list);
        this.context = context;
    }

    /**
     * Same as the one-argument constructor, but starts the list with data instead of leaving the
     * data to be set later.
     */
    public HomeCountDownAdapter(Context context, List<HomeListBean> data) {
        super(R.layout.adapter_home_count_down_list, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        // Parses the start time with seconds and re-prints only month, day, hour and minute. The
        // result is used only by the two waiting states below.
        String s = TimeUtil.long2Str(TimeUtil.str2Long(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"),
                "MM-dd HH:mm");
        // String concatenation turns any null type, displacement or drive label into the text
        // "null" inside the name.
        helper
                .setText(R.id.name, item.getVehicleType() + " " + item.getDisplacement() + " " + Comment.getDriveType(item.getDriveType()))
                .setText(R.id.tv_first_login_time, context.getString(R.string.first_login_time, item.getFirstRegisterDate()))
                .setText(R.id.tv_money, context.getString(R.string.money, item.getStartingPrice()))
                .setText(R.id.tv_address, item.getPreserveName());
        AppImageLoader.LoadImage(item.getHomePicture(), (ImageView) helper.getView(R.id.iv_icon), 2);
        FlexboxLayout fbl_label = helper.getView(R.id.fbl_label);
        // Passes true as the last argument, where the other list adapters here pass false.
        Comment.setFlexBoxView(context, fbl_label, item.getLable(), item.getDamageTypes(), true);
        TextView tv_start_auction_time = helper.getView(R.id.tv_start_auction_time);
        // The status text is cleared first, so a null state leaves the status view empty on a
        // recycled row.
        tv_start_auction_time.setText("");
        if (item.getState()!=null){
            // States not listed here fall through with no change and keep the cleared text.
            switch (item.getState()) {
                // Both waiting states show the start time through the count_down_start_time format
                // string.
                case "wtSetAuction":
                case "wtAuction":
                    tv_start_auction_time.setText(context.getString(R.string.count_down_start_time, s));
                    // Every branch sets a colour as well as text, because clearing the text above
                    // does not reset the colour a recycled row had before.
                    tv_start_auction_time.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "auctioning":
                    tv_start_auction_time.setText("拍卖中");
                    tv_start_auction_time.setTextColor(Color.parseColor("#2DCB25"));
                    break;
                case "sucAuction":
                case "failAuction":
                case "aucSaled":
                    tv_start_auction_time.setText("已结束");
                    tv_start_auction_time.setTextColor(Color.parseColor("#969696"));
                    break;
            }
        }

    }
}
