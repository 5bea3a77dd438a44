/*
 * Shows a help answer's HTML, read from shared preferences, in a WebView.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * Help answer page. WentiActivity stores the tapped question's HTML body under "wenti_body".
 */
public class WentiDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenti_detail);
        setActionBarTitle("问题详情");
        WebView webView = findViewById(R.id.webView);
        // Without a stored body, the empty default loads a blank page. No base URL is given, so
        // relative links in the HTML have nothing to resolve against.
        String body = SPUtils.getInstance().getString("wenti_body", "");
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }
}
