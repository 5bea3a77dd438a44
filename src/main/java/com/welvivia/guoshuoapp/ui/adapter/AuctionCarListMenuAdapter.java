/*
 * Shows AuctionCarBean cards with one row highlighted as the current selection, tracked by the
 * position field. setPosition moves the highlight and redraws only the old and new rows.
 * getPositionByVehicleId looks up a car's index and stores it as the selection without redrawing.
 * Each card also gets price, title, date, an image through AppImageLoader, labels, and a status
 * text chosen by auction state; for sucAuction and failAuction that text depends on whether the
 * current user made the deal.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.AppImageLoader;

import java.util.List;

public class AuctionCarListMenuAdapter extends BaseQuickAdapter<AuctionCarBean, BaseViewHolder> {
    Context context;
    /**
     * Adapter position of the highlighted row, set by the constructor and changed by setPosition
     * or getPositionByVehicleId.
     */
    int position = 0;
    private List<AuctionCarBean> mData;
    public AuctionCarListMenuAdapter(Context mContext, List<AuctionCarBean> data, int position) {
        super(data);
        mData = data;
        mLayoutResId = R.layout.view_item_auction_car;
        context = mContext;
        this.position = position;
    }

    public int getPosition() {

        return position;
    }


    @Override
    protected void convert(BaseViewHolder helper, AuctionCarBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        // Both branches set the background, so a recycled row loses a stale highlight.
        if(helper.getAdapterPosition() ==position){
            ll_item.setBackgroundResource(R.drawable.auction_white_blue);
        }else{
            ll_item.setBackgroundResource(R.drawable.auction_white);
        }
        helper.setText(R.id.tingfangdi,context.getString(R.string.tingfangdi,item.getPreserveCityName()))
                .setText(R.id.title,item.getVehicleType() + " " + item.getDisplacement() + " "
                        + (Comment.getDriveType(item.getDriveType())))
                .setText(R.id.tv_auction_price, "¥" + item.getStartingPrice())
                .setText(R.id.tv_date, context.getString(R.string.first_login_time, item.getFirstRegisterDate()));

        ImageView pic = helper.getView(R.id.pic);
        AppImageLoader.LoadImage(item.getHomePicture(), pic, 3);
        // A null state becomes an empty string because switching on a null String throws
        // NullPointerException. The empty string matches no case and leaves the status text as it
        // was.
        String state = "";
        if(item.getState() != null){
            state = item.getState();
        }
        TextView mTv = helper.getView(R.id.tv_start_auction_time);
        switch (state){
            case "notStart":
                helper.setText(R.id.tv_start_auction_time,"等待开始");
                mTv.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "auctioning":
                helper.setText(R.id.tv_start_auction_time,"拍卖中");
                mTv.setTextColor(context.getResources().getColor(R.color.blue_2dcb25));
                break;
            case "end":
                helper.setText(R.id.tv_start_auction_time,"拍卖结束");
                mTv.setTextColor(context.getResources().getColor(R.color.gray_96));
                break;
            case "cancelled":
                helper.setText(R.id.tv_start_auction_time,"拍卖取消");
                mTv.setTextColor(context.getResources().getColor(R.color.gray_96));
                break;
            case "wtAuction":
                helper.setText(R.id.tv_start_auction_time,"即将开始");
                mTv.setTextColor(context.getResources().getColor(R.color.white));
                break;
            // Both final states share one check: isCheckCurrtUserDeal true shows 已中标, otherwise
            // 未中标, whichever of the two states the auction ended in.
            case "sucAuction":
            case "failAuction":
                if(item.isCheckCurrtUserDeal()){
                    mTv.setTextColor(context.getResources().getColor(R.color.green_trans));
                    helper.setText(R.id.tv_start_auction_time,"已中标");
                }else{
                    helper.setText(R.id.tv_start_auction_time,"未中标");
                    mTv.setTextColor(context.getResources().getColor(R.color.textGray));
                }
                break;
        }
        FlexboxLayout fbl_label = helper.getView(R.id.fbl_label);
        Comment.setFlexBoxView(context,fbl_label,item.getLable(),item.getDamageTypes(),true);

    }

    public void setPosition(int position) {
        // The old row is notified before the field changes, so it redraws with the plain
        // background. Moving from 2 to 5, for example, redraws rows 2 and 5 only.
        notifyItemChanged(this.position);
        this.position = position;
        notifyItemChanged(position);
    }

    /**
     * Returns the index of the first car whose id matches and stores it as position without
     * notifying. With no match, or an empty or null list, it returns the current position
     * unchanged.
     */
    public int getPositionByVehicleId(int vehicleId) {
        if(mData != null && mData.size() > 0){
            for (int i = 0; i < mData.size(); i++) {
                if(mData.get(i).getId() == vehicleId){
                    position = i;
                    return i;
                }
            }
        }
        return this.position;
    }
}
