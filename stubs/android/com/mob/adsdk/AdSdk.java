package com.mob.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK, which no registry serves; it reaches no ad network. A reward video calls
 * its listener in a real one's order; draw ads render a plain labelled block.
 */
public class AdSdk {
    private static final AdSdk sInstance = new AdSdk();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mFill = true;

    public static AdSdk getInstance() {
        return sInstance;
    }

    public void setFill(boolean fill) {
        mFill = fill;
    }

    /**
     * Ignores activity and volumeOn and shows no video: one main-thread post fires load through
     * close back to back, so the reward comes at once rather than after viewing.
     */
    public void loadRewardVideoAd(Activity activity, String adId, boolean volumeOn, RewardVideoAdListener listener) {
        mHandler.post(() -> {
            if (!mFill) {
                listener.onError(adId, 204, "no fill");
                return;
            }
            listener.onAdLoad(adId);
            listener.onVideoCached(adId);
            listener.onAdShow(adId);
            listener.onVideoComplete(adId);
            listener.onReward(adId);
            listener.onAdClose(adId);
        });
    }

    public void loadDrawVideoAd(Activity activity, String adId, int count, DrawVideoAdListener listener) {
        mHandler.post(() -> {
            List<DrawVideoAd> ads = new ArrayList<>();
            for (int i = 0; mFill && i < count; i++) {
                ads.add(new DrawVideoAd(adId));
            }
            listener.onAdLoad(ads);
        });
    }

    public static class DrawVideoAd {
        private final String mAdId;
        private ViewGroup mContainer;

        DrawVideoAd(String adId) {
            mAdId = adId;
        }

        /**
         * A grey label stands in for the video, and no show, click or playback callback ever
         * fires.
         */
        public void render(View view) {
            mContainer = (ViewGroup) view;
            TextView block = new TextView(view.getContext());
            block.setText("AD " + mAdId);
            block.setBackgroundColor(0xFF444444);
            block.setGravity(Gravity.CENTER);
            mContainer.removeAllViews();
            mContainer.addView(block, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public void destroy() {
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
        }
    }

    public interface RewardVideoAdListener {
        default void onAdLoad(String adId) {
        }

        default void onVideoCached(String adId) {
        }

        default void onAdShow(String adId) {
        }

        default void onAdClick(String adId) {
        }

        default void onVideoComplete(String adId) {
        }

        default void onReward(String adId) {
        }

        default void onAdClose(String adId) {
        }

        default void onError(String adId, int code, String message) {
        }
    }

    public interface DrawVideoAdListener {
        void onAdLoad(List<DrawVideoAd> ads);

        void onAdShow(String adId);

        void onAdClick(String adId);

        void onVideoStart(String adId);

        void onVideoPause(String adId);

        void onVideoResume(String adId);

        void onVideoComplete(String adId);

        void onError(String adId, int code, String message);
    }
}
