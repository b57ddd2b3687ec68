/*
 * Drives the course tab of the student home screen under Robolectric against the inherited server.
 * It covers the classification tabs with their paged lists, the keyword search shared between
 * tabs, province filters on the search bar and in each list, and a row's buy button with its order
 * dialog. Screens are reached through CourseScreens, which signs in and waits until both
 * classification tabs exist. Each asynchronous change is awaited with waitFor before it is
 * asserted.
 */
package com.college.examination.phone.course;

import com.college.examination.phone.AppTest;
import static com.college.examination.phone.Driver.lastToast;
import static com.college.examination.phone.Driver.waitFor;
import static com.college.examination.phone.course.CourseScreens.list;
import static com.college.examination.phone.course.CourseScreens.names;
import static com.college.examination.phone.course.CourseScreens.openCourseTab;
import static com.college.examination.phone.course.CourseScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.Driver;
import com.college.examination.phone.R;
import com.college.examination.phone.student.activity.CourseDetailActivity;
import com.college.examination.phone.student.activity.StudentMainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import app.exam.ui.CourseListFragment;
import app.exam.ui.CourseSearchFragment;
import app.utils.AppUtils;
import binding.DialogCourseOrderBinding;
import binding.FilterPopupBinding;
import binding.SearchTabBinding;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest extends AppTest {

    private static void enter(CourseSearchFragment search, String text) {
        EditText input = ((SearchTabBinding) search.binding).input;
        input.requestFocus();
        shadowOf(search.getActivity()).setCurrentFocus(input); // Robolectric's activity keeps its focus apart
        // Setting the text alone does not search; the Enter key event below submits it.
        input.setText(text);
        // Only the key-up of Enter is dispatched, on the input that now holds focus.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void courseTabShowsOneListPerClassificationPagedToTheLast() throws Exception {
        CourseSearchFragment search = openCourseTab(server);
        // The classification list is cached in app settings and includes the second tab's
        // classification.
        assertTrue(AppUtils.getString("courseClassifyList").contains("申论"));
        CourseListFragment first = list(search, 0);
        // The first page holds 10 courses; one load-more adds the last course, giving 11.
        assertEquals(10, first.courseAdapter.getData().size());
        assertTrue(names(first).startsWith("行测高分技巧精讲 行测数量关系免费课"));
        SmartRefreshLayout refresh = ((FilterPopupBinding) first.binding).refreshLayout;
        first.onLoadMore(refresh);
        waitFor(() -> first.courseAdapter.getData().size() == 11);
        first.onLoadMore(refresh); // the last page: nothing more is asked
        // The second load-more asks nothing more, so pageIndex stays at 2.
        assertEquals(2, first.pageIndex);
        // Refresh goes back to a first page of 10.
        first.onRefresh(refresh);
        waitFor(() -> first.courseAdapter.getData().size() == 10);
    }

    @Test
    public void keywordSearchesTheShownTabAndTheOtherTabPicksItUp() throws Exception {
        CourseSearchFragment search = openCourseTab(server);
        CourseListFragment first = list(search, 0);
        enter(search, "");
        // An empty keyword only shows a prompt toast.
        assertEquals("请先输入!", lastToast());
        enter(search, "真题");
        waitFor(() -> names(first).equals("行测真题串讲"));
        // The keyword is kept in app settings, where the other tab picks it up when it is shown.
        assertEquals("真题", AppUtils.getString("searchContent"));
        ((SearchTabBinding) search.binding).input.setText("");
        // Clearing the text, without Enter, brings back the unfiltered first page.
        waitFor(() -> first.courseAdapter.getData().size() == 10);

        enter(search, "小题");
        // No course of the first tab matches this keyword, so its list empties; the second tab
        // shows its own match, and currentTab follows the pager.
        waitFor(() -> first.courseAdapter.getData().isEmpty());
        ((SearchTabBinding) search.binding).pager.setCurrentItem(1);
        CourseListFragment second = list(search, 1);
        waitFor(() -> names(second).equals("申论小题精练"));
        assertEquals(1, search.currentTab);
    }

    @Test
    public void provincePickInTheListSearchesThatProvince() throws Exception {
        CourseSearchFragment search = openCourseTab(server);
        TextView bar = ((SearchTabBinding) search.binding).firstText;
        assertEquals("全国", bar.getText().toString());
        bar.performClick();
        assertTrue(search.provincePopup.isShowing());
        RecyclerView barList = (RecyclerView) search.provincePopup.getContentView();
        tap(barList, 2, 0);
        // The bar's pick changes only the bar's text; the list's own label below still shows the
        // unfiltered list.
        assertEquals("上海", bar.getText().toString());

        CourseListFragment first = list(search, 0);
        TextView label = ((FilterPopupBinding) first.binding).provinceView;
        assertEquals("全国", label.getText().toString()); // the unfiltered list
        // The list is at 11 courses after load-more; picking row 2 in its own popup narrows it to
        // three names, and row 0 brings back a first page of 10.
        first.onLoadMore(((FilterPopupBinding) first.binding).refreshLayout);
        waitFor(() -> first.courseAdapter.getData().size() == 11);
        label.performClick();
        assertTrue(first.provincePopup.isShowing());
        tap((RecyclerView) first.provincePopup.getContentView(), 2, 0);
        waitFor(() -> names(first).equals("行测数量关系免费课 行测选词填空 行测片段阅读"));
        assertEquals("上海", label.getText().toString());
        tap((RecyclerView) first.provincePopup.getContentView(), 0, 0);
        waitFor(() -> first.courseAdapter.getData().size() == 10); // 全国 filters nothing
        assertEquals("全国", label.getText().toString());
    }

    @Test
    public void buyButtonOrdersACourseNotHeldAndOpensOneHeld() throws Exception {
        CourseListFragment first = list(openCourseTab(server), 0);
        RecyclerView rows = ((FilterPopupBinding) first.binding).recyclerView;
        // The button of row 1, a course not held, opens the order dialog and stores that course's
        // id, 3, in settings.
        tap(rows, 1, 2131362547);
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order.isShowing());
        assertEquals("行测数量关系免费课", ((TextView) order.findViewById(2131362574)).getText().toString());
        assertEquals(3L, (long) AppUtils.getLong("courseId"));

        // Row 0 is a course the student holds, so its button starts the detail for course 1
        // instead.
        tap(rows, 0, 2131362547);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1L, started.getExtras().getLong("courseId"));
    }

    @Test
    public void provinceBarTappedBeforeTheProvincesArriveOpensOnceTheyHave() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        // The tab is found by being resumed, because its classification tabs cannot load while the
        // server is held.
        Supplier<CourseSearchFragment> tab = () -> (CourseSearchFragment) home.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CourseSearchFragment && f.isResumed()).findFirst().orElse(null);
        synchronized (server) { // the stand-in answers no request while its lock is held
            ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(0).performClick();
            waitFor(() -> tab.get() != null);
            ((SearchTabBinding) tab.get().binding).firstText.performClick();
        }
        CourseSearchFragment search = CourseScreens.shownCourseTab(home);
        waitFor(() -> search.provincePopup != null);
        ((SearchTabBinding) search.binding).firstText.performClick();
        assertTrue(search.provincePopup.isShowing());
    }

    @Test
    public void orderDialogReboundToAnotherCourseSelectsOnlyItsExamType() throws Exception {
        CourseListFragment first = list(openCourseTab(server), 0);
        RecyclerView rows = ((FilterPopupBinding) first.binding).recyclerView;
        tap(rows, 1, 2131362547); // 国考
        RecyclerView types = ((DialogCourseOrderBinding) first.purchaseDialog.binding).rvExamType;
        // Two exam types are listed, and only the first is selected for row 1's course.
        waitFor(() -> types.getChildCount() == 2 && types.getChildAt(0).isSelected() && !types.getChildAt(1).isSelected());
        tap(rows, 2, 2131362547); // 省考, in the same dialog
        // Runs queued main-looper work, so the dialog's rebinding to row 2's course has redrawn
        // the items before their selection is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the new course's type is selected; the earlier selection is cleared.
        assertFalse(types.getChildAt(0).isSelected());
        assertTrue(types.getChildAt(1).isSelected());
    }
}
