/*
 * Holds the views of a screen with an app bar, a video player, tabs and a pager under a
 * RelativeLayout root. The constructor stores most arguments twice, under a generic field and
 * under a second name, so both sets of fields point at the same views.
 */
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
     * These pairs share one argument: toolbarBinding and headerBinding, back and avatar, quesList
     * and logo, toTop and image, header and innerLayout, buy and titleText, viewPager and pager,
     * and videoPlayer and video.
     */
    public MainLayoutBinding(RelativeLayout rootView, AppBarLayout appBar, LandLayoutVideo video, CourseInfoBinding headerBinding, IncludedHeaderBinding contentBinding, AppCompatImageView avatar, ImageView logo, ImageView image, RelativeLayout innerLayout, SlidingTabLayout tabs, TextView titleText, NoScrollViewPager pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.video = video;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.avatar = avatar;
        this.logo = logo;
        this.image = image;
        this.innerLayout = innerLayout;
        this.tabs = tabs;
        this.titleText = titleText;
        this.pager = pager;
        this.toolbarBinding = headerBinding;
        this.back = avatar;
        this.quesList = logo;
        this.toTop = image;
        this.header = innerLayout;
        // buy is the TextView passed as titleText, so setting text through either field changes
        // the same view.
        this.buy = titleText;
        this.viewPager = pager;
        this.videoPlayer = video;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
    /**
     * avatar and logo are declared after getRoot, yet they are still final and assigned once in
     * the constructor above.
     */
    public final AppCompatImageView avatar;
    public final ImageView logo;
}
