/*
 * Reply listener for CommonHttpUtil.get: onSuccess receives every reply, errors included, and
 * onFinish follows it as a no-op by default.
 */
package com.belsalor.common.http;

public abstract class HttpCallback {
    /** Each item of the reply's info array comes as its own JSON string. */
    public abstract void onSuccess(int code, String msg, String[] info);

    public void onFinish() {
    }
}
