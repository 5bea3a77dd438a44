// Stand-in for Umeng share (SHARE_MEDIA): the platforms the app signs in with; getName() is the platform key.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"), QQ("qq");

    private final String key;

    SHARE_MEDIA(String key) { this.key = key; }

    public String getName() { return key; }
}
