/*
 * Binds a SlidingTabLayout and a WrapContentHeightViewPager under a ConstraintLayout root, and
 * getRoot returns the root.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class ViewPagerTabBinding implements ViewBinding {
    public final WrapContentHeightViewPager pager;
    public final ConstraintLayout rootView;
    public final SlidingTabLayout tabs;


    /**
     * tabs takes tabLayout and pager takes pager. Nothing in this class links the tabs to the
     * pager's pages.
     */
    public ViewPagerTabBinding(ConstraintLayout rootView, SlidingTabLayout tabLayout, WrapContentHeightViewPager pager) {
        this.rootView = rootView;
        this.tabs = tabLayout;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
