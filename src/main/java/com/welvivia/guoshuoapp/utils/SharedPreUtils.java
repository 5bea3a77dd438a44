/*
 * Keeps settings in the private preferences file "guoshuo_sp" through one lazily made instance;
 * getInstance builds it from the application object on first call, so callers need no Context.
 */
package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvivia.guoshuoapp.MyApp;

/**
 * The app's own preferences file (user, token, first launch).
 */
public class SharedPreUtils {
    private static SharedPreUtils instance;
    private final SharedPreferences preferences;

    private SharedPreUtils(Context context) {
        preferences = context.getSharedPreferences("guoshuo_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads on first use cannot each build their own instance.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(MyApp.Companion.instance());
        }
        return instance;
    }

    /**
     * A key that was never stored reads as "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
