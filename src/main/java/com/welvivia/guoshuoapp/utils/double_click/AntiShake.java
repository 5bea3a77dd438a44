package com.welvivia.guoshuoapp.utils.double_click;

import android.os.SystemClock;

/**
 * Guards click handlers against repeated taps.
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    private static int lastTarget;
    private static long lastTime;

    /** True when the same view was accepted less than a second ago (the click should be ignored). */
    public static synchronized boolean check(Object target) {
        int id = System.identityHashCode(target);
        long now = SystemClock.elapsedRealtime();
        if (id == lastTarget && now - lastTime < INTERVAL) return true;
        lastTarget = id;
        lastTime = now;
        return false;
    }
}
