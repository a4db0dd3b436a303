/*
 * Binds one VideoBean to a video page: its title, its follow button and its like, comment and
 * share counts. It shows a Glide-loaded cover until playback reports its first frame, and it can
 * host the single player view that is moved from page to page. setData resets the cover to shown
 * and hides the pause icon and the gift line before loading the thumbnail, so a recycled holder
 * keeps nothing of the previous video. refresh can be called again on its own to redraw the texts
 * after the bean changes.
 */
package com.belsalor.video.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsalor.common.bean.LiveReceiveGiftBean;
import com.belsalor.video.R;
import com.belsalor.video.bean.VideoBean;
import com.bumptech.glide.Glide;

/** A video page: the cover until the first frame, the video's texts and counts, the pause icon. */
public class HomeVideoPlayWrapViewHolder extends HomeVideoPlayViewHolder {
    private final ViewGroup mContainer;
    private final ImageView mCover;
    private final View mBtnPlay;
    private final TextView mTitle, mFollow, mCounts, mGift;

    public HomeVideoPlayWrapViewHolder(View itemView) {
        super(itemView);
        mContainer = itemView.findViewById(R.id.video_container);
        mCover = itemView.findViewById(R.id.cover);
        mBtnPlay = itemView.findViewById(R.id.btn_play);
        mTitle = itemView.findViewById(R.id.title);
        mFollow = itemView.findViewById(R.id.follow);
        mCounts = itemView.findViewById(R.id.counts);
        mGift = itemView.findViewById(R.id.gift);
    }

    @Override
    public void setData(VideoBean bean) {
        // super.setData stores the bean and calls refresh, so the texts are set before the cover
        // and icons are reset below.
        super.setData(bean);
        mCover.setVisibility(View.VISIBLE);
        onPlayStateChanged(false);
        mGift.setVisibility(View.GONE);
        Glide.with(mCover).load(bean.getThumb()).into(mCover);
    }

    @Override
    public void refresh() {
        mTitle.setText(mVideoBean.getTitle());
        // An attent of 1 hides the follow button; any other value shows it.
        mFollow.setVisibility(mVideoBean.getAttent() == 1 ? View.GONE : View.VISIBLE);
        // The heart is filled only when like is 1. For example, like 0 with 10 likes, 3 comments
        // and 1 share gives "♡ 10  💬 3  ↗ 1".
        mCounts.setText((mVideoBean.getLike() == 1 ? "♥ " : "♡ ") + mVideoBean.getLikeNum() + "  💬 "
                + mVideoBean.getCommentNum() + "  ↗ " + mVideoBean.getShareNum());
    }

    /** Moves the shared player view, from whichever page holds it, under this page's cover. */
    @Override
    public void addVideoView(View view) {
        // The view must leave its old parent first, because ViewGroup.addView throws for a child
        // that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        mContainer.addView(view);
    }

    public void onPlayBegin() {
        onPlayStateChanged(false);
    }

    public void onPlayLoading() {
        onPlayStateChanged(false);
    }

    public void onFirstFrame() {
        mCover.setVisibility(View.GONE);
    }

    /**
     * pause true shows the play icon. Begin, loading and setData all pass false, which hides it.
     */
    public void onPlayStateChanged(boolean pause) {
        mBtnPlay.setVisibility(pause ? View.VISIBLE : View.GONE);
    }

    public void showGiftMessage(LiveReceiveGiftBean bean) {
        mGift.setText(bean.getUserNiceName() + " 🎁 " + bean.getGiftName());
        mGift.setVisibility(View.VISIBLE);
    }
}
