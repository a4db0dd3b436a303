/*
 * A TextView subclass with no added behaviour; wherever a layout uses it, it acts exactly like a
 * TextView.
 */
package com.belsalor.video.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DouYinHeaderView extends TextView {
    public DouYinHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
