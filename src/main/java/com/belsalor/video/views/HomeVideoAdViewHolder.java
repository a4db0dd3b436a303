/*
 * An ad page holder that adds nothing to the base, so only its item view matters.
 */
package com.belsalor.video.views;

import android.view.View;

/**
 * An ad page: its view is the container the draw video ad renders into.
 */
public class HomeVideoAdViewHolder extends HomeVideoPlayViewHolder {
    public HomeVideoAdViewHolder(View itemView) {
        super(itemView);
    }
}
