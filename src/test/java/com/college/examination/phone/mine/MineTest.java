/*
 * Exercises the student's and teacher's mine tabs and the screens they open: course list, profile
 * editing, settings, logout, account cancellation and feedback. It drives real views under
 * Robolectric and checks toasts, started intents, and what the server stored, read back through
 * MineRoutes. Driver logs in a student or teacher and opens the next started activity. Local
 * helpers tap tabs, lay out RecyclerViews so their rows exist, and write small PNG files that they
 * return through the album picker. started() consumes the next started intent, so each check sees
 * the screen that the click just before it started.
 */
package com.college.examination.phone.mine;

import com.college.examination.phone.AppTest;
import static com.college.examination.phone.Driver.lastToast;
import static com.college.examination.phone.Driver.openStarted;
import static com.college.examination.phone.Driver.type;
import static com.college.examination.phone.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.Driver;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.login.LoginActivity;
import com.college.examination.phone.student.activity.CancellationActivity;
import com.college.examination.phone.student.activity.CourseDetailActivity;
import com.college.examination.phone.student.activity.FeedBackActivity;
import com.college.examination.phone.student.activity.MineCourseActivity;
import com.college.examination.phone.student.activity.PersonInfoActivity;
import com.college.examination.phone.student.activity.PersonalInfoActivity;
import com.college.examination.phone.student.activity.SettingActivity;
import com.college.examination.phone.student.activity.StudentMainActivity;
import com.college.examination.phone.student.activity.UpdateNickNameActivity;
import com.college.examination.phone.student.activity.UpdatePhoneActivity;
import com.college.examination.phone.student.activity.WebActivity;
import com.college.examination.phone.teacher.activity.TeacherMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import app.utils.AppUtils;
import binding.FormBinding;
import binding.MineCourseBinding;
import binding.PersonalInfoBinding;
import push.PushHelper;
import stubs.server.ApiServer;
import stubs.server.MineRoutes;

