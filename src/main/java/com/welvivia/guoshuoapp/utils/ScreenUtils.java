package com.welvivia.guoshuoapp.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display density (no Context needed).
 */
public class ScreenUtils {
    /** Rounds to the nearest pixel: 175dp at density 3 gives 525px. */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
