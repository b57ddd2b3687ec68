package com.college.examination.phone.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows: the selected row sits in the middle between two lines, the others fade
 * above and below it. Dragging up or down moves the selection a row at a time and tells the
 * listener. An item shows its picker text when it has one, else its toString().
 */
public class WheelView extends View {

    /** Told the position of the row that became selected. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> texts = new ArrayList<>();
    private int selected;
    private float downY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(17 * density);
        selectedPaint.setColor(Color.parseColor("#FF222222"));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.parseColor("#FFAAAAAA"));
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    /** Shows the items and selects the one at position (kept within the list). */
    public void setItems(List<?> items, int position) {
        texts.clear();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        selected = texts.isEmpty() ? 0 : Math.max(0, Math.min(position, texts.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    /** Selects the row at position and tells the listener when it changed. */
    public void setSelectedPosition(int position) {
        if (texts.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(position, texts.size() - 1));
        if (target != selected) {
            selected = target;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(selected);
            }
        }
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - row / 2f, getWidth(), middle - row / 2f, linePaint);
        canvas.drawLine(0, middle + row / 2f, getWidth(), middle + row / 2f, linePaint);
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= texts.size()) {
                continue;
            }
            Paint paint = offset == 0 ? selectedPaint : normalPaint;
            float baseline = middle + offset * row - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(texts.get(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = (int) ((downY - event.getY()) / Math.max(1f, rowHeight()));
                if (rows != 0) {
                    setSelectedPosition(selected + rows);
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // a tap on a row above or below the middle selects that row
                if (Math.abs(event.getY() - downY) < rowHeight() / 4f) {
                    int tapped = (int) Math.floor((event.getY() - getHeight() / 2f) / rowHeight() + 0.5f);
                    setSelectedPosition(selected + tapped);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
