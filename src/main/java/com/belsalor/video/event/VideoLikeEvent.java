/*
 * Immutable message carrying a video's id, its isLike flag and its new like count, the three
 * values HomeVideoScrollAdapter.onLikeChanged takes.
 */
package com.belsalor.video.event;

public class VideoLikeEvent {
    private final String mVideoId;
    private final int mIsLike;
    private final String mLikeNum;

    public VideoLikeEvent(String videoId, int isLike, String likeNum) {
        mVideoId = videoId;
        mIsLike = isLike;
        mLikeNum = likeNum;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public String getLikeNum() {
        return mLikeNum;
    }
}
