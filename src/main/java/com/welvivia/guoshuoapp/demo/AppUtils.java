/*
 * Converts dp to whole pixels, rounding to the nearest (10dp at density 2.75 gives 28), and reads
 * the screen width in pixels.
 */
package com.welvivia.guoshuoapp.demo;

import android.content.Context;

public class AppUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
