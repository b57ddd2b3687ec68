/*
 * Signs in through the launcher as the seeded student or teacher and checks the home screen that
 * follows. It checks the tab titles, which fragment each tab shows, the back-key exit, and what
 * start-up stores in the key-value store and on the server. Helpers read the tab titles, tap a tab
 * through its view and list the visible fragments. Each wait polls through Driver.waitFor, which
 * fails after about five seconds.
 */
package com.college.examination.phone;

import static com.college.examination.phone.Driver.lastToast;
import static com.college.examination.phone.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.college.examination.phone.student.activity.StudentMainActivity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.teacher.activity.TeacherMainActivity;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.correction.CorrectionListFragment;
import app.correction.QuestionFragment;
import app.correction.TeacherMineFragment;
import app.exam.ui.CourseSearchFragment;
import app.exam.ui.MineCourseFragment;
import app.exam.ui.PracticeFragment;
import app.exam.ui.ServiceFragment;
import app.utils.AppUtils;
import push.PushHelper;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends AppTest {

    /**
     * Joins each tab's title with a single space, and trim drops the trailing one, so four tabs
     * give "课程 练习 服务 我的".
     */
    private static String tabTitles(CommonTabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTitleView(i).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Clicks the tab's own view, the index-th child of the tab strip's first child, so the switch
     * goes through the layout's click handling as a real tap would.
     */
    private static void tapTab(CommonTabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    /**
     * A fragment counts as shown only when it is added and not hidden, so a tab hidden on
     * switching drops out and the list should hold exactly one class.
     */
    private static List<Class<?>> shownFragments(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isAdded() && !f.isHidden()).map(Fragment::getClass).collect(Collectors.toList());
    }

    @Test
    public void studentHomeShowsPracticeFirstSwitchesTabsAndStoresItsStartUpLoads() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("课程 练习 服务 我的", tabTitles(tabs));
        // The student home opens on tab 1, the practice tab, not on the first tab.
        assertEquals(1, tabs.getCurrentTab());
        waitFor(() -> shownFragments(home).equals(List.of(PracticeFragment.class)));

        Class<?>[] byTab = {CourseSearchFragment.class, PracticeFragment.class, ServiceFragment.class,
                MineCourseFragment.class};
        // This order visits every other tab and ends back on practice, and each step waits until
        // that tab's fragment alone is shown.
        for (int i : new int[]{0, 2, 3, 1}) {
            tapTab(tabs, i);
            int tab = i;
            waitFor(() -> shownFragments(home).equals(List.of(byTab[tab])));
        }

        // These values come from start-up loads that finish asynchronously, so the test waits for
        // the province list before reading any of them.
        waitFor(() -> !AppUtils.getString("provinceList").isEmpty());
        assertTrue(AppUtils.getString("provinceList").contains("北京"));
        assertEquals("400-800-1234", AppUtils.getString("service_phone"));
        assertTrue(AppUtils.getString("qr_code").endsWith("/files/qrcode.png"));
        // after its delay: the user's info, and this device's push token on the server
        waitFor(() -> "device-token-1".equals(server.deviceToken(1)));
        assertEquals("学员8000", AppUtils.kvStore.decodeParcelable("userInfo", MineDetailEntity.class).getUserName());
    }

    @Test
    public void backTwiceLeavesTheStudentHome() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a toast with the string resource of this id and keeps
        // the activity open. The second press, with no clock advance in between, finishes it.
        assertEquals(home.getString(2131820636), lastToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void teacherHomeShowsItsTabsAndStoresTheTeachersInfo() throws Exception {
        TeacherMainActivity home = Driver.loginTeacher();
        CommonTabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("答疑 批改 我的", tabTitles(tabs));
        // The teacher home starts on its first tab, and the loop 1, 2, 0 visits the other two and
        // then returns there.
        waitFor(() -> shownFragments(home).equals(List.of(QuestionFragment.class)));
        Class<?>[] byTab = {QuestionFragment.class, CorrectionListFragment.class, TeacherMineFragment.class};
        for (int i : new int[]{1, 2, 0}) {
            tapTab(tabs, i);
            int tab = i;
            waitFor(() -> shownFragments(home).equals(List.of(byTab[tab])));
        }
        // Waits for the push token set in AppTest to reach the server under 101, then checks the
        // teacher info stored under teacherInfo.
        waitFor(() -> "device-token-1".equals(server.deviceToken(101)));
        assertEquals("王老师", AppUtils.kvStore.decodeParcelable("teacherInfo", TeacherInfoEntity.class).getUserName());
    }
}
