package com.belsalor.common.http;

public abstract class HttpCallback {
    /**
     * @param info each item of the reply's info array as its own JSON string
     */
    public abstract void onSuccess(int code, String msg, String[] info);

    public void onFinish() {
    }
}
