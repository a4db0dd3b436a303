package com.belsalor.video.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.belsalor.video.R;
import com.belsalor.video.bean.VideoBean;
import com.belsalor.video.interfaces.ViewLoadingOlistener;

/**
 * The one player of the feed, moved from page to page.
 */
public class VideoPlayViewHolder extends AbsMainHomeVideoViewHolder implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    private VideoView mVideoView;
    private ActionListener mActionListener;
    private ViewLoadingOlistener mViewLoadingOlistener;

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
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mContentView.setOnClickListener(this);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setViewLoadingOlistener(ViewLoadingOlistener viewLoadingOlistener) {
        mViewLoadingOlistener = viewLoadingOlistener;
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
        mActionListener = null;
        mViewLoadingOlistener = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mActionListener != null) {
            mActionListener.onPlayBegin();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mActionListener != null) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mActionListener.onPlayLoading();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mActionListener.onPlayBegin();
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mActionListener.onFirstFrame();
                if (mViewLoadingOlistener != null) {
                    mViewLoadingOlistener.onStopLoad();
                }
            }
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mVideoView.seekTo(0);
        mVideoView.start();
        if (mActionListener != null) {
            mActionListener.onReplay();
        }
    }

    @Override
    public void onClick(View v) {
        boolean pause = isPlaying();
        if (pause) {
            pausePlay();
        } else {
            resumePlay();
        }
        if (mActionListener != null) {
            mActionListener.onPlayStateChanged(pause);
        }
    }

    public interface ActionListener {
        void onPlayBegin();

        void onPlayLoading();

        void onFirstFrame();

        void onReplay();

        void onPlayStateChanged(boolean pause);
    }
}
