/*
 * Offers an update. It shows a heading built from versionCode together with the given content
 * text. When version_tv is tapped, it requests the permissions in PermissionUtil.EXTERNAL_STORAGE
 * through XXPermissions. If that request reports granted permissions, the popup dismisses itself
 * and posts an empty message to the caller's Handler, which decides what follows. On denial, it
 * acts only when quick is true, by showing a read/write permission dialog.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MainPopup2 extends BasePopupWindow {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.version_test)
    TextView version_test;
    @BindView(R.id.version_tv)
    TextView version_tv;
    Handler handler;
    public String url;
    private Activity mContent;

    /**
     * context must be an Activity. It is cast and kept in mContent for XXPermissions and
     * DialogUtils, and any other Context throws ClassCastException here.
     */
    public MainPopup2(Context context, String content, long versionCode,
                       Handler handler) {
        super(context);
        this.handler = handler;
        ButterKnife.bind(this, getContentView());
        // The heading is a fixed prefix followed by the raw versionCode. For example, 120 gives
        // text ending in "V120".
        version.setText("发现新版本  V"+versionCode);
        version_test.setText(content);
        mContent= (Activity) context;
    }


    @OnClick({R.id.version_tv})
    void onclick(View view){
        switch (view.getId()) {
            case R.id.version_tv:
                XXPermissions.with(mContent)
                        .permission(PermissionUtil.EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                    dismiss();
                                    handler.sendEmptyMessage(999);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // The dialog appears only when XXPermissions reports quick as
                                // true. Otherwise nothing happens and the popup stays open.
                                if (quick) {
                                    DialogUtils.showReadWritePermission(mContent);
                                }
                            }
                        });

              break;
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.main_dialog2);
    }
}
