// Stand-in for Umeng share (PlatformConfig): platform keys are accepted; no third-party platform is reachable.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {}

    public static void setQQZone(String appId, String appKey) {}
}
