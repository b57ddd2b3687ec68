/*
 * Keeps ServiceFragment.tabIndex on the page the user swipes to, so a search targets the visible
 * tab. It also blocks non-VIP users from swiping past the first page, the same way
 * ServiceFragment.onTabSelect does for tab taps.
 */
package app.exam.ui;

import androidx.viewpager.widget.ViewPager;

import binding.SearchTabBinding;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener{
    private final ServiceFragment owner;

    public TabPageChangeListener(ServiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recorded before the VIP check, so it is set even for a page that is then blocked.
        owner.tabIndex = position;
        if (position != 0 && owner.userInfo != null) {
            if (owner.userInfo.getVip() == 0) {
                ((SearchTabBinding) owner.binding).tabs.setCurrentTab(0);
                owner.showCallDialog();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
