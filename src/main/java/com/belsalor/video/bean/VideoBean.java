/*
 * Data for one page of the home video feed, either a video or an ad. HomeVideoScrollAdapter
 * chooses the page kind from videoType. It edits like, likeNum, shareNum, commentNum and attent in
 * place when they change elsewhere, so every holder bound to this instance shows the new values on
 * refresh. The class defines no equals, so lists find an instance only by identity.
 */
package com.belsalor.video.bean;

import com.belsalor.common.bean.UserBean;
import com.mob.adsdk.AdSdk;

public class VideoBean {
    private String id;
    private String uid;
    private String title;
    private String thumb;
    private String href;
    /**
     * The counts are strings: they are shown as they are and replaced whole, never incremented
     * here.
     */
    private String likeNum;
    private String commentNum;
    private String shareNum;
    /**
     * like and attent are int flags that the adapter overwrites with the isLike and isAttention
     * values it receives.
     */
    private int like;
    private int attent;
    private UserBean userBean;
    /**
     * 1 for an ad page, which holds drawVideoAd; 0 for a video.
     */
    private int videoType;
    /**
     * The AdSdk ad object held by ad pages; video pages leave it null.
     */
    private AdSdk.DrawVideoAd drawVideoAd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getAttent() {
        return attent;
    }

    public void setAttent(int attent) {
        this.attent = attent;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public AdSdk.DrawVideoAd getDrawVideoAd() {
        return drawVideoAd;
    }

    public void setDrawVideoAd(AdSdk.DrawVideoAd drawVideoAd) {
        this.drawVideoAd = drawVideoAd;
    }
}
