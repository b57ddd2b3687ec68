/*
 * Binds a SegmentTabLayout under a LinearLayout root, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SegmentTabLayout;

public final class SegmentTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SegmentTabLayout tabs;



    /**
     * tabs takes tabLayout, and rootView takes the first argument, which getRoot returns.
     */
    public SegmentTabBinding(LinearLayout rootView, FrameLayout frameLayout, SegmentTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabs = tabLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
