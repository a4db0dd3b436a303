/*
 * Single callback invoked when loading stops.
 */
package com.belsalor.video.interfaces;

public interface ViewLoadingListener {
    void onStopLoad();
}
