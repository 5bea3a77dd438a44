/*
 * Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport 4.x): the service can't be
 * reached here, so setup only records its settings and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.i("CrashReport", "crash reporting off (stand-in), app " + appId
                + ", upload process " + (strategy == null || strategy.uploadProcess));
    }

    public static class UserStrategy {
        boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
