/*
 * Shows balance records. The amount, a withdrawal icon, the bank name, the card tail and a
 * withdrawal-status label are filled only for rows whose operation type is expenditure. Every row
 * gets its operation date, and other types bind nothing else, so a recycled row can keep earlier
 * values.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.BalanceRecordBean;

public class BalanceRecordAdapter extends BaseQuickAdapter<BalanceRecordBean.DataBean, BaseViewHolder> {
    private Context context;

    public BalanceRecordAdapter(Context context) {
        super(R.layout.adapter_balance);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean.DataBean item) {
        ImageView imgType = helper.getView(R.id.img_add);
        // Calling equals on the getters requires opeType to be non-null, and for expenditure rows
        // also cashoutStatus and customerBankCard.
        if (item.getOpeType().equals("expenditure")) {
            imgType.setImageResource(R.mipmap.icon_jian_black);
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            Glide.with(context).load(R.mipmap.icon_tixian)
                    .into((ImageView) helper.getView(R.id.img));
            helper.setText(R.id.tv_name, "提现-到" + item.getCustomerBank() );
            // Shows the last four characters of the card number, e.g. a card ending 1234 shows
            // 1234. A shorter card number is shown whole.
            helper.setText(R.id.tv_balance_number, "（" + item.getCustomerBankCard().substring(Math.max(0, item.getCustomerBankCard().length() - 4), item.getCustomerBankCard().length()) + ")");

            // uncheck and undeal both read 审核中 in orange, haspay reads green, refused and
            // prerefused grey, and canceled red. Any other status leaves the previous label and
            // colour.
            if (item.getCashoutStatus().equals("uncheck") || item.getCashoutStatus().equals("undeal")) {
                helper.setText(R.id.tv_type, "审核中");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#F39C13"));
            } else if (item.getCashoutStatus().equals("haspay")) {
                helper.setText(R.id.tv_type, "已提现");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#6DD400"));
            }else if(item.getCashoutStatus().equals("refused") || item.getCashoutStatus().equals("prerefused"))
            {
                helper.setText(R.id.tv_type, "已驳回");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#999999"));
            }else if(item.getCashoutStatus().equals("canceled"))
            {
                helper.setText(R.id.tv_type, "已撤销");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#E02020"));
            }

        }


        helper.setText(R.id.tv_time, item.getOpeDateStr());

    }
}
