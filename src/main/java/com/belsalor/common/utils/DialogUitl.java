/*
 * Builds a default Dialog whose only content is a spinning ProgressBar, without showing it; the
 * caller shows and dismisses it.
 */
package com.belsalor.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogUitl {
    public static Dialog loadAdDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
