/*
 * Popup whose close, cancel and confirm controls all do the same thing: dismiss, store isArShow as
 * 1 in shared preferences, open MainActivity and finish the host activity.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.module.MainActivity;

import razerdp.basepopup.BasePopupWindow;

public class AuctionAgainPopup   extends BasePopupWindow  {


    public AuctionAgainPopup( Context context ) {
        super(context);
        ButterKnife.bind(this, getContentView());

    }

    @BindView(R.id.commitBtn)
    TextView commitBtn;

    @BindView(R.id.commitCan)
    TextView commitCan;


    @OnClick({R.id.iconClose,R.id.commitCan,R.id.commitBtn})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iconClose:
            case R.id.commitCan:
            // The three cases fall through to one shared block.
            case R.id.commitBtn:
                dismiss();
                Intent intent=new Intent(getContext(), MainActivity.class);
                // The flag is written before MainActivity starts, so it is already stored when
                // that activity begins.
                SPUtils.getInstance().put("isArShow", 1);
                getContext().startActivity(intent);
                // finish is called on the popup's context, so the host screen closes after
                // starting MainActivity.
                getContext().finish();
                break;

        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_auction_again);
    }
}
