/*
 * The two entry points differ only in the ad id passed to AdSdk. The dialog is dismissed when the
 * ad closes or reports an error, not when the reward is granted. A reward calls adWatchEnd: on
 * code 0 the plain String "five" is posted on the default EventBus, and any other code toasts the
 * server's msg.
 */
package com.belsalor.video.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.belsalor.common.http.HttpCallback;
import com.belsalor.common.utils.ToastUtil;
import com.belsalor.video.http.VideoHttpUtil;
import com.mob.adsdk.AdSdk;

import org.greenrobot.eventbus.EventBus;

/** Reward videos behind a loading dialog; a reward is reported as a finished round. */
public class OpenSetGGUtils {
    public static void showRewardVideo(Context context, Dialog dialog) {
        show(context, dialog, "rv2");
    }

    public static void showVideoReward(Context context, Dialog dialog) {
        show(context, dialog, "rv3");
    }

    private static void show(Context context, Dialog dialog, String adId) {
        // context must be an Activity, because it is cast for this call.
        AdSdk.getInstance().loadRewardVideoAd((Activity) context, adId, false, new AdSdk.RewardVideoAdListener() {
            @Override
            public void onReward(String adId) {
                VideoHttpUtil.adWatchEnd(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            EventBus.getDefault().post("five");
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }

            @Override
            public void onAdClose(String adId) {
                dialog.dismiss();
            }

            @Override
            public void onError(String adId, int code, String message) {
                dialog.dismiss();
            }
        });
    }
}
