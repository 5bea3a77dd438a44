/*
 * Notice popup whose single confirm button finishes the activity hosting it, instead of only
 * closing the popup.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class AuctionDisPopup extends BasePopupWindow {

    private Context context;//上下文
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_auction_dis);
    }

    public AuctionDisPopup(Context context) {
        super(context);
        this.context = context;
        // Binding runs after super has created the content view, so the confirm button exists when
        // its click handler is attached.
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({R.id.confirmBtn})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                // getContext returns the hosting Activity here, so finish closes the whole screen
                // along with the popup.
                getContext().finish();
                break;
            default:
                break;
        }
    }
}
