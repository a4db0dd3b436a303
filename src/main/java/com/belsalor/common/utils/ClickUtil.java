/*
 * Throttles clicks across the whole app: canClick returns true at most once per 1000 ms of elapsed
 * realtime.
 */
package com.belsalor.common.utils;

import android.os.SystemClock;

public class ClickUtil {
    /**
     * Starting at -1000 lets the very first click pass even when elapsedRealtime is near 0.
     */
    private static long sLastClickTime = -1000;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < 1000) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
