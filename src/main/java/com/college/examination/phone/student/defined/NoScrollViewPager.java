package com.college.examination.phone.student.defined;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change by swiping only when paging is on (setScrollable(true)) and
 * swiping isn't disabled; otherwise only setCurrentItem changes them. smoothScroll says whether
 * setCurrentItem animates.
 */
public class NoScrollViewPager extends ViewPager {

    /** Swiping between pages is allowed. */
    public boolean pagingEnabled = false;

    /** Swiping is off whatever pagingEnabled says. */
    public boolean scrollDisabled = false;

    /** setCurrentItem(int) scrolls smoothly to the page instead of jumping. */
    public boolean smoothScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        pagingEnabled = scrollable;
        scrollDisabled = !scrollable;
    }

    private boolean canSwipe() {
        return pagingEnabled && !scrollDisabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }
}
