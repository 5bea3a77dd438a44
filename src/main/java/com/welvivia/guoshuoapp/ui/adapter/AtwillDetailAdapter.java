/*
 * Lists the offer records of an AtwillBean as rows of time and price. The record at the last index
 * of the list gets a red icon and red text, and every earlier record is drawn in grey. The list is
 * kept in a field so convert can find that last index.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AtwillBean;

import java.util.List;

public class AtwillDetailAdapter extends BaseQuickAdapter<AtwillBean.OfferRecordsBean, BaseViewHolder> {

    Context context;
    List<AtwillBean.OfferRecordsBean> data;
    public AtwillDetailAdapter(Context context, List<AtwillBean.OfferRecordsBean> data) {
        super(data);
        mLayoutResId = R.layout.view_item_atwill_detail;
        this.context = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AtwillBean.OfferRecordsBean item) {

        TextView timeView = helper.getView(R.id.time);
        TextView priceView = helper.getView(R.id.price);
        helper.setText(R.id.time,item.getPriceTime());
        helper.setText(R.id.price,"￥" + item.getPrice());

        ImageView pic = helper.getView(R.id.img);

        // With three records, positions 0 and 1 are grey and position 2 is red. Both branches set
        // the icon and both colours, so a recycled row never keeps the other style.
        if(helper.getAdapterPosition() == data.size()-1)
        {
            pic.setImageResource(R.mipmap.icon_shouji_hong);
            helper.setTextColor(R.id.time, Color.parseColor("#E02020"));
            helper.setTextColor(R.id.price, Color.parseColor("#E02020"));
        }else{
            pic.setImageResource(R.mipmap.icon_shouji_hui);
            helper.setTextColor(R.id.time, Color.parseColor("#666666"));
            helper.setTextColor(R.id.price, Color.parseColor("#666666"));
        }

    }

}
