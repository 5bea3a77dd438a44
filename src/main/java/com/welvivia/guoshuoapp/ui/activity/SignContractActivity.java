/*
 * Shows a server-given signing page in a WebView, titled by the kind of contract. All navigation
 * stays inside the view, so the back key walks the page history before closing the screen.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * Online contract signing page. "url" is the signing link from the server, "type" 1 is the
 * membership (VIP) contract, 2 the car pick-up contract.
 */
public class SignContractActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract);
        unbinder = ButterKnife.bind(this);
        // Any type but 2, including a missing extra, gives the membership contract title.
        setActionBarTitle(getIntent().getIntExtra("type", 1) == 2 ? "签署提车合同" : "签署会员合同");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same view keeps the signing flow inside the screen and
                // in its back history.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // Nothing is loaded when the extra is missing or empty, which leaves a blank page.
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only from its first
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed here so it does not outlive the screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
