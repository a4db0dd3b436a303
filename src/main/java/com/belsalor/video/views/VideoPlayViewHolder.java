/*
 * Wraps the platform VideoView that plays feed videos and turns its MediaPlayer callbacks into
 * ActionListener calls. The listeners registered in init call mActionListener and
 * mViewLoadingListener directly, so both setters must run before playback starts. A tap on the
 * content view toggles play and pause. A finished video starts again at once and is reported as a
 * replay.
 */
package com.belsalor.video.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.belsalor.video.R;
import com.belsalor.video.bean.VideoBean;
import com.belsalor.video.interfaces.ViewLoadingListener;

public class VideoPlayViewHolder extends AbsMainHomeVideoViewHolder {
    private VideoView mVideoView;
    private ActionListener mActionListener;
    private ViewLoadingListener mViewLoadingListener;

    public VideoPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_play;
    }

    @Override
    public void init() {
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setOnPreparedListener(mp -> mActionListener.onPlayBegin());
        // Buffering start and end map to loading and begin. The first rendered frame also ends the
        // loading indicator. Returning false marks the info as not handled.
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mActionListener.onPlayLoading();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mActionListener.onPlayBegin();
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mActionListener.onFirstFrame();
                mViewLoadingListener.onStopLoad();
            }
            return false;
        });
        // The same source restarts on completion, so a video loops until stopPlay.
        mVideoView.setOnCompletionListener(mp -> {
            mVideoView.start();
            mActionListener.onReplay();
        });
        mContentView.setOnClickListener(v -> {
            // pause records whether the video was playing before the tap, so the listener gets
            // true exactly when this tap paused it.
            boolean pause = isPlaying();
            if (pause) {
                pausePlay();
            } else {
                resumePlay();
            }
            mActionListener.onPlayStateChanged(pause);
        });
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setViewLoadingListener(ViewLoadingListener viewLoadingListener) {
        mViewLoadingListener = viewLoadingListener;
    }

    public void startPlay(VideoBean bean) {
        mVideoView.setVideoPath(bean.getHref());
        mVideoView.start();
    }

    public void pausePlay() {
        mVideoView.pause();
    }

    public void resumePlay() {
        mVideoView.start();
    }

    public void stopPlay() {
        mVideoView.stopPlayback();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public void release() {
        stopPlay();
    }

    public interface ActionListener {
        void onPlayBegin();

        void onPlayLoading();

        void onFirstFrame();

        void onReplay();

        void onPlayStateChanged(boolean pause);
    }
}
