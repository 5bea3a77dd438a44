/*
 * Fills rows of the adapter_search layout from SearchHomeBean items. Each bind loads the picture
 * and writes the title, domicile, registration date, price and park place through format strings.
 * It then fills the label flexbox and chooses the type text from the item's type. Last, it clears
 * and sets the status text and colour from the state, using a start time parsed without seconds.
 * The only constructor passes no data, so the rows come from data given to the BaseQuickAdapter
 * later.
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
import com.welvivia.guoshuoapp.model.SearchHomeBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.utils.TimeUtil;

public class SearchAdapter extends BaseQuickAdapter<SearchHomeBean, BaseViewHolder> {


    /**
     * Used for every format string and for the label views.
     */
    private Context context;

    public SearchAdapter(Context context) {
        super(R.layout.adapter_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHomeBean item) {

        AppImageLoader.LoadImage(item.getHomePicture(), (ImageView) helper.getView(R.id.pic), 3);
        // The title joins vehicle type, displacement and drive label with spaces, as the home
        // lists do.
        helper.setText(R.id.title, item.getVehicleType() + " " + item.getDisplacement() + " " + Comment.getDriveType(item.getDriveType()))
                .setText(R.id.tv_address_1, context.getString(R.string.tv_address_1, item.getDomicile()))
                .setText(R.id.tv_date, context.getString(R.string.first_login_time, item.getFirstRegisterDate()))
                .setText(R.id.tv_auction_price, context.getString(R.string.money, item.getStartingPrice()))
                .setText(R.id.tingfangdi, context.getString(R.string.tingfangdi, item.getParkPlace()));

        FlexboxLayout fbl_label = helper.getView(R.id.fbl_label);
        Comment.setFlexBoxView(context, fbl_label, item.getLable(), item.getDamageTypes(), false);

        // String.valueOf lets the switch run on a null type without throwing.
        TextView tv_type = helper.getView(R.id.tv_type);
        // A null type reads as "null" and, like any unlisted type, leaves tv_type unchanged.
        switch (String.valueOf(item.getType())) {
            case "auctions":
                // The group name goes in front of the fixed suffix, and a null group name would
                // print as "null".
                tv_type.setText(item.getGroupName() + "拍卖会");
                break;
            case "oneBidding":
                tv_type.setText("一次性竞价");
                break;
            case "countdownAuction":
                tv_type.setText("倒计时拍卖");
                break;
        }
        // The start time here is parsed with "yyyy-MM-dd HH:mm", with no seconds, unlike the home
        // adapters.
        String s = TimeUtil.long2Str(TimeUtil.str2Long(item.getStartTime(), "yyyy-MM-dd HH:mm"), "MM-dd HH:mm");
        TextView tv_start_auction_time = helper.getView(R.id.tv_start_auction_time);
        // The status text is cleared first, so a null or unlisted state leaves it empty.
        tv_start_auction_time.setText("");
        if (item.getState()!=null){
            switch (item.getState()) {
                case "wtSetAuction":
                case "wtAuction":
                    // Waiting states show the reformatted start time in white.
                    tv_start_auction_time.setText(context.getString(R.string.count_down_start_time, s));
                    tv_start_auction_time.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "auctioning":
                    tv_start_auction_time.setText("拍卖中");
                    // Each branch also sets a colour, so a recycled row does not keep the colour
                    // of its earlier state.
                    tv_start_auction_time.setTextColor(Color.parseColor("#2DCB25"));
                    break;
                case "sucAuction":
                case "failAuction":
                case "aucSaled":
                    tv_start_auction_time.setText("已结束");
                    // All three finished states share one text and one colour.
                    tv_start_auction_time.setTextColor(Color.parseColor("#969696"));
                    break;
            }
        }
    }


}
