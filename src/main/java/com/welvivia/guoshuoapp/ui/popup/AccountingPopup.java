/*
 * Displays a settlement breakdown: six amounts formatted for display and a formula line whose
 * wording depends on whether the sixth amount is positive. Everything is set once in the
 * constructor, after the views are bound.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import razerdp.basepopup.BasePopupWindow;

public class AccountingPopup extends BasePopupWindow {

    @BindView(R.id.tv_tv1)
    TextView tv1;
    @BindView(R.id.tv_tv2)
    TextView tv2;
    @BindView(R.id.tv_tv3)
    TextView tv3;
    @BindView(R.id.tv_tv4)
    TextView tv4;
    @BindView(R.id.tv_tv5)
    TextView tv5;
    @BindView(R.id.tv_tv6)
    TextView tv6;
    @BindView(R.id.tv_sample)
    TextView tvSample;

    public AccountingPopup(Context context,float tv1,float tv2,float tv3,float tv4,float tv5,float tv6) {
        super(context);
        ButterKnife.bind(this, getContentView());

        this.tv1.setText(DisplayUtil.formatDecimal(tv1));
        this.tv2.setText(DisplayUtil.formatDecimal(tv2));
        this.tv3.setText(DisplayUtil.formatDecimal(tv3));
        this.tv4.setText(DisplayUtil.formatDecimal(tv4));
        this.tv5.setText(DisplayUtil.formatDecimal(tv5));
        // This label is looked up directly rather than through a bound field.
        TextView tv = findViewById(R.id.tv);

        // Only a strictly positive sixth amount shows the sample label, its value and the formula
        // that also subtracts the already settled amount; for example 12.5 shows them, while 0 or
        // a negative value hides them and uses the shorter formula.
        if (tv6 > 0.0f) {
            tvSample.setVisibility(View.VISIBLE);
            this.tv6.setText(DisplayUtil.formatDecimal(tv6));
            this.tv6.setVisibility(View.VISIBLE);
            tv.setText("结算金额 = 合同金额/合同次数*剩余可用次数-预扣款金额-已结算金额");

        } else {

            tv.setText("结算金额 = 合同金额/合同次数*剩余可用次数-预扣款金额");
            tvSample.setVisibility(View.GONE);
            this.tv6.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_cancel})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;

        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_accounting);
    }
}
