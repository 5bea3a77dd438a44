/*
 * Binds bid records. Ordinary entries show the bidder number, send time and price, while entries
 * typed end or start hide that content row. The price colour is green for clinched bids and the
 * theme red for all others.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ChujiaBean;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.util.List;
import java.util.Locale;

public class ChujiaListAdapter extends BaseQuickAdapter<ChujiaBean, BaseViewHolder> {
    public ChujiaListAdapter(List<ChujiaBean> data) {
        super(data);
        mLayoutResId = R.layout.view_item_chujia;
    }
    @Override
    protected void convert(BaseViewHolder helper, ChujiaBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear);
        Log.e("canpaihao====", item.getSendTime()+"----￥"+ DisplayUtil.formatDecimal(item.getPrice())+"-参拍号--"+
                String.format(Locale.CHINA, "参拍号：%d", item.getReferNumber()));
        // getType must not be null. End and start entries carry no bid details, so their row is
        // set GONE and takes no space.
        if (item.getType().equals("end") || item.getType().equals("start")){
            linearLayout.setVisibility(View.GONE);
        }else {

            Log.e("canpaihao22====", item.getSendTime()+"----￥"+ DisplayUtil.formatDecimal(item.getPrice())+"-参拍号--"+
                    String.format(Locale.CHINA, "参拍号：%d", item.getReferNumber()));
            linearLayout.setVisibility(View.VISIBLE);
            // Example: reference number 12 is shown as 参拍号：12; %d needs an integral value.
            helper.setText(R.id.canpaihao, (String.format(Locale.CHINA, "参拍号：%d", item.getReferNumber())));
            helper.setText(R.id.time, (item.getSendTime()));
            helper.setText(R.id.chujia, ("￥"+DisplayUtil.formatDecimal(item.getPrice())));
        }
        // The colour is set on every bind, hidden rows included, so a recycled row does not keep
        // the previous bid's colour.
        if (item.isClinch()) {
            helper.setTextColor(R.id.chujia, Color.GREEN);
        }else {
            helper.setTextColor(R.id.chujia, mContext.getResources().getColor(R.color.theme_red));
        }
    }
}
