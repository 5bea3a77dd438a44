package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.SharePopup;

/**
 * Sharing the app: the share sheet (SharePopup, with the link made for the user) over this screen;
 * the close icon leaves it.
 */
public class ShareActivity extends BaseActivity {
    SharePopup sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        unbinder = ButterKnife.bind(this);
        sharePopup = new SharePopup(this);
        sharePopup.showPopupWindow();
    }

    void onclick(View view) {
        finish();
    }
}
