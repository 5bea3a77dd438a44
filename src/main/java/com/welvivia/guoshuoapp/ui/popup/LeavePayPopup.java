/*
 * Confirmation popup with two buttons. backBtn only closes it. confirmBtn closes it and then
 * finishes the activity returned by getContext().
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class LeavePayPopup extends BasePopupWindow {

    public LeavePayPopup(Context context) {
        super(context);
        // No fields are bound here; binding only attaches the click handler for the two buttons.
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({R.id.backBtn,R.id.confirmBtn})
    void onclick(View view){
        switch (view.getId()) {
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.confirmBtn:
                // The popup is dismissed before its host activity is finished.
                dismiss();
                getContext().finish();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_leave);
    }
}
