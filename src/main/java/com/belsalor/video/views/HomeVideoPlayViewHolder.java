/*
 * Base holder for one feed page. setData stores the bean and then calls refresh. Both refresh and
 * addVideoView do nothing here, so each subclass decides what its page draws and whether it takes
 * the player.
 */
package com.belsalor.video.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belsalor.video.bean.VideoBean;

public class HomeVideoPlayViewHolder extends RecyclerView.ViewHolder {
    protected VideoBean mVideoBean;

    public HomeVideoPlayViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(VideoBean bean) {
        mVideoBean = bean;
        refresh();
    }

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
