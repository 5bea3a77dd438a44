/*
 * Binds each DingyueBean to a view_dingyue_item_car row. The row shows the damage badge, vehicle
 * type and number, starting price, state text from getStateStr, start time and a home picture
 * loaded with Glide. The first state label is fixed text, set on every bind whatever the item
 * holds.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.DingyueBean;

public class TixingListAdapter extends BaseQuickAdapter<DingyueBean, BaseViewHolder> {

    public TixingListAdapter() {
        super(R.layout.view_dingyue_item_car);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DingyueBean item) {
        ImageView img_type =  helper.getView(R.id.img_type);
        // The badge is reset first so a reused holder shows no badge when the damage type is empty
        // or matches none of the five prefixes. The prefixes are checked in order.
        img_type.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getDamageType())){
            if (item.getDamageType().startsWith("火烧")){
                img_type.setImageResource(R.mipmap.icon_huo);
            }else if (item.getDamageType().startsWith("水淹")){
                img_type.setImageResource(R.mipmap.icon_shui);
            }else if (item.getDamageType().startsWith("二手")){
                img_type.setImageResource(R.mipmap.icon_er);
            }else if (item.getDamageType().startsWith("碰撞")){
                img_type.setImageResource(R.mipmap.icon_peng);
            }else if (item.getDamageType().startsWith("盗抢追回")){
                img_type.setImageResource(R.mipmap.icon_dao);
            }
        }
        TextView state = helper.getView(R.id.state);
        // This is set unconditionally, so every row carries the same countdown label.
        state.setText("倒计时拍卖");
        helper.setText(R.id.name,item.getVehicleType());
        helper.setText(R.id.number,"车辆编号："+item.getVehicleNo());
        // String.valueOf prints the starting price as its raw value, with no decimal formatting.
        helper.setText(R.id.qipaijia,"起拍价：¥"+String.valueOf(item.getStartingPrice()));
        helper.setText(R.id.state2,item.getStateStr());
        helper.setText(R.id.startTime,"开始时间："+item.getStartTime());
        ImageView pic = helper.getView(R.id.pic);
        Glide.with(mContext).load(item.getHomePicture()).into(pic);
    }
}
