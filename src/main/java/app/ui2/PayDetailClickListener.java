/*
 * Handles the buttons of the payment result screen, with mode choosing the action. Mode 0 only
 * closes the screen. Mode 1 closes the order screen and any open course detail screen, then routes
 * to the student main page. Every other mode closes the same two screens and reopens course detail
 * for the course id stored under "courseId". Each branch finishes this screen last, after routing.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.utils.AppUtils;

import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.ActivityManager;
import com.college.examination.phone.student.activity.CourseDetailActivity;
import com.college.examination.phone.student.activity.OrderActivity;
import com.college.examination.phone.student.activity.PayDetailActivity;

public final class PayDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final PayDetailActivity activity;

    public PayDetailClickListener(PayDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // Close the order and course pages, then go back to the main page
                ActivityManager.getInstance().finishActivity(OrderActivity.class);
                // The lookup can find no open detail screen, which is why the result is
                // null-checked before it is finished.
                Activity detailActivity = ActivityManager.getInstance().getActivity(CourseDetailActivity.class);
                if (detailActivity != null) {
                    ActivityManager.getInstance().finishActivity(detailActivity);
                }
                // Routing comes before finish, so the main page is requested before this screen
                // goes away.
                ARouterManager.startActivity("/activity/student_main");
                activity.finish();
                return;
            }
            // The old detail screen is closed first, so the reopened one replaces it rather than
            // stacking on top of it.
            default: {
                // Reopen the course detail page for the stored course
                Activity detailActivity = ActivityManager.getInstance().getActivity(CourseDetailActivity.class);
                if (detailActivity != null) {
                    ActivityManager.getInstance().finishActivity(detailActivity);
                }
                ActivityManager.getInstance().finishActivity(OrderActivity.class);
                Bundle bundle = new Bundle();
                AppUtils.getInstance();
                // The id comes from stored app values, not from this screen, so it is whatever was
                // last saved under "courseId".
                bundle.putLong("courseId", AppUtils.getLong("courseId"));
                ARouterManager.startActivity("/activity/detail", bundle);
                activity.finish();
                return;
            }
        }
    }
}
