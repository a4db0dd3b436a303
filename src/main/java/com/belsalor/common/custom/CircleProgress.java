/*
 * Draws a progress ring: an unfilled arc with an 8-pixel stroke and a resource color, which starts
 * at twelve o'clock and sweeps clockwise in proportion to current over maximum progress. Both
 * setters redraw at once.
 */
package com.belsalor.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belsalor.common.R;

public class CircleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxProgress = 100;
    private int mCurProgress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        mPaint.setColor(context.getResources().getColor(R.color.global));
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setCurProgress(int curProgress) {
        mCurProgress = curProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 4-pixel inset keeps the 8-pixel stroke, which is centred on the path, inside the
        // view. The sweep is 360 * cur / max in float, so cur 25 of max 100 gives 90 degrees, a
        // quarter ring from the top.
        canvas.drawArc(4, 4, getWidth() - 4, getHeight() - 4, -90, 360f * mCurProgress / mMaxProgress, false, mPaint);
    }
}
