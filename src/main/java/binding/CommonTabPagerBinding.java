/*
 * Holds a RelativeLayout root and the CommonTabLayout of a tab bar, and getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public final class CommonTabPagerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CommonTabLayout tabs;


    /**
     * tabs takes tabLayout, and rootView keeps the first argument, which getRoot hands back
     * unchanged.
     */
    public CommonTabPagerBinding(RelativeLayout rootView, FrameLayout frameLayout, CommonTabLayout tabLayout, NoScrollViewPager secondTabLayout) {
        this.rootView = rootView;
        this.tabs = tabLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
