package com.welvivia.guoshuoapp.utils;

import android.util.Log;

/**
 * Logs to logcat and keeps the line in the app's log file (see LogFileUtils).
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        LogFileUtils.writeLogText(tag + " " + msg);
    }
}
