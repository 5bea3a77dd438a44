/*
 * Shows transaction records as cards in three layouts, chosen by item types 1, 2 and 3 registered
 * in the constructor. Each bind fills the shared fields first (picture, brand, damage type,
 * auction type, vehicle number, total price). It then adds the fields and click targets that
 * belong to the holder's view type. Type 1 also relabels its pick-up and payment buttons from two
 * state strings. It restores or grays the payment button's text color with the help of a color
 * list cached in the view's tag.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ChengjiaoBean;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.util.List;
import java.util.Locale;

public class TransferAdapter extends BaseMultiItemQuickAdapter<ChengjiaoBean, BaseViewHolder> {
    public TransferAdapter(List<ChengjiaoBean> data) {
        super(data);
        // The type-1 layout also serves as the default layout resource for the adapter.
        mLayoutResId = R.layout.view_chengjiao_daitiche_item_car;
        addItemType(1,R.layout.view_chengjiao_daitiche_item_car);
        addItemType(2,R.layout.view_chengjiao_daiguohu_item_car);
        addItemType(3,R.layout.view_chengjiao_yiguohu_item_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiaoBean item) {
        ImageView imageView = helper.getView(R.id.pic);
        Glide.with(mContext).load(item.getPicUrl()).into(imageView);
        // An empty or null URL falls back to the default_small placeholder image.
        if (!StringUtils.isEmpty(item.getPicUrl())){
            Glide.with(mContext).load(item.getPicUrl()).into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.default_small);
        }
        // Formatting with "%s" turns a null brand into the text "null" rather than failing.
        helper.setText(R.id.name , String.format("%s",item.getVehicleBrand()));
        helper.setText(R.id.type , item.getDamageType());
        helper.setText(R.id.catVal ,item.getAuctionType());
        helper.setText(R.id.bianhao , item.getVehicleNo());
        helper.setText(R.id.hejijia , "￥"+ DisplayUtil.formatDecimal(item.getTotalPrice()));
        // The view type comes from the holder's adapter position, so it matches the layout
        // registered for that item's type.
        switch (getItemViewType(helper.getAdapterPosition())){
            case 1:
                helper.addOnClickListener(R.id.zhifuBtn);
                helper.addOnClickListener(R.id.ticheBtn);
                helper.setText(R.id.yizhifu , "￥"+ DisplayUtil.formatDecimal(item.getPayed()));
                helper.setText(R.id.tingfangdi , String.format(Locale.CHINA,"停放地：%s",item.getParkingPlace()));
                // A null pick state would throw NullPointerException in this string switch. Other
                // unlisted values leave the button with the text from the layout or from an
                // earlier bind.
                switch (item.getPickState()) {
                    case "waitCheck":
                        helper.setText(R.id.ticheBtn,"签署合同");
                        break;
                    case "hasPicked":
                        helper.setText(R.id.ticheBtn,"已提车");
                        break;
                    case "waitPick":
                        helper.setText(R.id.ticheBtn,"预约提车");
                        break;

                }
                TextView zhifuBtn = helper.getView(R.id.zhifuBtn);
                // On the first bind of this view, its original ColorStateList is cached in the
                // tag. Later, when a recycled button that was grayed for "hasSettle" is bound to a
                // "noSettle" item, its color can be restored. Without this cache, the gray would
                // carry over to unpaid items.
                if (zhifuBtn.getTag() == null) {
                    zhifuBtn.setTag(zhifuBtn.getTextColors());
                }
                switch (item.getPayState()){
                    case "noSettle":
                        helper.setText(R.id.zhifuBtn,"支付车款");
                        zhifuBtn.setTextColor((ColorStateList) zhifuBtn.getTag());
                        break;
                    case "hasSettle":
                        helper.setText(R.id.zhifuBtn,"车款已结清");
                        // Sets a single gray color from resources, replacing the original state
                        // list until a "noSettle" bind restores it.
                        helper.setTextColor(R.id.zhifuBtn,mContext.getResources().getColor(R.color.textGray));
                        break;
                }
                break;
            // Types 2 and 3 show the deal price in the same dangqianjia field and differ only in
            // which button gets the click listener.
            case 2:
                helper.setText(R.id.dangqianjia,"￥"+DisplayUtil.formatDecimal(item.getDealPrice()));
                helper.addOnClickListener(R.id.guohuBtn);
                break;
            case 3:
                helper.setText(R.id.dangqianjia,"￥"+DisplayUtil.formatDecimal(item.getDealPrice()));
                helper.addOnClickListener(R.id.toPingjia);
                break;
        }

    }
}
