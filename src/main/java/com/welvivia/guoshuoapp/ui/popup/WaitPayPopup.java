/*
 * Popup that shows a payment breakdown. setData splits a hyphen-joined message into a description,
 * an outside deposit and an available balance. It subtracts the deposit from the balance, then
 * subtracts that result from the bean's margin to get the amount to pay. The three amounts are
 * written into the bound TextViews as plain doubles. The close icon dismisses; confirm calls
 * doDengji.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.WaitPayBean;

import java.math.BigDecimal;

import razerdp.basepopup.BasePopupWindow;

/**
 * 待付款弹窗
 */
public class WaitPayPopup extends BasePopupWindow {

    @BindView(R.id.baozhengjine)
    TextView baozhengjine;    //可用余额 - 保证金（外）
    @BindView(R.id.carbaozhengjin)
    TextView carbaozhengjin;  //车保证金
    @BindView(R.id.shifuJine)
    TextView shifuJine;      //实付金额
    @BindView(R.id.tv_msg)
    TextView tvMsg;  //描述

    String msg;
    String avaMargin;  //可用余额
    String cashoutMoney2;  //保证金（外）
    double price;
    double margin;
    /**
     * Stored by setData; nothing in this class reads it.
     */
    int vehicleId=0;

    public WaitPayPopup(Context context ) {
        super(context);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_waitpay);
    }

    @OnClick({R.id.iconClose, R.id.confirmBtn})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iconClose:
                dismiss();
                break;
            case R.id.confirmBtn:
                doDengji();
                break;
        }
    }

    /**
     * Call only after construction, because the TextViews exist only once ButterKnife.bind has
     * run. s needs at least three '-'-separated parts, or the indexing below throws, and its
     * second and third parts must parse as numbers.
     */
    public void setData(String s, int vehicleId,WaitPayBean bean) {
        this.vehicleId=vehicleId;
        msg = s;
        margin = bean.getMargin();

        // 格式: 描述-保证金（外）-可用余额
        String[] textArr = msg.split("-");
        tvMsg.setText(textArr[0]);
        cashoutMoney2=textArr[1];
        avaMargin=textArr[2];

        // Each amount goes through Double.toString before BigDecimal, so the subtraction uses the
        // short decimal text rather than the exact binary value, e.g. 0.3 minus 0.1 gives 0.2
        // instead of 0.19999999999999998.
        BigDecimal avaMarginValue = new BigDecimal(Double.toString(Double.parseDouble(avaMargin)));
        BigDecimal cashoutValue = new BigDecimal(Double.toString(Double.parseDouble(cashoutMoney2)));
        double outmoney = avaMarginValue.subtract(cashoutValue).doubleValue();
        BigDecimal outmoneyValue = new BigDecimal(Double.toString(outmoney));
        baozhengjine.setText("" + outmoney);
        carbaozhengjin.setText("" + margin);
        BigDecimal marginValue = new BigDecimal(Double.toString(margin));
        // Worked example: s "desc-200-500" with margin 1000 gives outmoney 500 - 200 = 300 and
        // price 1000 - 300 = 700, shown as 300.0, 1000.0 and 700.0; a balance net of deposit above
        // the margin gives a negative price.
        price = marginValue.subtract(outmoneyValue).doubleValue();
        shifuJine.setText("" + price);
    }

    void doDengji(){

    }
}
