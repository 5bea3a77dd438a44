/*
 * Confirmation popup with a back button and a confirm button. Back only dismisses it, while
 * confirm dismisses it and then calls BaikeBank on the supplied callback.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.BaikeCallBack;

import razerdp.basepopup.BasePopupWindow;

public class BaikeBankPopup extends BasePopupWindow {
    BaikeCallBack baikeCallBack;

    public BaikeBankPopup(Context context, BaikeCallBack filterCallBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.baikeCallBack = filterCallBack;
    }

    @OnClick({R.id.backBtn, R.id.confirmBtn})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                dismiss();
                break;
            // The popup is dismissed before the callback runs, so the callback's work happens with
            // the popup already closed.
            case R.id.confirmBtn:
                dismiss();
                baikeCallBack.BaikeBank();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_baike);
    }
}
