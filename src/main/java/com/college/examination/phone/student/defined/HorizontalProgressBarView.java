/*
 * Draws the bar from two rounded rectangles on each onDraw: the full track, then the same rect cut
 * down to progress/max of the width. setMax and setProgress clamp their values and invalidate, so
 * changes redraw. Call setMax before setProgress, since progress is clamped to the max in force
 * when it is set.
 */
package com.college.examination.phone.student.defined;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress bar with round ends: a grey track and a blue part for progress/max.
 */
public class HorizontalProgressBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress = 0;

    public HorizontalProgressBarView(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFE5E5E5"));
        progressPaint.setColor(Color.parseColor("#FF2F6FE4"));
    }

    public void setMax(int max) {
        // At least 1, so the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height makes each end a full semicircle.
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // Example: 200px of width, progress 30 and max 100 give right = left padding + 60.
            rect.right = getPaddingLeft() + width * progress / max;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
