/*
 * Keeps the student profile tab's views as final fields, so the tab's code reaches each by name
 * instead of by lookup. The constructor takes all 30 views positionally and stores each in the
 * field of the same name; nothing is created, checked or changed there. getRoot returns the
 * NestedScrollView root.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.HorizontalProgressBarView;

/**
 * The student's 我的 tab: the user block, the current course with its progress, the call row, the menu and settings.
 */
public final class MineCourseBinding implements ViewBinding {
    public final NestedScrollView rootView;
    /**
     * Five ConstraintLayouts, from userLayout to courseLayout, are passed next to each other, so
     * any two can be swapped without a compile error.
     */
    public final ConstraintLayout userLayout;
    public final ConstraintLayout callLayout;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout noCourseLayout;
    public final ConstraintLayout courseLayout;
    /**
     * line and lineView are two plain View fields taken far apart in the parameter list, seventh
     * and twenty-ninth; they are separate arguments, not aliases.
     */
    public final View line;
    /**
     * Seven AppCompatImageViews follow line, from courseCover to settingImage, in the order the
     * constructor takes them.
     */
    public final AppCompatImageView courseCover;
    public final AppCompatImageView emptyImage;
    public final AppCompatImageView callIcon;
    public final AppCompatImageView callArrow;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView userHeadImage;
    public final AppCompatImageView settingImage;
    public final RecyclerView menuRecycler;
    /**
     * Thirteen AppCompatTextViews run from addressText to mineCourseText. userNameText and
     * nameText are distinct fields, the 17th and 23rd arguments, so text meant for one lands in
     * the other if positions slip.
     */
    public final AppCompatTextView addressText;
    public final AppCompatTextView userNameText;
    public final AppCompatTextView courseTitleText;
    public final AppCompatTextView courseDetailText;
    public final AppCompatTextView courseNameText;
    public final AppCompatTextView accountText;
    public final AppCompatTextView courseProgressText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView callText;
    public final AppCompatTextView callPhoneText;
    public final AppCompatTextView menuTitleText;
    public final AppCompatTextView menuHintText;
    public final AppCompatTextView mineCourseText;
    public final View lineView;
    /**
     * HorizontalProgressBarView is a project view type and comes last, after lineView; it keeps
     * its own type so callers need no cast.
     */
    public final HorizontalProgressBarView courseProgressBar;

    public MineCourseBinding(NestedScrollView rootView, ConstraintLayout userLayout, ConstraintLayout callLayout, ConstraintLayout firstLayout, ConstraintLayout noCourseLayout, ConstraintLayout courseLayout, View line, AppCompatImageView courseCover, AppCompatImageView emptyImage, AppCompatImageView callIcon, AppCompatImageView callArrow, AppCompatImageView menuIcon, AppCompatImageView userHeadImage, AppCompatImageView settingImage, RecyclerView menuRecycler, AppCompatTextView addressText, AppCompatTextView userNameText, AppCompatTextView courseTitleText, AppCompatTextView courseDetailText, AppCompatTextView courseNameText, AppCompatTextView accountText, AppCompatTextView courseProgressText, AppCompatTextView nameText, AppCompatTextView callText, AppCompatTextView callPhoneText, AppCompatTextView menuTitleText, AppCompatTextView menuHintText, AppCompatTextView mineCourseText, View lineView, HorizontalProgressBarView courseProgressBar) {
        this.rootView = rootView;
        this.userLayout = userLayout;
        this.callLayout = callLayout;
        this.firstLayout = firstLayout;
        this.noCourseLayout = noCourseLayout;
        this.courseLayout = courseLayout;
        this.line = line;
        this.courseCover = courseCover;
        this.emptyImage = emptyImage;
        this.callIcon = callIcon;
        this.callArrow = callArrow;
        this.menuIcon = menuIcon;
        this.userHeadImage = userHeadImage;
        this.settingImage = settingImage;
        this.menuRecycler = menuRecycler;
        this.addressText = addressText;
        this.userNameText = userNameText;
        this.courseTitleText = courseTitleText;
        this.courseDetailText = courseDetailText;
        this.courseNameText = courseNameText;
        this.accountText = accountText;
        this.courseProgressText = courseProgressText;
        this.nameText = nameText;
        this.callText = callText;
        this.callPhoneText = callPhoneText;
        this.menuTitleText = menuTitleText;
        this.menuHintText = menuHintText;
        this.mineCourseText = mineCourseText;
        this.lineView = lineView;
        this.courseProgressBar = courseProgressBar;
    }

    /**
     * Returns the stored NestedScrollView on every call rather than building a view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
