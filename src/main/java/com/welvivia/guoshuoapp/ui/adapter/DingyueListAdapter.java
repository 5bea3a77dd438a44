/*
 * Binds subscription vehicle rows: a damage-type icon chosen from the label's prefix, a fixed
 * countdown-auction status label, vehicle type, vehicle number, starting price, state text, start
 * time and the home picture.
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

import java.util.List;

public class DingyueListAdapter extends BaseQuickAdapter<DingyueBean, BaseViewHolder> {
    public DingyueListAdapter(List<DingyueBean> data) {
        super(data);
        mLayoutResId = R.layout.view_dingyue_item_car;
    }
    @Override
    protected void convert(BaseViewHolder helper, DingyueBean item) {
        ImageView imgType = helper.getView(R.id.img_type);
        // The icon is picked by the damage label's prefix. An empty or unmatched label leaves the
        // image view empty.
        imgType.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getDamageType())) {
            // The prefixes are tested in this order and the first match wins.
            if (item.getDamageType().startsWith("火烧")) {
                imgType.setImageResource(R.mipmap.icon_huo);
            } else if (item.getDamageType().startsWith("水淹")) {
                imgType.setImageResource(R.mipmap.icon_shui);
            } else if (item.getDamageType().startsWith("二手")) {
                imgType.setImageResource(R.mipmap.icon_er);
            } else if (item.getDamageType().startsWith("碰撞")) {
                imgType.setImageResource(R.mipmap.icon_peng);
            } else if (item.getDamageType().startsWith("盗抢追回")) {
                imgType.setImageResource(R.mipmap.icon_dao);
            }
        }

        TextView txtStatue = helper.getView(R.id.state);
        txtStatue.setText("倒计时拍卖");
        helper.setText(R.id.name, item.getVehicleType());

        helper.setText(R.id.yuanshi, "车辆编号：" +  item.getVehicleNo());
        // The price goes through String.valueOf with no rounding or separators added here.
        helper.setText(R.id.qipaijia, "起拍价：¥" + String.valueOf(item.getStartingPrice()));
        helper.setText(R.id.state2, item.getStateStr());
        helper.setText(R.id.startTime, "开始时间：" + item.getStartTime());


        ImageView pic = (ImageView) helper.getView(R.id.pic);
        // No empty check comes before this load, so this code gives an item without a picture no
        // fallback image.
        Glide.with(mContext).load(item.getHomePicture()).into(pic);
    }
}
