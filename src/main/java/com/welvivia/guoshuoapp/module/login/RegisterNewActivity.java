/*
 * Registration screen that collects a phone number, agreement consent and a slider-verification
 * result, then passes them on to LoginVerifyActivity. onCreate binds views, loads a bundled HTML
 * page into the WebView and starts tracking the agreement checkbox. Script on that page reports
 * the slider result through the bridge named "test", which stores sessionId, sig and token in
 * fields. The submit click reads those fields together with the checkbox state. The three
 * agreement links each open XieyiActivity with a different page path.
 */
package com.welvivia.guoshuoapp.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.activity.SmsActivity;
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.login.LoginVerifyActivity;
import com.welvivia.guoshuoapp.utils.MD5Utils;

import qiu.niorgai.StatusBarCompat;

/**
 * 描述: 新版注册页面
 */
public class RegisterNewActivity extends BaseActivity {
    @BindView(R.id.cb_oa_xieyi)
    CheckBox checkBox;

    @BindView(R.id.tv_oa_title)
    TextView tvTitle;
    @BindView(R.id.et_oa_phonenumber)
    EditText mobileInput;
    @BindView(R.id.web)
    WebView web;
    /**
     * Mirrors the checkbox through the listener set in initListener; submit is refused while this
     * is false.
     */
    private boolean checked_xieyi = false;
    /**
     * Stay null until the page reports a successful slider check; submit needs sessionId, sig and
     * token all non-empty.
     */
    String sessionId;
    String sig;
    String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this,true);
        StatusBarCompat.changeToLightStatusBar(this);
        setContentView(R.layout.activity_register_new);
        unbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Any non-empty title extra switches the heading to the fixed phone-registration label;
        // the extra's own text is never displayed.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText("手机号注册");
        }
        initWeb("file:///android_asset/android.html");
        initListener();

    }

    private void initListener() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked_xieyi = isChecked;
            }
        });
    }

    private void initWeb(String url) {
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // 去掉 x y轴滚动条
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        // Returning false lets the WebView load every navigation itself instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });

        // 滑动验证结果: "sessionId,sig,token"
        web.addJavascriptInterface(new SmsActivity.Contact() {
            // Without this annotation the page's script cannot call the method on Android 4.2 and
            // later.
            @JavascriptInterface
            @Override
            public void sgcBack(String s) {
                // A result starting with "error" leaves any earlier values in place, so a previous
                // success still counts.
                if (!s.startsWith("error")) {
                    // Expects the "sessionId,sig,token" shape, e.g. "a,b,c" gives sessionId "a",
                    // sig "b" and token "c".
                    String[] split = s.split(",");
                    sessionId = split[0];
                    sig = split[1];
                    token = split[2];
                }
            }
        }, "test");
        // Loaded after the bridge is added, because an interface is only visible to pages loaded
        // after registration.
        web.loadUrl(url);
    }

    @OnClick({R.id.tv_OA_sig, R.id.iv_oa_back, R.id.tv_oa_index_one, R.id.tv_oa_index_two, R.id.tv_oa_index_three})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_OA_sig:
                String phoneNumber = mobileInput.getText().toString().trim();
                // Checks run in order (agreement, phone format, slider result), and the first
                // failure shows a toast and stops.
                if (!checked_xieyi) {
                    ToastUtils.showShort("请阅读并同意会员注册协议！");
                    return;
                }
                if (!MD5Utils.isMobileExact(phoneNumber)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(sig) && !TextUtils.isEmpty(token)) {
                    // Forwards the number and all three verification values under matching extra
                    // keys.
                    Intent it = new Intent(this, LoginVerifyActivity.class);
                    it.putExtra("phoneNumber", phoneNumber);
                    it.putExtra("sessionId", sessionId);
                    it.putExtra("sig", sig);
                    it.putExtra("token", token);
                    startActivity(it);
                } else {
                    ToastUtils.showShort("请点击滑动验证");
                }
                break;
            case R.id.iv_oa_back:
                finish();
                break;
            // The three agreement links differ only in the page path passed as "xieyiApi".
            case R.id.tv_oa_index_one:
                Intent it = new Intent(this, XieyiActivity.class);
                it.putExtra("xieyiApi", "/m-user/mregisterAgreement.html");
                startActivity(it);
                break;
            case R.id.tv_oa_index_two:
                Intent it2 = new Intent(this, XieyiActivity.class);
                it2.putExtra("xieyiApi", "/m-user/mcertificateAgreement.html");
                startActivity(it2);
                break;
            case R.id.tv_oa_index_three:
                Intent it3 = new Intent(this, XieyiActivity.class);
                it3.putExtra("xieyiApi", "/m-user/muserAgreement.html");
                startActivity(it3);
                break;
        }
    }
}
