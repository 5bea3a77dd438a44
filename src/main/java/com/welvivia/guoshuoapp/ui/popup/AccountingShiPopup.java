/*
 * Shows five amounts, each formatted with DisplayUtil.formatDecimal, in a popup that the cancel
 * icon closes. The values are set once in the constructor, which must bind the views before
 * touching the text fields.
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

public class AccountingShiPopup extends BasePopupWindow {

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

    public AccountingShiPopup(Context context, float tv1, float tv2, float tv3, float tv4, float tv5) {
        super(context);
        // Binding fills tv1 to tv5; the parameters of the same names shadow these fields, hence
        // the this. prefixes below.
        ButterKnife.bind(this, getContentView());

        this.tv1.setText(DisplayUtil.formatDecimal(tv1));
        this.tv2.setText(DisplayUtil.formatDecimal(tv2));
        this.tv3.setText(DisplayUtil.formatDecimal(tv3));
        this.tv4.setText(DisplayUtil.formatDecimal(tv4));
        this.tv5.setText(DisplayUtil.formatDecimal(tv5));
    }

    @OnClick({R.id.iv_cancel})
    void onclick(View v) {
        // Only the cancel icon is wired to this method, so the switch has a single case.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;

        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_accounting_shi);
    }
}
