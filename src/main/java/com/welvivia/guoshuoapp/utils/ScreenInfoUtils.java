package com.welvivia.guoshuoapp.utils;

import android.content.Context;

/**
 * Screen size in pixels from the context's display metrics.
 */
public class ScreenInfoUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
