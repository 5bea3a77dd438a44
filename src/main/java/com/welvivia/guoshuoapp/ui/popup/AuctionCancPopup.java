/*
 * Confirmation popup that shows a message built from the bid count and either closes on back or
 * closes and notifies the callback on confirm.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.BaikeCallBack;

import razerdp.basepopup.BasePopupWindow;

public class AuctionCancPopup extends BasePopupWindow {


    BaikeCallBack baikeCallBack;


    int bidCount;

    @BindView(R.id.tv)
    TextView textView;

    public AuctionCancPopup(int bidCount, Context context, BaikeCallBack filterCallBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.bidCount = bidCount;
        this.baikeCallBack = filterCallBack;
        // The count fills the format argument of the chujia_tip string resource, read through the
        // application instance.
        textView.setText(MyApp.Companion.instance().getString(R.string.chujia_tip, bidCount));
    }


    @OnClick({R.id.backBtn, R.id.confirmBtn})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.confirmBtn:
                // Dismiss runs before the callback, and confirm requires a non-null baikeCallBack
                // because it is called without a check.
                dismiss();
                baikeCallBack.BaikeBank();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_auc_cancel);
    }
}
