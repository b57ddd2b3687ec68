/*
 * Draws a half-circle gauge from three pieces of state: max, progress and a line of text. Each
 * setter clamps or normalises its value and calls invalidate(). onDraw then works out the arc's
 * size and place from the view's current width and height every time it draws. setProgress clamps
 * against the max in force at that moment, so set max first.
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
 * A half-circle gauge: a grey arc with a blue part for progress/max, the percentage in the middle
 * and a line of text (the topic totals) under it.
 */
public class SemicircleView extends View {

    /**
     * The track's stroke width also drives the geometry in onDraw: it is subtracted from the
     * radius and used as the top margin.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Never below 1 once setMax has run, so the divisions in onDraw never divide by zero.
     */
    private int max = 100;
    private int progress = 0;
    private String totalTopic = "";

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are in dp and scaled to pixels; at density 3 the 10dp stroke is 30px.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(10 * density);
        trackPaint.setColor(Color.parseColor("#FFE5E5E5"));
        // Copies the style, cap and width of the track so both arcs line up exactly; it must come
        // after the track is set up and before the colour is overridden.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#FF2F6FE4"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(28 * density);
        valuePaint.setColor(Color.parseColor("#FF222222"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * density);
        textPaint.setColor(Color.parseColor("#FF666666"));
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Keeps progress in 0..max; with max 50, a progress of 70 becomes 50 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setTotalTopic(String totalTopic) {
        this.totalTopic = totalTopic == null ? "" : totalTopic;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        // The radius must fit half the width and three quarters of the height, less the stroke; a
        // 400x200px view with a 30px stroke gives min(200, 150) - 30 = 120.
        float radius = Math.min(getWidth() / 2f, getHeight() * 0.75f) - stroke;
        // A view too small to hold an arc draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        // Puts the top of the arc one stroke width below the view's top, so the stroke is not cut
        // off.
        float cy = stroke + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at 180 degrees (the left end) and sweeps 180 degrees clockwise over the top to
        // the right end.
        canvas.drawArc(oval, 180f, 180f, false, trackPaint);
        // The sweep is proportional to progress; 30 of a max of 120 gives 45 degrees.
        canvas.drawArc(oval, 180f, 180f * progress / max, false, progressPaint);
        // Integer division truncates the percentage: 1 of 3 shows "33%".
        canvas.drawText(progress * 100 / max + "%", cx, cy - radius / 4f, valuePaint);
        canvas.drawText(totalTopic, cx, cy + textPaint.getTextSize(), textPaint);
    }
}
