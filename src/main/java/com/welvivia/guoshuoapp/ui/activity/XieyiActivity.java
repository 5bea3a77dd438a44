/*
 * Shows an agreement or notice page in a WebView, working out its address from the intent. Once
 * the page has loaded, its own title replaces the default bar title. Links stay in the same view,
 * and back walks the page history first.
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
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * Agreement / notice page. "xieyiApi" is a page path on Api.Host (e.g. /m-user/muserAgreement.html);
 * "noticeUrl" is a full address (from NoticeActivity). The page title becomes the bar title.
 */
public class XieyiActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        unbinder = ButterKnife.bind(this);
        String url = getIntent().getStringExtra("noticeUrl");
        String api = getIntent().getStringExtra("xieyiApi");
        // noticeUrl wins when both extras are given. A relative api path gets Api.Host in front,
        // so "/m-user/muserAgreement.html" becomes Api.Host followed by that path; one starting
        // with "http" is used as is.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(api)) {
            url = api.startsWith("http") ? api : Api.Host + api;
        }
        setActionBarTitle("协议");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String u) {
                view.loadUrl(u);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String u) {
                super.onPageFinished(view, u);
                // Keeps "协议" when the page has no title or when its title is part of the URL, as
                // with a title that is just the address.
                if (!TextUtils.isEmpty(view.getTitle()) && !u.contains(view.getTitle())) {
                    setActionBarTitle(view.getTitle());
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            // With neither extra set, the page stays blank.
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed along with the screen so the WebView does not outlive it.
            webView.destroy();
        }
        super.onDestroy();
    }
}
