/*
 * Shows the installed version name, and when the check row is tapped it asks the server for the
 * latest version. It then either toasts that the app is current or opens the returned download
 * address with a view intent. The request's disposable is kept in the inherited defaultDisposable
 * field.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * 关于我们: app version, and a version check (/m-appversion/latestVersion) that opens the download
 * address when a newer version exists.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setActionBarTitle("关于我们");
        ((TextView) findViewById(R.id.tvVersion)).setText("当前版本：V" + AppUtils.getAppVersionName());
        findViewById(R.id.layoutCheckVersion).setOnClickListener(v -> checkVersion());
    }

    private void checkVersion() {
        showProgress();
        // The progress indicator is hidden both here on success and in onCompleted, so it goes
        // away whether the request succeeds or fails.
        defaultDisposable = Api.getInstance().latestVersion(new MySimpleCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String msg) {
                disProgress();
                // A missing "version" reads as 0, which any installed version code meets, so the
                // app counts as current.
                long lastVersionCode = result.getLongValue("version");
                String downUrl = result.getString("downUrl");
                // Installed 12 against server 12 counts as current, and so does an empty download
                // address; only a strictly newer code with an address opens the browser.
                if (Api.getInstance().getVersionCode(AboutActivity.this) >= lastVersionCode || TextUtils.isEmpty(downUrl)) {
                    ToastUtils.show("已是最新版本");
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl)));
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }
}
