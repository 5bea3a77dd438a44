/*
 * Binds each AuctionChujiaBean to a bid-history row. The bidder number, send time and price are
 * shown only for offer records of the vehicle id given at construction, and the row is blanked
 * otherwise. The price colour marks clinched records.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.graphics.Color;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AuctionChujiaBean;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.util.List;
import java.util.Locale;

public class AuctionChujiaListAdapter extends BaseQuickAdapter<AuctionChujiaBean, BaseViewHolder> {
    int vehicleId=0;
    public AuctionChujiaListAdapter(List<AuctionChujiaBean> data,int vehicleId) {
        super(data);
        mLayoutResId = R.layout.view_item_chujia;
        this.vehicleId=vehicleId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionChujiaBean item) {
        // Both conditions must hold. Blanking on a mismatch matters because recycled rows would
        // otherwise keep an earlier bid's text.
        if (item.getType().equals("offer") && item.getVehicleId() == vehicleId) {
            Log.e("canpaihao====",item.getSendTime()+"----￥"+ DisplayUtil.formatDecimal(item.getPrice())+"-参拍号--"+String.format(Locale.CHINA, "参拍号：%d", item.getReferNumber()));
            helper.setText(R.id.canpaihao, String.format(Locale.CHINA, "参拍号：%d", item.getReferNumber()));
            helper.setText(R.id.time, item.getSendTime());
            helper.setText(R.id.chujia, "￥" + DisplayUtil.formatDecimal(item.getPrice()));
        } else {
            helper.setText(R.id.canpaihao, "");
            helper.setText(R.id.time, "");
            helper.setText(R.id.chujia, "");
        }
        // The colour is set in both branches, so a recycled row never keeps the green of an
        // earlier clinched item.
        if (item.isClinch()) {
            helper.setTextColor(R.id.chujia, Color.GREEN);
        } else {
            helper.setTextColor(R.id.chujia, mContext.getResources().getColor(R.color.theme_red));
        }
    }
}
