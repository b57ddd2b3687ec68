package app.exam.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps CourseSearchFragment.currentTab on the page shown, so a search goes to the visible tab.
 */
public class CourseTabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final CourseSearchFragment owner;

    public CourseTabPageChangeListener(CourseSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
