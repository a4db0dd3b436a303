package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 web view, which no registry serves: the platform's WebView.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
