/*
 * Builds the video service URLs and sends them through CommonHttpUtil.get, each under its own tag
 * so that cancel can drop that call's replies. Every URL carries the uid and token that
 * CommonAppConfig holds when the call is made, so setLoginInfo must run first or they go out as
 * "null".
 */
package com.belsalor.video.http;

import android.net.Uri;

import com.belsalor.common.CommonAppConfig;
import com.belsalor.common.http.CommonHttpUtil;
import com.belsalor.common.http.HttpCallback;

public class VideoHttpUtil {
    private static String url(String service) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        return CommonAppConfig.HOST + "/appapi/?service=" + service + "&uid=" + config.getUid() + "&token=" + config.getToken();
    }

    public static void getHomeVideoList(int p, HttpCallback callback) {
        CommonHttpUtil.get("getHomeVideoList", url("Video.getHomeVideo") + "&p=" + p, callback);
    }

    public static void adWatchEnd(HttpCallback callback) {
        CommonHttpUtil.get("adWatchEnd", url("Video.adWatchEnd"), callback);
    }

    public static void videoWatchStart(String videoId, String adId, String type) {
        // No callback is passed, so the reply is discarded when it arrives.
        CommonHttpUtil.get("videoWatchStart", url("Video.videoWatchStart") + "&videoid=" + videoId + "&adid=" + adId + "&type=" + type, null);
    }

    /** The reply's info holds the video's new commentNum. */
    public static void setComment(String toUid, String videoId, String content, String commentId, HttpCallback callback) {
        // Only content is URL-encoded; the ids are inserted as they are.
        CommonHttpUtil.get("setComment", url("Video.setComment") + "&touid=" + toUid + "&videoid=" + videoId
                + "&commentid=" + commentId + "&content=" + Uri.encode(content), callback);
    }

    public static void cancel(String tag) {
        CommonHttpUtil.cancel(tag);
    }
}
