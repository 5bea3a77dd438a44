/*
 * Entry screen for login. It shows the device's own phone number when the app holds any one of
 * three phone permissions, and sets up PhoneNumberAuthHelper with a token listener. onCreate sets
 * the status bar style, the layout and the bindings, then fills tvPhone, and only then starts the
 * auth SDK. Token success with code "600000" closes the SDK login page, and a token failure hides
 * its loading indicator. onDestroy detaches the listener. The close icon finishes the screen, and
 * "other" opens the regular LoginActivity.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import qiu.niorgai.StatusBarCompat;

public class LoginNewActivity extends BaseActivity {
    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    private static final String TAG = "LoginNewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        setContentView(R.layout.activity_login_new);
        unbinder = ButterKnife.bind(this);
        initView();
        String authInfo = "YOUR_AUTH_SDK_INFO";
        sdkInit(authInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002, any result code other than 1 closes this screen as well.
        if (requestCode == 1002) {
            if (resultCode != 1) {
                finish();
            }
        }
    }

    private void sdkInit(String authInfo) {
        // The listener is stored in mTokenResultListener inside this call. The same object is then
        // passed to setAuthListener below.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(final String ret) {
                // The result is handled inside runOnUiThread, so the code and the quitLoginPage
                // call run on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        TokenRet tokenRet = null;
                        // If parsing fails, the stack trace is printed and tokenRet stays null, so
                        // none of the checks below act.
                        try {
                            tokenRet = TokenRet.fromJson(ret);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                        }
                        if (tokenRet != null) {
                            // Only code "600000" closes the SDK login page.
                            if ("600000".equals(tokenRet.getCode())) {
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                Log.e("xxxxxx", "onTokenFailed:" + ret);
                // On failure, only the SDK's loading indicator is hidden. The raw result is logged
                // just above.
                runOnUiThread(new Runnable() {
                    public void run() {
                        mAlicomAuthHelper.hideLoginLoading();
                    }
                });
            }
        });
        // The setup order is listener, logging, auth info and then checkEnvAvailable, so the check
        // runs with the listener and the info already in place.
        mAlicomAuthHelper.setAuthListener(mTokenResultListener);
        mAlicomAuthHelper.getReporter().setLoggerEnable(true);
        mAlicomAuthHelper.setAuthSDKInfo(authInfo);
        mAlicomAuthHelper.checkEnvAvailable(2);
    }

    private void initView() {
        tvPhone.setText(getPhone());
    }


    @OnClick({R.id.ivClose, R.id.tvOther, R.id.tvPhone})
    void onclick(View view) {
        // ivClose finishes the screen. tvOther opens LoginActivity and leaves this screen on the
        // back stack.
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvOther:
                startActivity(new Intent(this, LoginActivity.class));
                break;

        }
    }

    private String getPhone(){
        String str="";
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Returns empty only when all three permissions are denied. Holding any one of them lets
        // the lookup go ahead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // getLine1Number may give null or an empty string. TextUtils.isEmpty covers both, and the
        // method then returns "".
        str = tm.getLine1Number();
        if(!TextUtils.isEmpty(str)){
            // drop the leading country code prefix
            if (str.length() == 14) {
                // A 14-character number keeps its last 11 characters. Numbers of any other length
                // are returned unchanged.
                str= str.substring(3,str.length());
            }
            Log.e("str=",str);
            return str;
        }
        return "";
    }

    public void getResultWithToken(String token) {
    }

    @Override
    protected void onDestroy() {
        // The auth listener is removed before super.onDestroy, so the helper no longer calls back
        // into this destroyed activity.
        if (mAlicomAuthHelper != null) {
            mAlicomAuthHelper.setAuthListener(null);
        }
        super.onDestroy();
    }
}
