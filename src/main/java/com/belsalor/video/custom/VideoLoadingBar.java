/*
 * setLoading(true) shows the bar at full alpha with an endless 600 ms horizontal scale from 0 to 1
 * about the centre. setLoading(false), like endLoading, clears the animation and hides the bar
 * through alpha 0, so it still keeps its layout space.
 */
package com.belsalor.video.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** A thin bar that stretches out from its center again and again while a video buffers. */
public class VideoLoadingBar extends View {
    public VideoLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(600);
            animation.setRepeatCount(Animation.INFINITE);
            startAnimation(animation);
            setAlpha(1);
        } else {
            endLoading();
        }
    }

    public void endLoading() {
        clearAnimation();
        setAlpha(0);
    }
}
