// Stand-in for Umeng share (UMShareAPI) as a sign-in service: no WeChat/QQ client can be reached, so each platform
// authorises the one account that a setting names, the system property stub.wechatAccount or stub.qqAccount (its
// openid and unionid), with a fresh access token each time. A platform with no account set reports error 2008
// (client app not installed). Answers come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) { if (config != null) this.config = config; }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        final String account = System.getProperty(platform == SHARE_MEDIA.QQ ? "stub.qqAccount" : "stub.wechatAccount");
        MAIN.post(() -> {
            listener.onStart(platform);
            if (account == null || account.isEmpty()) {
                listener.onError(platform, 2, new Throwable("错误码：2008 错误信息：没有安装应用 (" + platform.getName() + ")"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("uid", account);
            data.put("openid", account);
            data.put("unionid", account);
            data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            listener.onComplete(platform, 2, data);
        });
    }

    /** Authorisations are not kept, so there is nothing to delete; a listener hears success. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) MAIN.post(() -> listener.onComplete(platform, 1, new HashMap<>()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
