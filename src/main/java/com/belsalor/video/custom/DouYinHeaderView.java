package com.belsalor.video.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The header's sign-in entry, a plain clickable label.
 */
public class DouYinHeaderView extends TextView {
    public DouYinHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
