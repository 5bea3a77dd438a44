// Stand-in for AMap location SDK (AMapLocationClientOption): location request settings.
package com.amap.api.location;

/**
 * Mode and latest-fix flags are ignored here, unlike AMap.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { return this; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }

    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
}
