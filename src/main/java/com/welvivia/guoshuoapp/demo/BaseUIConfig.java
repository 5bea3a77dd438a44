package com.welvivia.guoshuoapp.demo;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the one-click login (number authentication) page for the given page type. The
 * authentication helper in this build has no page of its own, so there is nothing to lay out:
 * configAuthPage only keeps the calling order of the SDK (configure, then getLoginToken).
 */
public class BaseUIConfig {
    protected final int mType;
    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;

    protected BaseUIConfig(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        mType = type;
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(type, activity, authHelper);
    }

    public void configAuthPage() {
    }
}
