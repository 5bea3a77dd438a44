/*
 * Opens the URL passed in the linkUrl intent extra inside a WebView that has JavaScript and DOM
 * storage enabled and caching turned off. It keeps every link navigation inside that same view.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.utils.PaxWebChromeClient;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.view_sign)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_view);
        unbinder = ButterKnife.bind(WebViewActivity.this);
        initView();

    }

    private void initView(){
        setActionBarTitle("签署固定保证金合约");

        // With a missing or empty extra the method returns before any setting is applied, so the
        // page stays blank.
        if(TextUtils.isEmpty(getIntent().getStringExtra("linkUrl"))){
            return;
        }
        String linkUrl = getIntent().getStringExtra("linkUrl");
        // Trimming drops surrounding whitespace that would otherwise become part of the URL passed
        // to loadUrl.
        String url =linkUrl.trim();
        Log.e("====url", url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDisplayZoomControls(false);
        //允许js
        webSettings.setJavaScriptEnabled(true);

        //允许js弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        /*禁用数据库*/
        webSettings.setDatabaseEnabled(false);

        /*关闭Application H5 Caches 功能*/
        webSettings.setAppCacheEnabled(false);

        // DOM storage stays on even though the database and application caches are off, so pages
        // can still use localStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webSettings.setAllowFileAccess(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        /*设置是否允许访问文件数据 防止漏洞攻击*/
        webSettings.setAllowFileAccessFromFileURLs (false);
        webSettings.setAllowUniversalAccessFromFileURLs (false);


        //允许缩放
        webSettings.setSupportZoom(true);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The chrome client is created with this activity, which is what it receives for its work.
        PaxWebChromeClient chromeClient = new PaxWebChromeClient(this);

        webView.setWebChromeClient(chromeClient);

        // Installing the client before loadUrl makes it apply from the first page onward.
        webView.setWebViewClient(new WebViewActivity.MyWebViewClient());
        webView.loadUrl(url);

    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every navigated link in this WebView
            // rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
