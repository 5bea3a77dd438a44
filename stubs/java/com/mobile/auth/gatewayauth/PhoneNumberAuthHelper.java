// Stand-in for Aliyun number authentication (PhoneNumberAuthHelper): the carrier gateway is not reachable here, so the
// device's own number is a setting, the system property stub.phoneNumber. With it set, the environment check passes
// and token requests answer a token for that number ("pns.<number>.<nonce>", which the server stand-in turns back
// into the number); without it, every answer is onTokenFailed. Answers come on the main thread; there is no
// authorisation page of its own.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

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

    /** "600024": the terminal supports number authentication. */
    public void checkEnvAvailable(int type) { answer("600024", "终端支持认证", null); }

    /** "600000" with a login token. */
    public void getLoginToken(Context context, int timeoutMs) { answer("600000", "获取token成功", token()); }

    /** "600000" with a verification token. */
    public void getVerifyToken(int timeoutMs) { answer("600000", "获取token成功", token()); }

    public void quitLoginPage() {}

    public void hideLoginLoading() {}

    private static String token() {
        return "pns." + System.getProperty("stub.phoneNumber") + "." + UUID.randomUUID().toString().replace("-", "");
    }

    private void answer(String code, String msg, String token) {
        final TokenResultListener l = listener;
        if (l == null) return;
        boolean available = System.getProperty("stub.phoneNumber", "").matches("1\\d{10}");
        String json;
        try {
            json = available ? new JSONObject().put("code", code).put("msg", msg).put("token", token).toString()
                    : new JSONObject().put("code", "-1").put("msg", "本机号码一键登录不可用").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> {
            if (available) l.onTokenSuccess(json);
            else l.onTokenFailed(json);
        });
    }
}
