// Stand-in for Umeng share (UMShareConfig): share/auth options.
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) { needAuthOnGetUserInfo = need; }
}
