package com.welvivia.guoshuoapp.utils;

/**
 * dp to pixel conversion with the system display density (no Context needed).
 */
public class ScreenUtils {
    /** Rounds to the nearest pixel: 175dp at density 3 gives 525px. */
    public static int dpToPx(int dp) {
        return DisplayUtil.dip2px(dp);
    }
}
