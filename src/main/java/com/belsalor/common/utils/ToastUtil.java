/*
 * Shows short toasts through CommonAppContext.sInstance, so no caller Context is needed, but the
 * methods must only run after CommonAppContext.onCreate has set it.
 */
package com.belsalor.common.utils;

import android.widget.Toast;

import com.belsalor.common.CommonAppContext;

public class ToastUtil {
    public static void show(int res) {
        show(CommonAppContext.sInstance.getString(res));
    }

    public static void show(String s) {
        Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
    }
}
