/*
 * Loads page p of a video list and answers through the given HttpCallback.
 */
package com.belsalor.video.interfaces;

import com.belsalor.common.http.HttpCallback;

public interface VideoScrollDataHelper {
    void loadData(int p, HttpCallback callback);
}
