// Stand-in for Aliyun number authentication (PhoneNumberAuthHelper): one-click login and number verification
// are unavailable here, so environment checks and token requests all answer onTokenFailed on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private volatile TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() { return reporter; }

    public void setAuthSDKInfo(String secretInfo) {}

    /** A null listener stops all answers. */
    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }

    public void checkEnvAvailable(int type) { fail(); }

    public void getLoginToken(Context context, int timeoutMs) { fail(); }

    public void getVerifyToken(int timeoutMs) { fail(); }

    private void fail() {
        final TokenResultListener l = listener;
        if (l == null) return;
        String json;
        try {
            json = new JSONObject().put("code", "-1").put("msg", "本机号码一键登录不可用").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> l.onTokenFailed(json));
    }
}
