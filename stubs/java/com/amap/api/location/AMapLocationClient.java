// Stand-in for AMap location SDK (AMapLocationClient): there is no AMap location service here, so starting
// reports a failed fix (non-zero error code) to the listener on the main thread, once, or every interval
// until stopped when onceLocation is off.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code reported for every request. */
    private static final int ERROR_NO_SERVICE = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override public void run() {
            if (listener != null) listener.onLocationChanged(new AMapLocation(ERROR_NO_SERVICE, "定位服务不可用"));
            if (!option.onceLocation) main.postDelayed(this, Math.max(1000, option.interval));
        }
    };

    public AMapLocationClient(Context context) throws Exception {}

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { if (option != null) this.option = option; }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() { main.removeCallbacks(report); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
