package com.college.examination.phone.course;

import static com.college.examination.phone.Driver.waitFor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.Driver;
import com.college.examination.phone.R;
import com.college.examination.phone.student.activity.CourseDetailActivity;
import com.college.examination.phone.student.activity.StudentMainActivity;
import com.college.examination.phone.student.entity.CourseTypeEntity;
import com.flyco.tablayout.CommonTabLayout;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.exam.ui.CourseListFragment;
import binding.MainLayoutBinding;
import app.exam.ui.CourseSearchFragment;
import binding.FilterPopupBinding;
import stubs.server.ApiServer;

/** The course tab as a student reaches it, and taps on its lists. */
final class CourseScreens {

    private CourseScreens() {
    }

    /** Signs in, taps 课程 and waits for its classification tabs. */
    static CourseSearchFragment openCourseTab(ApiServer server) throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        return shownCourseTab(home);
    }

    /** The course tab of home once its classification tabs are shown. */
    static CourseSearchFragment shownCourseTab(StudentMainActivity home) throws InterruptedException {
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CourseSearchFragment && ((CourseSearchFragment) f).fragments.size() == 2));
        return (CourseSearchFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseSearchFragment).findFirst().get();
    }

    /** The list of a classification tab once it shows courses. */
    static CourseListFragment list(CourseSearchFragment search, int tab) throws InterruptedException {
        CourseListFragment list = (CourseListFragment) search.fragments.get(tab);
        waitFor(() -> list.courseAdapter != null && !list.courseAdapter.getData().isEmpty());
        return list;
    }

    static String names(CourseListFragment list) {
        StringBuilder out = new StringBuilder();
        for (Object item : list.courseAdapter.getData()) {
            out.append(((CourseTypeEntity.ListBean) item).getCourseName()).append(' ');
        }
        return out.toString().trim();
    }

    /** Taps a row of the list (childId 0) or a view inside it. */
    static void tap(RecyclerView rows, int position, int childId) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** Signs in and opens the detail of the course in the first tab's row, as a tap on it does. */
    static ActivityController<CourseDetailActivity> openDetail(ApiServer server, int row) throws Exception {
        CourseListFragment list = list(openCourseTab(server), 0);
        tap(((FilterPopupBinding) list.binding).recyclerView, row, 0);
        return startedDetail();
    }

    /** The course detail the app asked for last, once its course and tabs are shown. */
    static ActivityController<CourseDetailActivity> startedDetail() throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CourseDetailActivity> controller =
                Robolectric.buildActivity(CourseDetailActivity.class, started).setup();
        CourseDetailActivity detail = controller.get();
        waitFor(() -> detail.courseInfo != null && detail.fragments.size() == 2);
        return controller;
    }

    /** Taps the detail's tab (0 intro, 1 catalogue). */
    static void tapDetailTab(CourseDetailActivity detail, int tab) {
        ViewGroup strip = (ViewGroup) ((MainLayoutBinding) detail.binding).tabs.getChildAt(0);
        strip.getChildAt(tab).performClick();
    }
}
