// Stand-in for Umeng analytics (MobclickAgent): nothing is sent; reported errors are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setCatchUncaughtExceptions(boolean on) {}

    public static void setPageCollectionMode(PageMode mode) {}

    public static void reportError(Context context, Throwable error) { Log.w("MobclickAgent", "reportError", error); }

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}
