/*
 * Drives the course detail screen end to end under Robolectric against the server field inherited
 * from AppTest, opening each course from a row of the course tab's first list through
 * CourseScreens. Helpers reach into the activity's binding and, by reflection, into the video
 * player's private fields. They read which lesson is loaded and set the state the player kernel
 * would leave. They also read the server's per-user course record to see what the screen reported.
 * The tests cover the intro and catalogue of a course not held, lesson playback and its progress
 * reports, resuming from the local watch record, attachment downloads, the service and teacher
 * dialogs, and buying through the order screen. Nearly every step is asynchronous, so assertions
 * wait with waitFor until their condition holds.
 */
package com.college.examination.phone.course;

import com.college.examination.phone.AppTest;
import static com.college.examination.phone.Driver.lastToast;
import static com.college.examination.phone.Driver.waitFor;
import static com.college.examination.phone.course.CourseScreens.openDetail;
import static com.college.examination.phone.course.CourseScreens.tap;
import static com.college.examination.phone.course.CourseScreens.tapDetailTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.college.examination.phone.Driver;
import com.college.examination.phone.MyApp;
import com.college.examination.phone.R;
import com.college.examination.phone.student.activity.CourseDetailActivity;
import com.college.examination.phone.student.activity.OrderActivity;
import com.college.examination.phone.student.activity.PayDetailActivity;
import com.college.examination.phone.student.activity.StudentMainActivity;
import com.college.examination.phone.student.defined.video.LandLayoutVideo;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.TeacherListDialog;
import app.exam.ui.CourseCatalogFragment;
import app.exam.ui.QuestionDetailFragment;
import app.utils.AppUtils;
import app.utils.DownloadManager;
import binding.DualListBinding;
import binding.MainLayoutBinding;
import binding.NestedScrollBinding;
import com.college.examination.phone.db.VideoModle;
import stubs.server.ApiServer;
import stubs.server.CourseRoutes;
import w5.AliPayHelper;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends AppTest {

    /**
     * The cast throws ClassCastException if the activity's binding is of another type.
     */
    private static MainLayoutBinding views(CourseDetailActivity detail) {
        return (MainLayoutBinding) detail.binding;
    }

    /**
     * Waits for either adapter, because a course not held fills catalogueAdapter and a held one
     * fills mUserCatalogueAdapter, as the tests below assert.
     */
    private static CourseCatalogFragment catalogue(CourseDetailActivity detail) throws InterruptedException {
        tapDetailTab(detail, 1);
        CourseCatalogFragment catalogue = (CourseCatalogFragment) detail.fragments.get(1);
        waitFor(() -> catalogue.catalogueAdapter != null || catalogue.mUserCatalogueAdapter != null);
        return catalogue;
    }

    /**
     * The player's title is the name of the lesson last handed to it, which is how the tests tell
     * which lesson is loaded.
     */
    private static String played(CourseDetailActivity detail) {
        return ReflectionHelpers.getField(views(detail).video, "mTitle");
    }

    /**
     * The callback the screen registered on the player; calling it directly plays the part of the
     * engine reporting prepared or completed.
     */
    private static VideoAllCallBack player(CourseDetailActivity detail) {
        return ReflectionHelpers.getField(views(detail).video, "mVideoAllCallBack");
    }

    /** The player as its kernel leaves it while playing at position (ms) of a media duration long. */
    private static void playing(CourseDetailActivity detail, long position, long duration) {
        LandLayoutVideo video = views(detail).video;
        ReflectionHelpers.setField(video, "mCurrentState", 2);
        ReflectionHelpers.setField(video, "mCurrentPosition", position);
        ReflectionHelpers.setField(video, "mDuration", duration);
    }

    /** The student's status of lesson catalogueId of course 1 on the server (0 when none). */
    private int status(long catalogueId) {
        // The record's status object is keyed by lesson id as a string.
        JsonObject status = CourseRoutes.userCourse(server, 1, 1).getAsJsonObject("status");
        // A lesson without a key counts as 0, so a wait for 1 or 2 keeps failing until the screen
        // has reported to the server.
        return status.has(String.valueOf(catalogueId)) ? status.get(String.valueOf(catalogueId)).getAsInt() : 0;
    }

    private static VideoModle watchRecord(long courseId) {
        // The DAO query runs on its own thread, and the caller blocks on join; the AtomicReference
        // carries the result back, and it is null when the course has no record.
        AtomicReference<VideoModle> record = new AtomicReference<>();
        Thread query = new Thread(() -> record.set(MyApp.database.videoDao().query(courseId)));
        query.start();
        try {
            query.join();
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers need not declare InterruptedException.
            throw new IllegalStateException(e);
        }
        return record.get();
    }

    @Test
    public void courseNotBoughtShowsItsInfoIntroAndPublicCatalogue() throws Exception {
        // Row 1 of the first tab is a free course the student does not hold, so the header is
        // shown.
        CourseDetailActivity detail = openDetail(server, 1).get();
        assertEquals("行测数量关系免费课", views(detail).toolbarBinding.nameText.getText().toString());
        assertEquals("￥0.0", views(detail).toolbarBinding.priceText.getText().toString());
        assertEquals("512人购买", views(detail).toolbarBinding.numberText.getText().toString());
        assertEquals(1, detail.courseLabelAdapter.getData().size());
        assertEquals("李老师", detail.teachers.get(0).getUserName());
        assertEquals(View.VISIBLE, views(detail).header.getVisibility());
        QuestionDetailFragment intro = (QuestionDetailFragment) detail.fragments.get(0);
        waitFor(() -> intro.binding != null && intro.htmlContent != null);
        // Only the URL's ending is compared, leaving its scheme and host out of the check.
        assertTrue(intro.imageUrl.endsWith("/files/course-intro.png"));

        CourseCatalogFragment catalogue = catalogue(detail);
        assertNull(catalogue.mUserCatalogueAdapter);
        // A course not held shows only the public catalogue, here two lessons.
        assertEquals(2, catalogue.catalogueAdapter.getData().size());
        views(detail).toTop.performClick();
        // Back finishes the detail activity.
        views(detail).back.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theIntroPictureSpansTheScreenInItsOwnProportions() throws Exception {
        QuestionDetailFragment intro = (QuestionDetailFragment) openDetail(server, 1).get().fragments.get(0);
        // The picture's layout params only get a positive width once the fragment sizes the image,
        // so the wait covers that.
        waitFor(() -> intro.binding != null && ((NestedScrollBinding) intro.binding).image.getLayoutParams().width > 0);
        // Worked case: at a width of 720 pixels the expected height is 720*36/64 = 405; the delta
        // of 1 absorbs integer rounding.
        ViewGroup.LayoutParams size = ((NestedScrollBinding) intro.binding).image.getLayoutParams();
        assertEquals(size.width * 36 / 64, size.height, 1); // course-intro.png is 64x36
    }

    @Test
    public void boughtCourseShowsTheUsersChaptersAndPlaysTheFirstLesson() throws Exception {
        // Row 0 is a course the student holds, so the header and buy button are hidden and the
        // first lesson loads into the player.
        CourseDetailActivity detail = openDetail(server, 0).get();
        assertEquals(View.GONE, views(detail).header.getVisibility());
        assertFalse(views(detail).buy.isShown());
        CourseCatalogFragment catalogue = catalogue(detail);
        waitFor(() -> "言语理解".equals(played(detail)));
        assertTrue(views(detail).back.isShown()); // the bar's, not the player's hidden one
        assertEquals(3, catalogue.mUserCatalogueAdapter.getData().size());
        DualListBinding list = (DualListBinding) catalogue.binding;
        // tap lays the list out at 1080 by 4000 pixels, which creates the view holders for both
        // rows read next.
        tap(list.secondList, 0, 0);
        TextView first = list.secondList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.base_btn_study_tv);
        TextView second = list.secondList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.base_btn_study_tv);
        // The first lesson shows as finished and the second as waiting to open, following their
        // statuses from the server.
        assertEquals(detail.getString(R.string.study_finished), first.getText().toString());
        assertEquals(detail.getString(R.string.wait_open), second.getText().toString());
        assertTrue(((String) ReflectionHelpers.getField(views(detail).video, "mUrl")).endsWith("/files/lesson.mp4"));
        assertEquals(5, views(detail).video.speedAdapter.getData().size()); // from speed.json
    }

    @Test
    public void aLessonTappedPlaysAndReportsItsStartEndAndStop() throws Exception {
        ActivityController<CourseDetailActivity> controller = openDetail(server, 0);
        CourseDetailActivity detail = controller.get();
        CourseCatalogFragment catalogue = catalogue(detail);
        waitFor(() -> "言语理解".equals(played(detail)));
        // The second lesson has catalogue id 12, as the status waits below use.
        tap(((DualListBinding) catalogue.binding).secondList, 1, R.id.base_btn_study_tv);
        waitFor(() -> "数量关系".equals(played(detail)));

        player(detail).onPrepared("lesson.mp4", "数量关系", views(detail).video); // first play
        // The first prepare reports a start, which sets the lesson's status to 1 on the server.
        waitFor(() -> status(12) == 1);

        // Position 42 s of a 60 s lesson; the completion report stores the full duration, 60_000,
        // not the position.
        playing(detail, 42_000, 60_000);
        player(detail).onAutoComplete("lesson.mp4", "数量关系");
        waitFor(() -> status(12) == 2);
        JsonObject progress = CourseRoutes.userCourse(server, 1, 1);
        assertEquals(60_000, progress.getAsJsonObject("stopTime").get("12").getAsLong());
        // The completed lesson raises the viewed count to 2.
        assertEquals(2, progress.get("viewedNum").getAsInt());
        waitFor(() -> watchRecord(1) != null && watchRecord(1).catalogueId == 12);

        waitFor(() -> detail.fragments.get(1) != catalogue); // the course reloaded after its end
        // After the reload the first two lessons are finished and the third has status 0.
        assertEquals(List.of(2, 2, 0), detail.catalogueStatuses);
        assertEquals(2, detail.teachers.size());
        // A later position, 30 s of 60 s, is the one reported when the activity goes away.
        playing(detail, 30_000, 60_000);
        // Pause, stop and destroy run in the system's order; after that, the server's stop time
        // and the local play time both hold 30_000.
        controller.pause().stop().destroy();
        waitFor(() -> CourseRoutes.userCourse(server, 1, 1).getAsJsonObject("stopTime").get("12").getAsLong() == 30_000);
        waitFor(() -> watchRecord(1).playTime == 30_000);
    }

    @Test
    public void openingResumesTheLastLessonWatchedWhereItStopped() throws Exception {
        // A local record for course 1 pointing at the third lesson (id 13) at 5 s; it is inserted
        // before the detail opens so that the screen finds it on start.
        VideoModle record = new VideoModle();
        record.id = 1;
        record.catalogueId = 13;
        record.catalogueName = "判断推理";
        record.playTime = 5_000;
        Thread insert = new Thread(() -> MyApp.database.videoDao().insert(record));
        insert.start();
        insert.join();
        CourseDetailActivity detail = openDetail(server, 0).get();
        waitFor(() -> "判断推理".equals(played(detail)));
        // selectedPosition is zero-based, so 2 is the third lesson.
        assertEquals(2, detail.selectedPosition);
        player(detail).onPrepared("lesson.mp4", "判断推理", views(detail).video);
        // On prepare, the player is moved to the saved 5_000 ms.
        assertEquals(5_000L, (long) ReflectionHelpers.getField(views(detail).video, "mCurrentPosition"));
    }

    @Test
    public void attachmentsOfTheLessonDownloadFromTheServer() throws Exception {
        // Both storage permissions are granted up front for the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        CourseDetailActivity detail = openDetail(server, 0).get();
        CourseCatalogFragment catalogue = catalogue(detail);
        waitFor(() -> "言语理解".equals(played(detail)));
        views(detail).toolbarBinding.download.performClick();
        waitFor(() -> "下载完成".equals(lastToast()));
        // Exactly one file lands in the download directory, and it holds the handout text.
        File[] saved = new File(DownloadManager.downloadPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), "UTF-8").contains("讲义"));

        tap(((DualListBinding) catalogue.binding).secondList, 1, R.id.base_btn_study_tv);
        waitFor(() -> "数量关系".equals(played(detail)));
        // The second lesson has no attachment, so the toast shows at once and is asserted without
        // waiting.
        views(detail).toolbarBinding.download.performClick();
        assertEquals("暂无可下载文件!", lastToast());
    }

    @Test
    public void anAttachmentCutShortIsCompletedAndOneWholeGetsANewCopyBesideIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The full handout from the test resources is the reference for both downloads.
        byte[] handout = CourseDetailTest.class.getResourceAsStream("/server/files/handout.txt").readAllBytes();
        File saved = new File(DownloadManager.downloadPath(), "handout.txt");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), Arrays.copyOf(handout, 10)); // cut short; the stand-in ignores ranges
        CourseDetailActivity detail = openDetail(server, 0).get();
        catalogue(detail);
        waitFor(() -> "言语理解".equals(played(detail)));
        // A shorter file with the same name is completed in place rather than copied.
        views(detail).toolbarBinding.download.performClick();
        waitFor(() -> "下载完成".equals(lastToast()));
        assertArrayEquals(handout, Files.readAllBytes(saved.toPath()));

        // Now that the file is whole, a second download writes handout(1).txt beside it and leaves
        // the original unchanged.
        views(detail).toolbarBinding.download.performClick();
        File copy = new File(DownloadManager.downloadPath(), "handout(1).txt");
        // No toast is checked here, so the copy is awaited by its size.
        waitFor(() -> copy.length() == handout.length);
        assertArrayEquals(handout, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void serviceQrAndTheCoursesTeachers() throws Exception {
        CourseDetailActivity detail = openDetail(server, 0).get();
        // The service phone is read from app settings, so the QR button is used only once that
        // value has arrived.
        waitFor(() -> !AppUtils.getString("service_phone").isEmpty());
        assertTrue(views(detail).quesList.isShown()); // the bought course's 客服
        views(detail).quesList.performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertTrue(((TextView) qr.findViewById(R.id.tv_service_phone)).getText().toString().contains("400-800-1234"));

        // The first text of the content area opens the teacher list, which holds the course's two
        // teachers.
        views(detail).contentBinding.firstText.performClick();
        TeacherListDialog teachers = (TeacherListDialog) ShadowDialog.getLatestDialog();
        assertTrue(teachers.isShowing());
        assertEquals(2, teachers.adapter.getData().size());
    }

    @Test
    public void aFreeCourseIsBoughtThroughTheOrderAndOpensBought() throws Exception {
        CourseDetailActivity detail = openDetail(server, 1).get();
        views(detail).buy.performClick();
        // Clicking this view of the latest dialog starts OrderActivity, which Driver.openStarted
        // builds.
        ShadowDialog.getLatestDialog().findViewById(2131362623).performClick();
        OrderActivity order = Driver.openStarted();
        assertEquals("行测数量关系免费课", ((TextView) order.findViewById(2131362571)).getText().toString());
        assertEquals("国考", ((TextView) order.findViewById(2131362589)).getText().toString());
        order.findViewById(2131362379).performClick(); // WeChat Pay
        order.findViewById(2131362593).performClick();
        // A free course pays through, after which the server holds course 3 for the student; the
        // reopened detail below confirms id 3.
        waitFor(() -> "支付成功".equals(lastToast()));
        assertNotNull(CourseRoutes.userCourse(server, 1, 3));

        // The same pay-result intent builds the result screen twice, so each of its two buttons is
        // tried on a fresh screen.
        Intent paid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayDetailActivity result = Robolectric.buildActivity(PayDetailActivity.class, paid).setup().get();
        assertEquals("￥0.0", ((TextView) result.findViewById(2131362624)).getText().toString());
        assertEquals(result.getString(2131820966), ((TextView) result.findViewById(2131362625)).getText().toString());
        result.findViewById(2131362592).performClick(); // home
        assertEquals(StudentMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        result = Robolectric.buildActivity(PayDetailActivity.class, paid).setup().get();
        result.findViewById(2131362595).performClick(); // back to the course
        CourseDetailActivity bought = CourseScreens.startedDetail().get();
        assertEquals(3L, bought.courseId);
        assertNotNull(bought.courseInfo.getUserCourse());
        // The reopened detail counts the purchase, raising the buyer count from 512 to 513.
        assertEquals(513, bought.courseInfo.getNumber());
    }

    @Test
    public void aPricedCourseStaysUnpaid() throws Exception {
        // Row 2 is a course priced 99.0, whose payment reports not finished.
        CourseDetailActivity detail = openDetail(server, 2).get();
        views(detail).buy.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131362623).performClick();
        OrderActivity order = Driver.openStarted();
        order.findViewById(2131362349).performClick(); // Alipay
        order.findViewById(2131362593).performClick();
        waitFor(() -> "支付未完成".equals(lastToast()));
        // The order is still saved, with paid false, and the student does not get the course.
        assertEquals(1, CourseRoutes.orders(server).size());
        assertFalse(CourseRoutes.orders(server).get(0).getAsJsonObject().get("paid").getAsBoolean());
        // The order info handed to AliPayHelper carries the price as total_amount.
        assertTrue(AliPayHelper.lastOrderInfo.contains("total_amount=99.0"));
        assertNull(CourseRoutes.userCourse(server, 1, 5));
    }
}
