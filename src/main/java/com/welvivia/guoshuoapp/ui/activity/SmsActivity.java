package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.http.Contants;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * The slider check before an SMS code is sent, on a page of its own: a pass ends the screen with
 * the check's sessionId, sig and token as its result.
 */
public class SmsActivity extends BaseActivity {

    /** What the check page calls under the name "test": "sessionId,sig,token", or "error..." on failure. */
    public interface Contact {
        void sgcBack(String s);
    }

    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        unbinder = ButterKnife.bind(this);
        setActionBarTitle("安全验证");
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(new Contact() {
            @JavascriptInterface
            @Override
            public void sgcBack(String s) {
                String[] split = s.split(",");
                if (s.startsWith("error") || split.length < 3) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("sessionId", split[0]);
                result.putExtra("sig", split[1]);
                result.putExtra("token", split[2]);
                setResult(RESULT_OK, result);
                finish();
            }
        }, "test");
        web.loadUrl(Contants.INSTANCE.getWebAuth_Url());
    }
}
