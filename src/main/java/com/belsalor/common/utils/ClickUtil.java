package com.belsalor.common.utils;

import android.os.SystemClock;

public class ClickUtil {
    private static long sLastClickTime = -1000;

    /**
     * False for a click within a second of the last one that was let through.
     */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < 1000) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
