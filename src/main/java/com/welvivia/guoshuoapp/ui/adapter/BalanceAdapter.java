/*
 * Renders balance-record rows and picks the display from the operation type. Recharge records show
 * a plus icon, the payment channel's icon and a status. Expenditure records show a minus icon, the
 * withdrawal bank with the card's last four characters, and a cash-out status. The Context given
 * to the constructor is used for Glide loads into the row icon. The time is written for every
 * record, while other operation types leave the remaining views unchanged.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.BalanceBean;

public class BalanceAdapter extends BaseQuickAdapter<BalanceBean.DataBean, BaseViewHolder> {


    private Context context;

    public BalanceAdapter(Context context) {
        // Only the layout goes to the base constructor, so item data reaches this adapter through
        // the base class afterwards.
        super(R.layout.adapter_balance);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean.DataBean item) {
        TextView tv_balance_number = helper.getView(R.id.tv_balance_number);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView imageView = helper.getView(R.id.img_add);
        if (item.getOpeType().equals("recharge") || item.getOpeType().equals("rechargeToContract")) {
            // INVISIBLE rather than GONE keeps the space of the card-number slot, so recharge rows
            // keep the same layout as withdrawal rows.
            tv_balance_number.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.icon_add_black);
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            helper.setText(R.id.tv_name, "充值");

            // Only POS payments have a review state, and the WeChat and Alipay channels are always
            // shown as paid. A payStatus outside the four handled values leaves the status text as
            // it was.
            if (item.getPayType().equals("pospay")) {
                if (item.getPayStatus().equals("uncheck")) {
                    tv_type.setText("审核中");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#F39C13"));
                } else if (item.getPayStatus().equals("checked")) {
                    tv_type.setText("已通过");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#6DD400"));
                } else if (item.getPayStatus().equals("fail")) {
                    tv_type.setText("已驳回");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
                } else if (item.getPayStatus().equals("yes")) {
                    tv_type.setText("已支付");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
                }
                Glide.with(context).load(R.mipmap.icon_pospay).into((ImageView) helper.getView(R.id.img_Icon));
            } else if (item.getPayType().equals("wxpay")) {
                Glide.with(context).load(R.mipmap.icon_wxpay).into((ImageView) helper.getView(R.id.img_Icon));
                tv_type.setText("已支付");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
            } else if (item.getPayType().equals("alipay")) {
                Glide.with(context).load(R.mipmap.icon_alipay).into((ImageView) helper.getView(R.id.img_Icon));
                tv_type.setText("已支付");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
            }
        } else if (item.getOpeType().equals("expenditure")) {
            tv_balance_number.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_jian_black);
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            Glide.with(context).load(R.mipmap.icon_tixian_new).into((ImageView) helper.getView(R.id.img_Icon));
            // The bank name is trimmed of surrounding whitespace before it is appended to the
            // title.
            helper.setText(R.id.tv_name, "提现-到" + item.getCustomerBank().trim());
            // At most the last four characters are shown: card 123456789 gives （6789). A card
            // shorter than four characters is shown whole, because the start index is clamped at
            // zero.
            tv_balance_number.setText("（" + item.getCustomerBankCard().substring(Math.max(0, item.getCustomerBankCard().length()-4),item.getCustomerBankCard().length())+")");
            // uncheck and undeal both show as under review, and refused and prerefused both show
            // as rejected. An unmatched status leaves the text and colour unchanged.
            if (item.getCashoutStatus().equals("uncheck") || item.getCashoutStatus().equals("undeal")) {
                helper.setText(R.id.tv_type, "审核中");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#F39C13"));
            } else if (item.getCashoutStatus().equals("haspay")) {
                helper.setText(R.id.tv_type, "已提现");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#6DD400"));
            } else if (item.getCashoutStatus().equals("refused") || item.getCashoutStatus().equals("prerefused")) {
                helper.setText(R.id.tv_type, "已驳回");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
            } else if (item.getCashoutStatus().equals("canceled")) {
                helper.setText(R.id.tv_type, "已撤销");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#E02020"));
            }
        }
        // The time is set after the branches, so it applies to every operation type, including
        // ones no branch handles.
        helper.setText(R.id.tv_time, item.getOpeDateStr());
    }
}
