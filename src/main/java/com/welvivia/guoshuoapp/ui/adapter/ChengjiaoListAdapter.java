/*
 * Binds won-auction vehicle rows whose layout is chosen by item type 1, 2 or 3, each with its own
 * price lines and click targets. Every row gets the vehicle photo with a default image, a
 * damage-type badge, a title line, an auction-type label, the vehicle number and the parking
 * place. Type 1 rows also label and colour the pickup and payment buttons from the pickState and
 * payState strings. The child ids registered with addOnClickListener are reported to the adapter's
 * item-child click listener, so the host tells the buttons apart by view id.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ChengjiaoBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.util.List;
import java.util.Locale;

public class ChengjiaoListAdapter extends BaseMultiItemQuickAdapter<ChengjiaoBean, BaseViewHolder> {
    Context context;
    public ChengjiaoListAdapter(Context context,List<ChengjiaoBean> data) {
        super(data);
        mLayoutResId = R.layout.view_chengjiao_daitiche_item_car;
        // Each bean's item type must be one of these three keys; the switch at the end of convert
        // branches on the same keys.
        addItemType(1, R.layout.view_chengjiao_daitiche_item_car);
        addItemType(2, R.layout.view_chengjiao_daiguohu_item_car);
        addItemType(3, R.layout.view_chengjiao_yiguohu_item_car);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiaoBean item) {

        ImageView imageView = helper.getView(R.id.pic);
        Glide.with(mContext).load(item.getPicUrl()).into(imageView);

        // An empty picture URL shows the default_small image instead.
        if (!StringUtils.isEmpty(item.getPicUrl())) {
            Glide.with(mContext).load(item.getPicUrl()).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.default_small);
        }
        ImageView img_type = helper.getView(R.id.img_type);
        // Cleared first, so a row whose damage type is empty or unmatched shows no badge instead
        // of the one from the row this view last showed.
        img_type.setImageDrawable(null);
        // Damage types are matched by prefix in this order and the first match wins. An empty
        // type, or one with no matching prefix, shows no icon.
        if (!TextUtils.isEmpty(item.getDamageType())) {
            if (item.getDamageType().startsWith("火烧")) {
                img_type.setImageResource(R.mipmap.icon_huo);
            } else if (item.getDamageType().startsWith("水淹")) {
                img_type.setImageResource(R.mipmap.icon_shui);
            } else if (item.getDamageType().startsWith("二手")) {
                img_type.setImageResource(R.mipmap.icon_er);
            } else if (item.getDamageType().startsWith("碰撞")) {
                img_type.setImageResource(R.mipmap.icon_peng);
            } else if (item.getDamageType().startsWith("盗抢追回")) {
                img_type.setImageResource(R.mipmap.icon_dao);
            }
        }
        // The three parts are joined by single spaces; string concatenation turns a null part into
        // the text "null".
        helper.setText(R.id.name, item.getVehicleType() + " " + item.getDisplacement() + " " + Comment.getDriveType(item.getDriveType()));


        TextView textView = helper.getView(R.id.state);
        // Any auction type other than these three leaves the state label's text and icon as they
        // were.
        if (item.getAuctionTypeEnum().equals("auctions")){
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_auctiontime),null,null,null);
            textView.setText("拍卖会");
        }else if (item.getAuctionTypeEnum().equals("oneBidding")){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            textView.setText("");
        }else if (item.getAuctionTypeEnum().equals("countdownAuction")){
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_bidtimenew),null,null,null);
            textView.setText("倒计时拍卖");
        }
        helper.setText(R.id.bianhao,"车辆编号："+item.getVehicleNo());
        helper.setText(R.id.tingfangdi, String.format(Locale.CHINA,"停放地：%s",item.getParkingPlace()));

        TextView ticheBtn=helper.getView(R.id.ticheBtn);
        TextView zhifuBtn=helper.getView(R.id.zhifuBtn);
        // The view type is read from the holder's adapter position. ticheBtn and zhifuBtn are used
        // only in case 1, so rows built from the other layouts never touch them.
        switch (getItemViewType(helper.getAdapterPosition())) {
            case 1:
                helper.addOnClickListener(R.id.zhifuBtn);
                helper.addOnClickListener(R.id.ticheBtn);
                helper.addOnClickListener(R.id.look);
                // Type 1 shows the total in hejijia and the paid amount in yizhifu, both formatted
                // by DisplayUtil.formatDecimal.
                helper.setText(R.id.hejijia, "合计成交价：￥"+DisplayUtil.formatDecimal(item.getTotalPrice()));
                helper.setText(R.id.yizhifu, "已支付金额：￥"+ DisplayUtil.formatDecimal(item.getPayed()));

                // A pickState other than these three leaves the pickup button's text, colour and
                // background unchanged.
                switch (item.getPickState()) {
                    case "waitPick":
                        ticheBtn.setText("预约提车");
                        helper.setTextColor(R.id.ticheBtn, mContext.getResources().getColor(R.color.theme_green));
                        ticheBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auction_green));
                        break;
                    case "waitCheck":
                        ticheBtn.setText("签署合同");
                        helper.setTextColor(R.id.ticheBtn, mContext.getResources().getColor(R.color.theme_blue));
                        ticheBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auction_blue_));
                        break;
                    case "hasPicked":
                        ticheBtn.setText("已提车");
                        helper.setTextColor(R.id.ticheBtn, mContext.getResources().getColor(R.color.textGray));
                        ticheBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auction_gray_));
                        break;
                }

                // Only noSettle and hasSettle restyle the payment button; any other payState
                // leaves it as it was.
                switch (item.getPayState()){
                    case "noSettle":
                        zhifuBtn.setText("支付车款");
                        helper.setTextColor(R.id.zhifuBtn, mContext.getResources().getColor(R.color.theme_orange));
                        zhifuBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auction_orange));
                        break;
                    case "hasSettle":
                        zhifuBtn.setText("车款已结清");
                        zhifuBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auction_gray_));
                        helper.setTextColor(R.id.zhifuBtn, mContext.getResources().getColor(R.color.textGray));
                        break;
                }

                break;
            case 2:
                // Types 2 and 3 both put the paid amount in the date view, and differ only in the
                // button they register: guohuBtn here, toPingjia below.
                helper.setText(R.id.hejijia, "成交价格：￥"+DisplayUtil.formatDecimal(item.getTotalPrice()));
                helper.setText(R.id.date, "已支付金额：￥"+ DisplayUtil.formatDecimal(item.getPayed()));
                helper.addOnClickListener(R.id.guohuBtn);
                break;
            case 3:
                helper.setText(R.id.hejijia, "成交价格：￥"+ DisplayUtil.formatDecimal(item.getTotalPrice()));
                helper.setText(R.id.date, "已支付金额：￥"+ DisplayUtil.formatDecimal(item.getPayed()));
                helper.addOnClickListener(R.id.toPingjia);
                break;
        }
    }
}
