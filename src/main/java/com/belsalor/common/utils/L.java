/*
 * Logs a message at error level under the fixed tag "L".
 */
package com.belsalor.common.utils;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.e("L", msg);
    }
}
