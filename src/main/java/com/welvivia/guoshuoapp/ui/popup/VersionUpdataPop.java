/*
 * Popup announcing a new version: the constructor puts versionCode into the title and content into
 * the body, and stores a listener. Tapping version_tv dismisses the popup and then calls that
 * listener with the tapped view. url is only stored by setUrl and is not read by this class.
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

public class VersionUpdataPop extends BasePopupWindow {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.version_test)
    TextView version_test;
    @BindView(R.id.version_tv)
    TextView version_tv;

    public String url;
    private View.OnClickListener mListener;

    public VersionUpdataPop(Context context, String content, int versionCode, View.OnClickListener listener) {
        super(context);
        ButterKnife.bind(this,getContentView());
        // versionCode is appended as a plain int, e.g. 12 is shown as V12 after the prefix text.
        version.setText("发现新版本  V"+versionCode);
        version_test.setText(content);
        mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.main_dialog2);
    }

    @OnClick(R.id.version_tv)
    void onclick(View view){
        switch (view.getId()){
            case R.id.version_tv:
                dismiss();
                // Dismissal comes first, so the listener runs with the popup already closing.
                mListener.onClick(view);
                break;
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public void setUrl(String url){
        this.url = url;
    }
}
