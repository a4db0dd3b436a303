package com.belsalor.video.interfaces;

public interface ViewLoadingOlistener {
    void onStopLoad();
}
