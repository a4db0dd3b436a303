/*
 * Immutable message pairing a String video key with an int page.
 */
package com.belsalor.video.event;

public class VideoScrollPageEvent {
    private final String mVideoKey;
    private final int mPage;

    public VideoScrollPageEvent(String videoKey, int page) {
        mVideoKey = videoKey;
        mPage = page;
    }
}

