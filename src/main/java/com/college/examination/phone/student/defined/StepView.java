/*
 * Lays out dotCount evenly spaced dots on a horizontal line, labelled 5, 10, 15 and so on. A tap
 * selects the dot nearest in x. dotX serves both drawing and touch handling, so a tap always maps
 * onto the dots as they were drawn. The selected index is shared by onDraw, onTouchEvent and
 * getSelected. The listener hears about a tap only after the selection has been updated and
 * redrawn.
 */
package com.college.examination.phone.student.defined;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of numbered dots on a line; tapping a dot selects it and tells the listener its position
 * and label. The labels sit above the line, or below it with setTextBelowLine(true).
 */
public class StepView extends View {

    /** Told which dot was tapped: its position and its label. */
    public interface OnStepListener {
        void onItemClick(View view, int position, CharSequence text);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read once at construction; every dp value below is multiplied by it.
     */
    private final float density;
    private int dotCount = 2;
    private int selected = 0;
    private boolean textBelowLine = false;
    private OnStepListener listener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#FFE5E5E5"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * density);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = Math.max(1, dotCount);
        // Keeps the selection in range when the count shrinks: selected 4 with a new count of 3
        // becomes 2.
        selected = Math.min(selected, this.dotCount - 1);
        invalidate();
    }

    public void setTextBelowLine(boolean textBelowLine) {
        this.textBelowLine = textBelowLine;
        invalidate();
    }

    public void setOnItemClickListener(OnStepListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    private float dotX(int position) {
        float start = getPaddingLeft() + 16 * density;
        float end = getWidth() - getPaddingRight() - 16 * density;
        // Dots span from 16dp inside the left padding to 16dp inside the right; a single dot sits
        // midway. With start 50 and end 350 and five dots, position 2 falls at 200.
        return dotCount == 1 ? (start + end) / 2f : start + (end - start) * position / (dotCount - 1);
    }

    private String label(int position) {
        // The label is derived from the position alone: position 0 gives "5" and position 3 gives
        // "20".
        return String.valueOf((position + 1) * 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With labels below, the line sits at one third of the height, otherwise at two thirds,
        // leaving room for the text on the other side.
        float lineY = textBelowLine ? getHeight() / 3f : getHeight() * 2f / 3f;
        // Below the line, the baseline is one text height plus 8dp under it so the glyphs clear
        // the dots; above, it is 10dp over it.
        float textY = textBelowLine ? lineY + 8 * density + textPaint.getTextSize() : lineY - 10 * density;
        canvas.drawLine(dotX(0), lineY, dotX(dotCount - 1), lineY, linePaint);
        for (int i = 0; i < dotCount; i++) {
            // The selected dot and its label share one colour, and that dot is drawn larger (6dp
            // radius against 4dp).
            int color = Color.parseColor(i == selected ? "#FF2F6FE4" : "#FFBBBBBB");
            dotPaint.setColor(color);
            textPaint.setColor(color);
            canvas.drawCircle(dotX(i), lineY, (i == selected ? 6 : 4) * density, dotPaint);
            canvas.drawText(label(i), dotX(i), textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not clickable, taps change nothing and the default View handling
        // applies.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP selects a dot. The method still returns true for every action, so the
        // rest of the gesture keeps arriving.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            // Distance is measured along x only; on a tie the strict comparison keeps the lower
            // index.
            for (int i = 1; i < dotCount; i++) {
                if (Math.abs(event.getX() - dotX(i)) < Math.abs(event.getX() - dotX(nearest))) {
                    nearest = i;
                }
            }
            selected = nearest;
            invalidate();
            // Runs the standard click handling, including any OnClickListener, before the step
            // listener is told.
            performClick();
            if (listener != null) {
                listener.onItemClick(this, nearest, label(nearest));
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
