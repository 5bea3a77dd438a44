/*
 * Shows a given message in a popup and closes it when the close view is tapped. The constructor
 * binds views and puts the text in at once.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class DaiTiCarPop extends BasePopupWindow {

    public DaiTiCarPop(Context context, String msg) {
        super(context);
        ButterKnife.bind(this, getContentView());
        // This must follow ButterKnife.bind, since daitiche is null until the views are bound.
        daitiche.setText(msg);
    }

    @BindView(R.id.daitiche)
    TextView daitiche;

    @BindView(R.id.close)
    TextView close;

    @OnClick({R.id.close})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;

        }
    }

    /**
     * This override only delegates to the base class.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_daitiche);
    }
}
