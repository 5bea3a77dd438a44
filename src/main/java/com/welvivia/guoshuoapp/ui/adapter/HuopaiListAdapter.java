/*
 * Binds auction result rows: brand, damage type, auction type, vehicle number, two prices, start
 * time and a picture. When no picture URL is given, the row shows the default_small image.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.HuopaiBean;

import java.util.Locale;

public class HuopaiListAdapter extends BaseQuickAdapter<HuopaiBean, BaseViewHolder> {
    public HuopaiListAdapter() {
        super(R.layout.view_huopai_item_car);
    }
    @Override
    protected void convert(BaseViewHolder helper, HuopaiBean item) {
        helper.setText(R.id.name, (item.getVehicleBrand()));
        helper.setText(R.id.type, (item.getDamageType()));
        helper.setText(R.id.catVal, (item.getAuctionType()));
        helper.setText(R.id.yuanshi, (item.getVehicleNo()));
        // %d prints a whole number after the yuan sign, so 12500 becomes ￥12500. Both price
        // getters must return an integral type, or the formatting fails.
        helper.setText(R.id.dangqianjia, (String.format(Locale.CHINA, "￥%d", item.getDealPrice())));

        helper.setText(R.id.chengjiaojia, (String.format(Locale.CHINA, "￥%d", item.getTotalPrice())));
        helper.setText(R.id.kaishishijian, (item.getStartTime()));
        ImageView pic = (ImageView) helper.getView(R.id.pic);
        if (!StringUtils.isEmpty(item.getPicUrl())) {
            Glide.with(mContext).load(item.getPicUrl()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.default_small);
        }
    }
}
