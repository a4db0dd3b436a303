/*
 * Spins the view about its centre: start runs an endless full turn every 800 ms, replacing any
 * running animation, and stop clears it, leaving the view at rest.
 */
package com.belsalor.video.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class LoadingView extends View {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        startAnimation(animation);
    }

    public void stop() {
        clearAnimation();
    }
}
