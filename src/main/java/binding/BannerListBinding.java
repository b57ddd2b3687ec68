/*
 * Holds the views of a scrolling screen with a banner, a list and a divider under a
 * NestedScrollView root, and getRoot hands that root back.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class BannerListBinding implements ViewBinding {
    public final Banner banner;
    public final View divider;
    public final NestedScrollView rootView;
    public final RecyclerView recycler;

    /**
     * Each field takes its matching argument: banner from banner, recycler from recycler and
     * divider from dividerView, while rootView keeps the first argument, which getRoot returns.
     */
    public BannerListBinding(NestedScrollView rootView, Banner banner, EditText searchEdit, FrameLayout contentLayout, FrameLayout topLayout, NestedScrollView scrollView, RecyclerView recycler, RelativeLayout titleLayout, TextView titleText, View dividerView) {
        this.rootView = rootView;
        this.banner = banner;
        this.recycler = recycler;
        this.divider = dividerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