/** The mine tab and the screens it opens, for a student and a teacher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {
    /**
     * The one application object the helpers use to grant permissions and read started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- helpers

    private static void tapTab(Activity home, int tabsId, int index) {
        ((ViewGroup) ((ViewGroup) home.findViewById(tabsId)).getChildAt(0)).getChildAt(index).performClick();
    }

    /**
     * Finds the MineCourseFragment among the home's fragments and returns its binding, or null
     * while that fragment isn't added yet.
     */
    private static MineCourseBinding mineBinding(StudentMainActivity home) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.exam.ui.MineCourseFragment)
                .map(f -> (MineCourseBinding) ((app.exam.ui.MineCourseFragment) f).binding).findFirst().orElse(null);
    }

    /** Taps the student home's 我的 tab and waits for the user's info to show. */
    private static MineCourseBinding mineTab(StudentMainActivity home) throws InterruptedException {
        // The tab index counts from zero inside the tab strip's first child, so 3 is the fourth
        // tab.
        tapTab(home, R.id.tab_layout, 3);
        // Waits both for the fragment to exist and for the user name to replace the placeholder
        // shown before the user info arrives.
        waitFor(() -> mineBinding(home) != null && !"未登录".contentEquals(mineBinding(home).userNameText.getText()));
        return mineBinding(home);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Waits until the adapter holds the position. It then measures 1080 wide and up to 4000
        // high and lays out at least 4000 high, so rows up to that position are bound and the view
        // holder lookup is not null.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles first so a start posted to the main looper is recorded; returns null when nothing
     * started, which the no-course case relies on.
     */
    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A small picture file as the album would hand it back. */
    private File picture(String name, int color) throws Exception {
        // An 8x8 single-colour PNG in the cache dir; the different colours make the files differ,
        // so byte comparisons tell which picture was uploaded.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the album choice of the screen's open camera/album dialog and returns the picture. */
    private void pickFromAlbum(Activity screen, File picture) {
        // Storage permissions are granted first, so the album path starts the pick intent instead
        // of asking for permission. The picked file is then returned to the screen as a file Uri
        // with RESULT_OK.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Reads every byte at the URL the server stored, so an upload can be compared byte for byte
     * with its source file.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    // ---- jobs

    @Test
    public void mineTabShowsTheUserAndFirstCourseAndOpensItsScreens() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        MineCourseBinding mine = mineTab(home);
        assertEquals("学员8000", text(mine.userNameText));
        assertEquals("北京市", text(mine.addressText));
        waitFor(() -> "行测高分技巧精讲".equals(text(mine.courseNameText)));
        // Progress reads as finished over total chapters for the first course.
        assertEquals("1/3章节", text(mine.courseProgressText));
        assertEquals(View.GONE, mine.noCourseLayout.getVisibility());
        // Menu row 2 is the service phone row and shows the number it dials.
        assertEquals("服务电话: 400-800-1234", text(row(mine.menuRecycler, 2).findViewById(R.id.base_content_tv)));

        mine.userHeadImage.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so that later dialog lookups don't find this one.
        ShadowDialog.getLatestDialog().dismiss();
        mine.accountText.performClick();
        assertEquals(PersonalInfoActivity.class.getName(), started().getComponent().getClassName());
        mine.settingImage.performClick();
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        mine.courseDetailText.performClick();
        Intent detail = started();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The course id extra carries the first course shown, id 1.
        assertEquals(1L, detail.getLongExtra("courseId", 0));
        mine.mineCourseText.performClick();
        assertEquals(MineCourseActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void servicePhoneRowDialsOnAFreshHome() throws Exception {
        MineCourseBinding mine = mineTab(Driver.loginStudent(server)); // the service tab never opened
        // Granted before tapping so the call intent starts instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        row(mine.menuRecycler, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void mineTabShowsTheNoCourseLayoutToAStudentWithoutCourses() throws Exception {
        // Logs in by hand with another phone whose account has no courses on the server, using the
        // same steps as the login case.
        AppUtils.putValue("no_first_login", Boolean.TRUE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tab_two).performClick();
        type(login, R.id.et_phone, "13700137000");
        login.findViewById(R.id.send_code_text).performClick();
        waitFor(() -> server.lastCode("13700137000") != null);
        type(login, R.id.et_code, server.lastCode("13700137000"));
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.login_text).performClick();
        waitFor(login::isFinishing);
        MineCourseBinding mine = mineTab(openStarted());
        assertEquals("学员7000", text(mine.userNameText));
        waitFor(() -> mine.noCourseLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.courseLayout.getVisibility());
        mine.courseDetailText.performClick();
        // With no course, tapping detail starts nothing, so started() returns null.
        assertNull(started());
    }

    @Test
    public void myCoursesListsPagesOpensARowAndReloadsOnReturn() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        mineTab(home);
        mineBinding(home).mineCourseText.performClick();
        ActivityController<MineCourseActivity> controller =
                Robolectric.buildActivity(MineCourseActivity.class, started()).setup();
        MineCourseActivity courses = controller.get();
        RecyclerView list = courses.findViewById(2131362341);
        View second = row(list, 1);
        assertEquals("申论写作专项突破", text(second.findViewById(R.id.base_content_tv)));
        assertEquals("0/2章节", text(second.findViewById(R.id.chapter_tv)));
        // With the page count as loaded, asking for more leaves currentPage at 1; further down a
        // second page is forced by raising pageCount.
        courses.onLoadMore(((binding.ActivityMineCourseBinding) courses.binding).refreshLayout);
        assertEquals(1, courses.currentPage);

        second.findViewById(R.id.study_btn_tv).performClick();
        Intent detail = started();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, detail.getLongExtra("courseId", 0));

        // The adapter is emptied, then pause and resume refill it with both courses, showing the
        // list reloads on return.
        courses.courseAdapter.setNewData(new java.util.ArrayList<>());
        controller.pause().resume();
        waitFor(() -> courses.courseAdapter.getData().size() == 2);

        courses.pageCount = 2; // a second page that fails to load is asked for again
        server.stop();
        courses.onLoadMore(((binding.ActivityMineCourseBinding) courses.binding).refreshLayout);
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        // The failed page doesn't advance currentPage, so the next load-more asks for that same
        // page again.
        assertEquals(1, courses.currentPage);
        server = ApiServer.start(8089);
    }

    @Test
    public void studentEditsTheProfileAndTheMineTabShowsIt() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        mineTab(home).accountText.performClick();
        PersonalInfoActivity edit = openStarted();
        PersonalInfoBinding form = (PersonalInfoBinding) edit.binding;
        assertEquals("学员8000", form.nameEdit.getText().toString());
        assertEquals("男", text(form.genderText));

        // The avatar tap opens the camera/album dialog that pickFromAlbum answers.
        form.avatarImage.performClick();
        File avatar = picture("avatar.png", 0xFF2962FB);
        pickFromAlbum(edit, avatar);
        form.avatarImage.performClick(); // the camera, cancelled, keeps the picked picture
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission and mounted external storage let confirm start the camera intent;
        // it comes back cancelled with no data.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null);
        form.genderText.performClick();
        // Row 1 of the gender dialog selects the second option, stored on the server as sex 2.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_gender), 1).performClick();
        assertEquals("女", text(form.genderText));
        // Provinces arrive from the server asynchronously, and the address picker needs them
        // before it can open.
        waitFor(() -> !edit.provinces.isEmpty());
        form.addressLayout.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Confirming without moving the wheels keeps the first province and district.
        picker.findViewById(R.id.tv_time_confirm).performClick();
        assertEquals("北京市东城区", text(form.addressText));
        form.nameEdit.setText("新名字");
        edit.findViewById(2131362647).performClick();

        waitFor(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        JsonObject stored = MineRoutes.user(server, 1);
        assertEquals("新名字", stored.get("userName").getAsString());
        assertEquals(2, stored.get("sex").getAsInt());
        assertEquals("北京市东城区", stored.get("address").getAsString());
        // The bytes at the stored userImg URL equal the album file, so the picked picture was
        // uploaded and the cancelled camera changed nothing.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(avatar.toPath()), fetch(stored.get("userImg").getAsString())));
        // The home's mine tab shows the new name and address without being reopened.
        waitFor(() -> "新名字".equals(text(mineBinding(home).userNameText)));
        assertEquals("北京市东城区", text(mineBinding(home).addressText));
    }

    @Test
    public void teacherEditsTheProfileFromTheTeachersMineTab() throws Exception {
        TeacherMainActivity home = Driver.loginTeacher();
        tapTab(home, R.id.tabs, 2);
        // Waits until the teacher info is stored as a parcelable in the kv store and the view is
        // on screen.
        waitFor(() -> AppUtils.kvStore.decodeParcelable("teacherInfo", com.college.examination.phone.teacher.entity.TeacherInfoEntity.class) != null && home.findViewById(2131362365).isShown());
        home.findViewById(2131362365).performClick();
        PersonalInfoActivity edit = openStarted();
        PersonalInfoBinding form = (PersonalInfoBinding) edit.binding;
        assertEquals("王老师", form.nameEdit.getText().toString());
        // Teachers get no address row.
        assertEquals(View.GONE, form.addressLayout.getVisibility());
        form.nameEdit.setText("李老师");
        edit.findViewById(2131362647).performClick();

        waitFor(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        JsonObject stored = MineRoutes.user(server, 101);
        assertEquals("李老师", stored.get("userName").getAsString());
        // Saving keeps the position and password the server already held for this teacher.
        assertEquals("申论讲师", stored.get("position").getAsString());
        assertEquals("123456", stored.get("password").getAsString());
        TextView shownName = ((app.correction.TeacherMineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.correction.TeacherMineFragment).findFirst().get()).binding.nameText;
        waitFor(() -> "李老师".equals(text(shownName)));
    }

    @Test
    public void profileMenuOpensNicknameAndPhoneScreens() throws Exception {
        Driver.loginStudent(server);
        // Opens the screen by its route rather than through a tap.
        ARouterManager.startActivity("/activity/person_info");
        PersonInfoActivity menu = openStarted();
        menu.findViewById(2131362175).performClick();
        assertTrue(openStarted() instanceof UpdateNickNameActivity);
        menu.findViewById(2131362374).performClick();
        assertTrue(openStarted() instanceof UpdatePhoneActivity);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutReturnsToLogin() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        mineTab(home);
        mineBinding(home).settingImage.performClick();
        SettingActivity settings = openStarted();
        RecyclerView menu = settings.binding.menuList;
        int[] types = {1, 7};
        int[] titles = {R.string.privacy_policy, R.string.user_agreement};
        for (int i = 0; i < 2; i++) {
            row(menu, i).performClick();
            Intent web = started();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The page type and title travel to WebActivity as intent extras.
            assertEquals(types[i], web.getIntExtra("type", 0));
            assertEquals(settings.getString(titles[i]), web.getStringExtra("title"));
        }
        row(menu, 2).performClick();
        assertEquals(CancellationActivity.class.getName(), started().getComponent().getClassName());
        row(settings.binding.feedbackList, 0).performClick();
        assertEquals(FeedBackActivity.class.getName(), started().getComponent().getClassName());

        settings.binding.logoutView.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Logout finishes the home, starts the login screen, and resets the token to empty and the
        // identity to 0.
        assertTrue(home.isFinishing());
        assertEquals("", AppUtils.getString("token"));
        assertEquals(0, AppUtils.getInt("identity"));
    }

    @Test
    public void cancellingTheAccountClosesEverythingAndForgetsItsToken() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        String token = AppUtils.getString("token");
        // knowsToken tells whether the server still accepts this token, so the end of the case can
        // show cancellation removed it.
        assertTrue(MineRoutes.knowsToken(server, token));
        mineTab(home);
        mineBinding(home).settingImage.performClick();
        SettingActivity settings = openStarted();
        row(settings.binding.menuList, 2).performClick();
        CancellationActivity cancel = openStarted();
        cancel.findViewById(R.id.label).performClick();

        waitFor(cancel::isFinishing);
        assertEquals("账号已注销", lastToast());
        // Cancelling finishes the home and the settings screen as well as itself.
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(MineRoutes.knowsToken(server, token));
    }

    @Test
    public void feedbackWithImagesUploadsThemThenSubmits() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        mineTab(home);
        row(mineBinding(home).menuRecycler, 1).performClick();
        FeedBackActivity feedback = openStarted();
        FormBinding form = (FormBinding) feedback.binding;
        RecyclerView grid = form.imageList;
        File first = picture("first.png", 0xFFE4572F);
        File second = picture("second.png", 0xFF2F6FE4);
        // The add slot stays at position 0, so after two picks the grid holds three items and
        // position 1 is the first picture.
        row(grid, 0).findViewById(R.id.civ_add).performClick();
        pickFromAlbum(feedback, first);
        row(grid, 0).findViewById(R.id.civ_add).performClick();
        pickFromAlbum(feedback, second);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Deleting position 1 removes the first picture, leaving only the second to upload.
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());

        form.nameInput.setText("张三");
        form.phoneInput.setText("13800138000");
        form.contentInput.setText("视频打不开");
        // The counter shows the content length out of 300: five characters.
        assertEquals("5/300", text(form.firstLabel));
        form.submit.performClick();

        waitFor(feedback::isFinishing);
        assertEquals("提交成功!", lastToast());
        List<JsonObject> kept = MineRoutes.questions(server);
        assertEquals(1, kept.size());
        assertEquals("视频打不开", kept.get(0).get("content").getAsString());
        assertEquals("张三", kept.get(0).get("userName").getAsString());
        // The uploaded image URLs are sent joined by commas; one remains after the delete.
        String[] images = kept.get(0).get("img").getAsString().split(",");
        assertEquals(1, images.length);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(second.toPath()), fetch(images[0])));
    }

    // ---- rules

    @Test
    public void feedbackChecksEachFieldBeforeSendingAndSendsWithoutImages() throws Exception {
        // The fields are checked in order: name, phone, content, then length. 301 characters are
        // rejected and 300 are accepted.
        Driver.loginStudent(server);
        ARouterManager.startActivity("/activity/mine_feedback");
        FeedBackActivity feedback = openStarted();
        FormBinding form = (FormBinding) feedback.binding;
        form.submit.performClick();
        assertEquals("请输入姓名", lastToast());
        form.nameInput.setText("张三");
        form.submit.performClick();
        assertEquals("请输入手机号", lastToast());
        form.phoneInput.setText("13800138000");
        form.submit.performClick();
        assertEquals("请输入反馈内容", lastToast());
        form.contentInput.setText("长".repeat(301));
        assertEquals("301/300", text(form.firstLabel));
        form.submit.performClick();
        assertEquals("反馈内容超出", lastToast());
        assertFalse(feedback.isFinishing());
        // None of the rejected submits reached the server.
        assertTrue(MineRoutes.questions(server).isEmpty());

        form.contentInput.setText("长".repeat(300));
        form.submit.performClick();
        waitFor(feedback::isFinishing);
        // Without pictures, the img field is sent as an empty string.
        assertEquals("", MineRoutes.questions(server).get(0).get("img").getAsString());

        ARouterManager.startActivity("/activity/mine_feedback"); // a failed send is told
        FeedBackActivity again = openStarted();
        ((FormBinding) again.binding).nameInput.setText("张三");
        ((FormBinding) again.binding).phoneInput.setText("13800138000");
        ((FormBinding) again.binding).contentInput.setText("视频打不开");
        // The server stops only after the form is filled, so only the submit fails, and the screen
        // stays open.
        server.stop();
        ((FormBinding) again.binding).submit.performClick();
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        assertFalse(again.isFinishing());
        server = ApiServer.start(8089);
    }

    @Test
    public void teacherSettingsHaveNoLogout() throws Exception {
        TeacherMainActivity home = Driver.loginTeacher();
        tapTab(home, R.id.tabs, 2);
        waitFor(() -> home.findViewById(2131362371) != null && home.findViewById(2131362371).isShown());
        home.findViewById(2131362371).performClick();
        SettingActivity settings = openStarted();
        assertEquals(View.GONE, settings.binding.logoutView.getVisibility());
        // Nothing was started besides the settings screen that openStarted consumed.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
