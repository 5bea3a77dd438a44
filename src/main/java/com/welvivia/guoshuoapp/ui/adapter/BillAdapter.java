/*
 * Renders account-ledger rows for BillBean records and picks the icon, sign image, title and
 * amount from the operation type in one long if-else chain. Freeze and thaw records name the
 * vehicle by number or plate, while the contract and group-auction variants use the description.
 * Recharge picks a channel icon, withdrawal shows the bank and card tail, and the deduction and
 * refund types use fixed titles. The time is written and the card-number text hidden before the
 * chain. The Context passed in is used only for Glide loads into the row icon.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.BillBean;

public class BillAdapter extends BaseQuickAdapter<BillBean.DataBean, BaseViewHolder> {


    private Context context;

    public BillAdapter(Context context) {
        super(R.layout.adapter_car_definite);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getOpeDateStr());
        TextView tv_balance_number = helper.getView(R.id.tv_balance_number);
        // It is hidden by default because only expenditure rows show the card tail. Doing this
        // first also resets recycled rows that last showed a withdrawal.
        tv_balance_number.setVisibility(View.GONE);

        // img_add carries the sign: the add icon for money coming in or released, the minus icon
        // for money held or taken out.
        ImageView imageView = helper.getView(R.id.img_add);

        // An opeType that matches no branch changes nothing beyond the time and the hidden card
        // text. The rest of a recycled row then keeps its earlier content.
        if (item.getOpeType().equals("freeze") || item.getOpeType().equals("freezeToContract")) {
            //冻结
            imageView.setImageResource(R.mipmap.icon_jian_black);
            tv_balance_number.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_lock).into((ImageView) helper.getView(R.id.img_Icon));

            if(item.getOpeType().equals("freezeToContract")){
                helper.setText(R.id.tv_name, "冻结："+item.getDescription());
            }else{

            // The vehicle number is preferred. It falls back to the first plate when the number is
            // null, empty or 未知. For example, vehicleNo 未知 gives 冻结-车牌号： followed by the plate.
            if (!"未知".equals(item.getVehicleNo()) && !TextUtils.isEmpty(item.getVehicleNo())) {
                helper.setText(R.id.tv_name, "冻结-车辆编号：" + item.getVehicleNo());
            } else {
                helper.setText(R.id.tv_name, "冻结-车牌号：" + item.getVehiclePlate1());
            }
            }

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        } else if (item.getOpeType().equals("thaw") || item.getOpeType().equals("transferThaw") || item.getOpeType().equals("contractToAva")) {
            //解冻
            tv_balance_number.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_add_black);

            Glide.with(context).load(R.mipmap.icon_thaw).into((ImageView) helper.getView(R.id.img_Icon));

            // contractToAva is titled by its description, like freezeToContract. thaw and
            // transferThaw use the same number-or-plate rule as freezes.
            if(item.getOpeType().equals("contractToAva")){
            helper.setText(R.id.tv_name, "解冻："+item.getDescription());

            }else{

            if (!"未知".equals(item.getVehicleNo()) && !TextUtils.isEmpty(item.getVehicleNo())) {
                helper.setText(R.id.tv_name, "解冻-车辆编号：" + item.getVehicleNo());
            } else {
                helper.setText(R.id.tv_name, "解冻-车牌号：" + item.getVehiclePlate1());
            }
            }
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
        } else if (item.getOpeType().equals("recharge") || item.getOpeType().equals("rechargeToContract")) {
            //充值
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            imageView.setImageResource(R.mipmap.icon_add_black);
            helper.setText(R.id.tv_name, "充值");
            tv_balance_number.setVisibility(View.GONE);

            // Recharge rows show no status text, only the channel icon. balancepay reuses the thaw
            // icon, and an unmatched pay type loads no icon.
            if (item.getPayType().equals("pospay")) {
                Glide.with(context).load(R.mipmap.icon_pospay).into((ImageView) helper.getView(R.id.img_Icon));
            } else if (item.getPayType().equals("wxpay")) {
                Glide.with(context).load(R.mipmap.icon_wxpay).into((ImageView) helper.getView(R.id.img_Icon));

            } else if (item.getPayType().equals("alipay")) {
                Glide.with(context).load(R.mipmap.icon_alipay).into((ImageView) helper.getView(R.id.img_Icon));
            }else if (item.getPayType().equals("balancepay")) {
                Glide.with(context).load(R.mipmap.icon_thaw).into((ImageView) helper.getView(R.id.img_Icon));
            }
        } else if (item.getOpeType().equals("expenditure")) {
            //提现
            tv_balance_number.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_jian_black);
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            Glide.with(context).load(R.mipmap.icon_tixian_new).into((ImageView) helper.getView(R.id.img_Icon));
            helper.setText(R.id.tv_name, "提现-到" + item.getCustomerBank());
            // A null or empty card number blanks the text. Otherwise the last four characters are
            // shown, e.g. 123456789 gives （6789).
            if(TextUtils.isEmpty(item.getCustomerBankCard())){
                tv_balance_number.setText("");

            }else
            tv_balance_number.setText("（" + item.getCustomerBankCard().substring(Math.max(0, item.getCustomerBankCard().length() - 4), item.getCustomerBankCard().length()) + ")");

        } else if (item.getOpeType().equals("cancelContract")) {
           //放弃签约
            imageView.setImageResource(R.mipmap.icon_jian_black);
            // This branch uses a fixed title and the give-up icon, so the description is not
            // shown.
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            helper.setText(R.id.tv_name, "放弃签约");

            Glide.with(context).load(R.mipmap.icon_giveup).into((ImageView) helper.getView(R.id.img_Icon));

        } else if (item.getOpeType().equals("surveyCarDeduction")) {
            //视频勘车-扣款
            imageView.setImageResource(R.mipmap.icon_jian_black);

            // The plate is appended straight after the title with no separator.
            helper.setText(R.id.tv_name, "扣款-视频勘车扣款"+item.getVehiclePlate1());

            Glide.with(context).load(R.mipmap.icon_kou).into((ImageView) helper.getView(R.id.img_Icon));

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        } else if (item.getOpeType().equals("surveyCarRefund")) {
            //视频勘车-退款
            imageView.setImageResource(R.mipmap.icon_add_black);

            helper.setText(R.id.tv_name, "退款-视频勘车退款"+item.getVehiclePlate1());

            Glide.with(context).load(R.mipmap.icon_record_return).into((ImageView) helper.getView(R.id.img_Icon));

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        }else if (item.getOpeType().equals("returnContract")) {
            //签约保证金退还
            imageView.setImageResource(R.mipmap.icon_add_black);

            // Shown with the plus sign and return icon, like a refund.
            helper.setText(R.id.tv_name, "申退-签约保证金申退");

            Glide.with(context).load(R.mipmap.icon_record_return).into((ImageView) helper.getView(R.id.img_Icon));

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        }else if (item.getOpeType().equals("cutCountAmount")) {
            //结算-扣次金额
            imageView.setImageResource(R.mipmap.icon_jian_black);

            helper.setText(R.id.tv_name, "结算-扣次金额");

            Glide.with(context).load(R.mipmap.icon_kou).into((ImageView) helper.getView(R.id.img_Icon));

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        }else if (item.getOpeType().equals("transferCutAmount")) {
            //结算-预扣款金额
            imageView.setImageResource(R.mipmap.icon_jian_black);

            helper.setText(R.id.tv_name, "结算-预扣款金额");

            Glide.with(context).load(R.mipmap.icon_kou).into((ImageView) helper.getView(R.id.img_Icon));

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        } else if (item.getOpeType().equals("transferCut")) {
            //扣款-过户扣款
            imageView.setImageResource(R.mipmap.icon_jian_black);

            helper.setText(R.id.tv_name, "扣款-过户扣款");

            Glide.with(context).load(R.mipmap.icon_kou).into((ImageView) helper.getView(R.id.img_Icon));

            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        } else if (item.getOpeType().equals("cut")) {
            // A cut record counts as a refund when its description contains 退款. It then gets the
            // plus sign and return icon, otherwise the minus sign and deduction icon. The
            // description goes into the title either way.
            if(item.getDescription().contains("退款")) {
                //退款
                imageView.setImageResource(R.mipmap.icon_add_black);

                helper.setText(R.id.tv_name, "退款-" + item.getDescription());

                Glide.with(context).load(R.mipmap.icon_record_return).into((ImageView) helper.getView(R.id.img_Icon));

                helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            }else {
                //扣款
                imageView.setImageResource(R.mipmap.icon_jian_black);

                helper.setText(R.id.tv_name, "扣款-" + item.getDescription());

                Glide.with(context).load(R.mipmap.icon_kou).into((ImageView) helper.getView(R.id.img_Icon));

                helper.setText(R.id.tv_price, "" + item.getOpeAmount());
            }

        } else if (item.getOpeType().equals("auctionGroupFreeze")) {
            //集团拍卖冻结
            imageView.setImageResource(R.mipmap.icon_jian_black);

            // Group-auction freeze and thaw match the contract variants: they use the lock or thaw
            // icon and are titled by the description alone.
            tv_balance_number.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_lock).into((ImageView) helper.getView(R.id.img_Icon));
            helper.setText(R.id.tv_name, "冻结："+item.getDescription());
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());

        } else if (item.getOpeType().equals("auctionGroupThaw")) {
            //集团拍卖解冻
            imageView.setImageResource(R.mipmap.icon_add_black);
            tv_balance_number.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_thaw).into((ImageView) helper.getView(R.id.img_Icon));
            helper.setText(R.id.tv_name, "解冻："+item.getDescription());
            helper.setText(R.id.tv_price, "" + item.getOpeAmount());
        }
    }
}
