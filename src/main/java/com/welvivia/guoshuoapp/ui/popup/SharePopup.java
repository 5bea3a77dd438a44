/*
 * Bottom sheet that shows a share link and hands it off through the clipboard and a text-share
 * intent. On each show, its height is set to the real screen height minus 80dp. It slides in from
 * and out to the bottom over 300 ms. Each showPopupWindow call also requests the link from the
 * API, and the onError callback writes the returned message into both the stored link and the edit
 * text.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils;
import com.welvivia.guoshuoapp.utils.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {
    int screenHeight = 0;
    int popupTop = 0;
    String shareLink = "https://www.app.example/";
    @BindView(R.id.linkEditText)
    EditText linkEditText;
    @BindView(R.id.shareRootView)
    LinearLayout shareRootView;

    public SharePopup(Context context) {
        super(context);
        ButterKnife.bind(this,getContentView());
        // Both values are in pixels. They are read once here and reused by onShowing and both
        // animations.
        screenHeight = ScreenInfoUtils.getRealHeight(getContext());
        popupTop = ScreenUtils.dpToPx(80);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Example: a real height of 2340 px with dpToPx(80) giving 240 px yields a 2100 px root,
        // leaving an 80dp gap above the sheet.
        shareRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenHeight -popupTop));
    }

    @OnClick({
    R.id.shareBtn
    })
    void onclick(View view){
        switch (view.getId()){
            case R.id.shareBtn:
                ClipboardManager cm = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", shareLink);
                // The link goes to the clipboard first, so it stays copied even if the share
                // screen that follows is closed without sending.
                cm.setPrimaryClip(mClipData);
                Intent wechatIntent = new Intent(Intent.ACTION_SEND);
                // The send intent is limited to one package, so only that app's share screen
                // receives the text.
                wechatIntent.setPackage("com.tencent.mm");
                wechatIntent.setType("text/plain");
                wechatIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                getContext().startActivity(wechatIntent);
                break;
            default:
                break;
        }
    }



    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        Api.getInstance().getShareLink(new MySimpleCallBack() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                shareLink = msg;
                linkEditText.setText(msg);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_share);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // 入场动画为向上移动
        TranslateAnimation showAnimation =
                new TranslateAnimation(1, 1, screenHeight, 0);
        showAnimation.setDuration(300);
        return showAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // 出场动画为向下移动
        TranslateAnimation showAnimation =
                new TranslateAnimation(1, 1, 0, screenHeight);
        showAnimation.setDuration(300);
        return showAnimation;
    }
}
