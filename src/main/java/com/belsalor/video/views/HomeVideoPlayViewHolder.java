package com.belsalor.video.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belsalor.video.bean.VideoBean;

/**
 * One page of the feed.
 */
public class HomeVideoPlayViewHolder extends RecyclerView.ViewHolder {
    protected VideoBean mVideoBean;

    public HomeVideoPlayViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(VideoBean bean) {
        mVideoBean = bean;
        refresh();
    }

    /**
     * Shows the bean's changed values.
     */
    public void refresh() {
    }

    public VideoBean getVideoBean() {
        return mVideoBean;
    }

    public void addVideoView(View view) {
    }

    public View getView() {
        return itemView;
    }
}
