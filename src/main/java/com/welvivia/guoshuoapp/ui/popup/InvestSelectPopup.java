/*
 * Displays three numbers passed at construction, each formatted by DisplayUtil.formatDecimal into
 * its own text view, with a close icon that dismisses the popup. It uses the layout
 * view_popup_invest_select.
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

public class InvestSelectPopup extends BasePopupWindow {
    @BindView(R.id.tv_tv1)
    TextView tv1;
    @BindView(R.id.tv_tv2)
    TextView tv2;
    @BindView(R.id.tv_tv3)
    TextView tv3;

    /**
     * Binding happens first so that tv1 to tv3 exist. settleAmount, count and ruleAmount go to
     * tv1, tv2 and tv3 respectively.
     */
    public InvestSelectPopup(Context context, float settleAmount,float count,float ruleAmount) {
        super(context);
        ButterKnife.bind(this, getContentView());
        tv1.setText(DisplayUtil.formatDecimal(settleAmount));
        tv2.setText(DisplayUtil.formatDecimal(count));
        tv3.setText(DisplayUtil.formatDecimal(ruleAmount));
    }

    @OnClick(R.id.iv_cancel)
    void onclick(View view){
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // This layout must provide tv_tv1, tv_tv2, tv_tv3 and iv_cancel, or binding fails.
        return createPopupById(R.layout.view_popup_invest_select);
    }
}
