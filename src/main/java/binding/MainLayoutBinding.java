package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.college.examination.phone.student.defined.video.LandLayoutVideo;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds an app bar, a video view, a tab strip with its pager and two nested bindings under a
 * RelativeLayout root.
 */
public final class MainLayoutBinding implements ViewBinding {
    public final IncludedHeaderBinding contentBinding;
    public final RelativeLayout rootView;
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final LandLayoutVideo video;
    public final CourseInfoBinding headerBinding;
    public final ImageView image;
    public final RelativeLayout innerLayout;
    public final SlidingTabLayout tabs;
    public final NoScrollViewPager pager;
    /** The names the course detail screen reads. */
    public final CourseInfoBinding toolbarBinding;
    public final AppCompatImageView back;
    public final ImageView quesList;
    public final ImageView toTop;
    public final RelativeLayout header;
    public final TextView buy;
    public final NoScrollViewPager viewPager;
    public final LandLayoutVideo videoPlayer;

    /**
     * avatar and logo are declared after getRoot, but as final fields they must still be assigned
     * here. Java checks this per constructor, whatever the declaration order.
     */
    public MainLayoutBinding(RelativeLayout rootView2, AppBarLayout appBar2, LandLayoutVideo video2, CourseInfoBinding headerBinding2, IncludedHeaderBinding contentBinding2, AppCompatImageView avatar2, ImageView logo2, ImageView image2, RelativeLayout innerLayout2, SlidingTabLayout tabs2, TextView titleText2, NoScrollViewPager pager2) {
        this.rootView = rootView2;
        this.appBar = appBar2;
        this.video = video2;
        this.headerBinding = headerBinding2;
        this.contentBinding = contentBinding2;
        this.avatar = avatar2;
        this.logo = logo2;
        this.image = image2;
        this.innerLayout = innerLayout2;
        this.tabs = tabs2;
        this.titleText = titleText2;
        this.pager = pager2;
        this.toolbarBinding = headerBinding2;
        this.back = avatar2;
        this.quesList = logo2;
        this.toTop = image2;
        this.header = innerLayout2;
        this.buy = titleText2;
        this.viewPager = pager2;
        this.videoPlayer = video2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
    public final AppCompatImageView avatar;
    public final ImageView logo;
}
