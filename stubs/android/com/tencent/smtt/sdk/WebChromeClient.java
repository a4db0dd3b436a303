package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 WebChromeClient, which no registry serves.
 */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
