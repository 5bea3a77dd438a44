/*
 * Shows a static popup; its only handled control, the cancel icon, dismisses it.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class SignShiPopup extends BasePopupWindow {
    public SignShiPopup(Context context) {
        super(context);
        // This call wires the cancel icon's click to onclick; without it, taps on the icon do
        // nothing.
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({
            R.id.iv_cancel,
    })
    void onclick(View view) {
        switch ((view.getId())) {
            case R.id.iv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_shi);
    }
}
