/*
 * Holds a RelativeLayout root and a CommonTabLayout for a tabbed screen, and getRoot returns the
 * root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public final class CommonTabBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CommonTabLayout tabs;



    /**
     * tabs is set from tabLayout, and the root passed here is the same view that getRoot later
     * returns.
     */
    public CommonTabBinding(RelativeLayout rootView, FrameLayout frameLayout, CommonTabLayout tabLayout, NoScrollViewPager noScrollViewPager) {
        this.rootView = rootView;
        this.tabs = tabLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
