package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 WebViewClient, which no registry serves.
 */
public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
