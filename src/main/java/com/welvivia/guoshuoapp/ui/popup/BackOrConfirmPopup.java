/*
 * Popup built from view_popup_backpay; one ButterKnife click method, bound in the constructor,
 * handles both of its buttons.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * backBtn closes the popup and finishes the host activity. confirmBtn only closes the popup.
 */
public class BackOrConfirmPopup extends BasePopupWindow {

    public BackOrConfirmPopup(Context context) {
        super(context);
        // Must follow super(context) so that getContentView returns the view holding the @OnClick
        // ids.
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({R.id.backBtn, R.id.confirmBtn})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                dismiss();
                // getContext here yields the host activity, which is finished after the popup is
                // dismissed.
                getContext().finish();
                break;
            case R.id.confirmBtn:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_backpay);
    }
}
