/*
 * Binds vehicle auction cards: picture, a title made from type, displacement and drive type,
 * location, first registration date, starting price, parking city, a label strip and a startDate
 * badge. convert first sets the badge from the item's state. For items that are not ended, setTime
 * then recomputes it from the parsed start time and the current clock, so that later step decides
 * what is shown. The countdown only changes when a row is bound again, because the adapter runs no
 * timer of its own.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.module.home.Comment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CarListAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {
    Context context;
    /**
     * oldTime and mTime are shared by all rows and hold only the values of the most recently bound
     * item.
     */
    long oldTime;
    TextView mTime;
    public CarListAdapter(FragmentActivity activity) {
        super(R.layout.view_item_car);
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBean item) {
        ImageView pic = (ImageView) helper.getView(R.id.pic);
        if (!StringUtils.isEmpty(item.getHomePicture())) {
            Glide.with(mContext).load(item.getHomePicture()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.default_small);
        }
        // Keeps the first ten characters, the yyyy-MM-dd part, so the registration date string
        // must be at least that long.
        String substring = item.getFirstRegisterDate().substring(0, "yyyy-MM-dd".length());
        helper.setText(R.id.title, (item.getVehicleType()+" "+item.getDisplacement()+" "+item.getDriveType()))
                .setText(R.id.tv_address_1, context.getString(R.string.tv_address_1, item.getDomicile()))
                .setText(R.id.tv_date, context.getString(R.string.first_login_time, substring))
                .setText(R.id.tv_auction_price, context.getString(R.string.money_s, item.getQipai()))
                .setText(R.id.tingfangdi, context.getString(R.string.tingfangdi, item.getPreserveCityName()))
        ;
        FlexboxLayout fbl_label = (FlexboxLayout) helper.getView(R.id.fbl_label);
        Comment.setFlexBoxView(context, fbl_label, item.getLable(), item.getDamageTypes(), false);

        TextView startDate = helper.getView(R.id.startDate);

        // A null state skips this block, and the badge keeps the recycled view's text until
        // setTime or the ended branch overwrites it.
        if (item.getState() != null){
            if (item.getState().equals("auctioning")){
                startDate.setText("拍卖中");
                startDate.setTextColor(Color.parseColor("#2DCB25"));
            }else{
                // keep a countdown or "in auction" text that is already shown
                if (startDate.getText().toString().endsWith("秒后开始") || startDate.getText().toString().equals("拍卖中")){

                }else {
                    // Characters 5 to 15 of a yyyy-MM-dd HH:mm:ss start time are the MM-dd HH:mm
                    // part.
                    helper.setText(R.id.startDate,  (item.getStartTime().substring(5, 16)));
                }
                startDate.setTextColor(Color.parseColor("#ffffff"));
            }

        }

        // Ended items show the gray ended label and skip setTime, so no countdown or in-auction
        // text can replace it.
        if (item.isEnd()){
            startDate.setText("已结束");
            startDate.setTextColor(Color.parseColor("#969696"));
        } else {
        try {
            setTime(helper, item);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        }
    }

    private void setTime(BaseViewHolder helper, CarBean carBean) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        mTime = helper.getView(R.id.startDate);
        long timel=System.currentTimeMillis();
        try {
            Date date1 = sdf.parse(carBean.getStartTime());
            oldTime=date1.getTime();
            // Example: with 95000 ms to go, which is under the 180000 ms threshold, the badge
            // reads 95 followed by the seconds-to-start text. With 600000 ms to go it shows the
            // MM-dd HH:mm start instead.
            if (oldTime>timel){
                // more than three minutes to go: show the start time, otherwise count down
                if ((oldTime-timel)>180000){
                    helper.setText(R.id.startDate,  (carBean.getStartTime().substring(5, 16)));
                }else {
                    helper.getView(R.id.startDate).setVisibility(View.VISIBLE);
                    long useTime = (oldTime-timel)/1000;
                    setTimeShow(useTime, helper);
                }
            }else{
                helper.setText(R.id.startDate, "拍卖中");
                helper.setTextColor(R.id.startDate, Color.parseColor("#2DCB25"));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setTimeShow(long useTime, BaseViewHolder holder) {
        // Seconds are truncated, so less than one second left (800 ms gives 0) already shows the
        // in-auction label in green.
        if (useTime > 0) {
            String strTime = useTime + "秒后开始";
            holder.setText(R.id.startDate, strTime);
            holder.setTextColor(R.id.startDate, Color.parseColor("#ffffff"));
        } else {
            holder.setText(R.id.startDate, "拍卖中");
            holder.setTextColor(R.id.startDate, Color.parseColor("#2DCB25"));
        }
    }


}
