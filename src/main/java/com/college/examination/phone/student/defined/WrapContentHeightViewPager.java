/*
 * A ViewPager that sets its height to that of its tallest attached page, and decides on each touch
 * move whether its parent may intercept the gesture. A mostly vertical drag, or a horizontal drag
 * beyond the first or last page, is left to the parent. A horizontal drag that can still change
 * page stays here. The one-argument setCurrentItem uses the smoothScroll flag.
 */
package com.college.examination.phone.student.defined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Where the current gesture went down. Moves are compared against this point, so the test uses
     * the total distance travelled since ACTION_DOWN.
     */
    public int lastTouchX = 0, lastTouchY = 0;

    /**
     * Passed on by the one-argument setCurrentItem. It is false by default, so page changes jump
     * without animation.
     */
    public boolean smoothScroll = false;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();

                break;

            case MotionEvent.ACTION_MOVE: {

                int x = (int) ev.getX();
                int y = (int) ev.getY();

                // When the horizontal and vertical distances are equal, the drag counts as
                // horizontal.
                if (Math.abs(x - lastTouchX) < Math.abs(y - lastTouchY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // A leftward drag (x decreasing) heads to the next page, so the parent gets
                    // the gesture only on the last page.
                    if (x - lastTouchX < 0) {
                        if (getCurrentItem() == getAdapter().getCount() - 1) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (getCurrentItem() < getAdapter().getCount() - 1) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        // A rightward drag, or no horizontal movement at all, heads to the
                        // previous page, so the parent gets it only on page 0.
                        if (getCurrentItem() == 0) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (getCurrentItem() > 0) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                }
                break;

            }
        }
        // Every event still reaches ViewPager's own handling, whatever was requested of the
        // parent.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lays out the pages. Each child is then measured again with an unspecified
        // height to get its natural height, and the largest becomes an exact height for a second
        // pass. With no attached pages the height is 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;//在得到所有item最大的高度时，将之存储在height变量中
        //下面的循环是为了将所有的item加入并找到最大高度
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > height) height = childHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScrollable(boolean scrollable) {
    }
}
