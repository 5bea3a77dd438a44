/*
 * Shows an image that Glide loads from a URL given at construction, with a close icon that
 * dismisses the popup.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class MainPopup extends BasePopupWindow {
    @BindView(R.id.webview)
    ImageView webview;
    public String url;

    /**
     * The load starts as soon as the popup is built, not when it is shown. The target is an
     * ImageView despite its name.
     */
    public MainPopup(Context context,String url) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.url =url;
        Glide.with(getContext()).load(url).into(webview);
    }


    @OnClick({R.id.iconClose})
    public void getClose(View view) {
        switch (view.getId()) {
            case R.id.iconClose:
                dismiss();
                break;
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * Updates the stored field only. The constructor is the only place that passes url to Glide,
     * so calling this later does not reload the image.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.main_dialog);
    }
}
