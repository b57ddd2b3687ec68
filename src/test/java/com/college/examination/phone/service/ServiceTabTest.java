/*
 * Robolectric tests of the student home's service tab: notices with their job filter, the question
 * list, essay corrections and the post-filter forms. `openService` signs in (the default student,
 * or by phone through the SMS-code login) and waits for the stored user info, then switches the
 * bottom tabs to the service hub. `openTab` then selects one of its sliding tabs: 0 notices, 1
 * questions, 2 essays, 3 post filter. `row` forces list layout until a row is bound. Tests drive
 * the UI and then read back what the server kept through `ask`, with `held` wrapping it for use
 * inside `waitFor` conditions. Several tests store an unusable token in `AppUtils` so requests
 * fail, and then put the saved token back.
 */
package com.college.examination.phone.service;

import com.college.examination.phone.AppTest;
import static com.college.examination.phone.Driver.ask;
import static com.college.examination.phone.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import app.dialog.AskQuestionDialog;
import app.dialog.ProvinceDialog;
import app.exam.ui.CorrectionFragment;
import app.exam.ui.ExamCategoryFragment;
import app.exam.ui.PostFilterFragment;
import app.exam.ui.ProvincialPostFilterFragment;
import binding.ViewPagerTabBinding;
import app.exam.ui.ServiceNoticeFragment;
import app.exam.ui.ServiceQuestionFragment;
import com.college.examination.phone.student.activity.NoticeActivity;
import com.college.examination.phone.student.activity.ScreeningActivity;
import com.college.examination.phone.student.activity.ScreeningDetailActivity;
import com.college.examination.phone.student.activity.TheoryCorrectionActivity;
import com.college.examination.phone.teacher.activity.QuestionDetailActivity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.college.examination.phone.Driver;
import com.college.examination.phone.R;
import com.college.examination.phone.student.activity.StudentMainActivity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.CorrectionEntity;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.exam.ui.ServiceFragment;
import app.utils.AppUtils;
import binding.SearchTabBinding;
import binding.ActivityScreeningBinding;
import binding.ActivityScreeningDetailBinding;
import binding.ConstraintListBinding;
import binding.ConstraintRefreshBinding;
import binding.ConstraintRefreshPairBinding;
import binding.ConstraintTextBinding;
import binding.DialogAskQuestionBinding;
import binding.DialogJobFilterBinding;
import binding.DialogProvinceBinding;
import binding.ItemGridBinding;
import binding.LinearItemBinding;
import binding.NoticeBinding;
import push.PushHelper;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends AppTest {
    /**
     * Used only as a view id passed to `findViewById`, to reach the clickable child inside the
     * first row of the post results.
     */
    private static final int POST_ROW_CHILD = 2131362580;

    /** Signs in with phone, waits for the home's info load, and opens the service tab. */
    static ServiceFragment openService(ApiServer server, String phone) throws Exception {
        // A null phone uses the default student login; any phone goes through the code login,
        // which the tests use to sign in as a VIP account.
        StudentMainActivity home = phone == null ? Driver.loginStudent(server) : loginPhone(server, phone);
        waitFor(() -> AppUtils.kvStore.decodeParcelable("userInfo", MineDetailEntity.class) != null);
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // `service` returns null until the fragment is attached, so both conditions are checked
        // before it is used.
        waitFor(() -> service(home) != null && service(home).isResumed());
        return service(home);
    }

    private static StudentMainActivity loginPhone(ApiServer server, String phone) throws Exception {
        // Stored before the login screen is built.
        AppUtils.putValue("no_first_login", Boolean.TRUE);
        com.college.examination.phone.login.LoginActivity login = org.robolectric.Robolectric
                .buildActivity(com.college.examination.phone.login.LoginActivity.class).setup().get();
        // The second tab switches the form to phone and code. The code is read back from the
        // server's last sent code for that phone once `send_code_text` has gone through.
        login.findViewById(R.id.tab_two).performClick();
        Driver.type(login, R.id.et_phone, phone);
        login.findViewById(R.id.send_code_text).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        Driver.type(login, R.id.et_code, server.lastCode(phone));
        // The agreement box is ticked before the login tap.
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.login_text).performClick();
        // The login screen finishes once it has started the home, which `Driver.openStarted` then
        // builds.
        waitFor(login::isFinishing);
        return Driver.openStarted();
    }

    /**
     * A linear scan of the home's fragments; returns null when no `ServiceFragment` is attached
     * yet.
     */
    static ServiceFragment service(StudentMainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return (ServiceFragment) f;
        }
        return null;
    }

    static SlidingTabLayout tabs(ServiceFragment service) {
        return ((SearchTabBinding) service.binding).tabs;
    }

    @Test
    public void hubStoresClassificationsAndSendsANonVipBackWithTheCallDialog() throws Exception {
        ServiceFragment service = openService(server, null);
        assertEquals("招考公告", tabs(service).getTitleView(0).getText().toString());
        // After opening, the hub stores the course classifications under `courseClassifyList`; the
        // wait checks that the stored text includes 申论.
        waitFor(() -> AppUtils.getString("courseClassifyList").contains("申论"));

        ((ViewGroup) tabs(service).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((SearchTabBinding) service.binding).pager.getCurrentItem());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString().contains("400-800-1234"));

        Application app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE granted, `tv_call` starts an ACTION_CALL with a tel: URI for the number
        // the dialog shows, and it is read from the started-activity queue.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        dialog.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void aVipMovesFreelyBetweenTheTabs() throws Exception {
        ServiceFragment service = openService(server, "13700137000");
        // The code-login account is a VIP (`getVip` is 1), so tab 2 opens directly.
        assertEquals(1, service.userInfo.getVip());
        ((ViewGroup) tabs(service).getChildAt(0)).getChildAt(2).performClick();
        // Idling the main looper runs the posted tab switch before the pager is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, ((SearchTabBinding) service.binding).pager.getCurrentItem());
        // no call-service dialog (a loading dialog may still be up)
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof app.dialog.CallPhoneDialog && d.isShowing()));
    }

    @Test
    public void aKeywordSearchesTheShownTabTheNextShownAndClearingResetsIt() throws Exception {
        ServiceFragment service = openService(server, "13700137000");
        // Tab 0 lists three notices before any search.
        ServiceNoticeFragment notices = (ServiceNoticeFragment) service.fragments.get(0);
        waitFor(() -> notices.noticeAdapter.getData().size() == 3);
        EditText input = ((SearchTabBinding) service.binding).input;
        input.requestFocus();
        // The key event is dispatched to the box directly, and the shadow activity is told the box
        // has focus so that the activity reports it as the focused view.
        shadowOf(service.getActivity()).setCurrentFocus(input); // the device's focus on the typed box
        input.setText("上海");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> notices.noticeAdapter.getData().size() == 1);
        // The search leaves the notices with one match and keeps the keyword under
        // `searchServicesContent`.
        assertEquals("上海", AppUtils.getString("searchServicesContent"));

        ((ViewGroup) tabs(service).getChildAt(0)).getChildAt(1).performClick();
        ServiceQuestionFragment questions = (ServiceQuestionFragment) service.fragments.get(1);
        // Switching to the questions tab carries the kept keyword into that fragment's
        // `searchKeyword`.
        waitFor(() -> questions.isResumed() && "上海".equals(questions.searchKeyword));
        // The sleep plus idle lets the questions' keyword request come back and post its result
        // before the box is cleared, so the reset below is not overtaken by that late page.
        Thread.sleep(300); // the keyword's page comes back before the box is cleared
        shadowOf(android.os.Looper.getMainLooper()).idle();
        input.setText("");
        // Clearing the box resets the keyword to empty and reloads the two questions.
        waitFor(() -> questions.adapter.getData().size() == 2 && "".equals(questions.searchKeyword));
    }

    /** The row at pos of a list, scrolled into view. */
    static View row(RecyclerView list, int pos) throws InterruptedException {
        waitFor(() -> {
            list.scrollToPosition(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }


    /**
     * Wraps `ask` so that its checked exceptions become an `AssertionError`, which lets it be
     * called inside `waitFor` conditions.
     */
    static JsonObject held(String path, String json) {
        try {
            return ask(path, json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the hub and taps the sliding tab at index tab. It waits until that tab's fragment is
     * resumed and reports itself visible, since the fragments load their lists only once shown.
     */
    static ServiceFragment openTab(String phone, ApiServer server, int tab) throws Exception {
        ServiceFragment service = openService(server, phone);
        ((ViewGroup) tabs(service).getChildAt(0)).getChildAt(tab).performClick();
        waitFor(() -> service.fragments.get(tab).isResumed() && service.fragments.get(tab).getUserVisibleHint());
        return service;
    }

    @Test
    public void noticesListAndTheJobFilterNarrowsThemByTheKeptChoice() throws Exception {
        ServiceFragment service = openService(server, null);
        ServiceNoticeFragment notices = (ServiceNoticeFragment) service.fragments.get(0);
        // `mJobEntity` is the job list the filter dialog is built from; the filter cannot open
        // until it has loaded.
        waitFor(() -> notices.noticeAdapter.getData().size() == 3 && notices.mJobEntity != null);

        ((ConstraintListBinding) notices.binding).contentBinding.actionView.performClick();
        waitFor(() -> notices.mDialog != null && notices.mDialog.isShowing());
        // Row 2 of the dialog's groups is the status group. Its inner list's row 1 (报名中) is
        // picked, and the server records it as `signUpStatus` 2.
        RecyclerView groups = ((DialogJobFilterBinding) notices.mDialog.binding).rvScreen;
        RecyclerView status = row(groups, 2).findViewById(R.id.recycler_view);
        row(status, 1).performClick(); // 报名中
        TextView confirm = ((DialogJobFilterBinding) notices.mDialog.binding).tvConfirm;
        android.graphics.Rect shown = new android.graphics.Rect();
        // `getGlobalVisibleRect` is true and the visible height equals the view's height only when
        // the confirm button is fully inside the window and not cut off.
        assertTrue(confirm.getGlobalVisibleRect(shown) && shown.height() == confirm.getHeight()); // within the window
        confirm.performClick();
        waitFor(() -> notices.noticeAdapter.getData().size() == 1);
        assertEquals("2026年国家公务员考试招考公告", ((ServiceNoticeEntity.ListDTO) notices.noticeAdapter.getData().get(0)).getTitle());
        assertEquals(2, ask("notice/query_record", "{}").get("signUpStatus").getAsInt());

        // opened again, the dialog shows the kept choice
        ((ConstraintListBinding) notices.binding).contentBinding.actionView.performClick();
        waitFor(() -> notices.mDialog.isShowing());
        // Reopening the filter keeps the chosen status ticked in screen 2's list.
        assertTrue(notices.mDialog.screens.get(2).getList().get(1).isCheck());
    }

    @Test
    public void beijingCanBePickedAsANoticeRegion() throws Exception {
        ServiceNoticeFragment notices = regionPicker(server); // + 添加地区
        ProvinceDialog picker = (ProvinceDialog) ShadowDialog.getLatestDialog();
        // Confirming without turning the wheel takes its first entry, so 北京 is both what the wheel
        // opens on and what gets picked.
        assertEquals("北京", picker.provinces.get(0).getName()); // where the wheel opens; 全国 is left out
        ((DialogProvinceBinding) picker.binding).tvConfirm.performClick();
        ((DialogJobFilterBinding) notices.mDialog.binding).tvConfirm.performClick();
        waitFor(() -> notices.noticeAdapter.getData().size() == 1);
        assertEquals("2026年国家公务员考试招考公告", ((ServiceNoticeEntity.ListDTO) notices.noticeAdapter.getData().get(0)).getTitle());
        // The chosen region is kept on the server, and `notice/query_record` returns it as the
        // first name.
        assertEquals("北京", ask("notice/query_record", "{}").getAsJsonArray("name").get(0).getAsString());
    }

    @Test
    public void aNoticeShowsItsDetailAndDownloadsItsAttachment() throws Exception {
        ServiceFragment service = openService(server, null);
        ServiceNoticeFragment notices = (ServiceNoticeFragment) service.fragments.get(0);
        waitFor(() -> notices.noticeAdapter.getData().size() == 3);
        row(((ConstraintListBinding) notices.binding).list, 0).performClick();
        NoticeActivity notice = Driver.openStarted();
        // The detail has loaded once its single attachment is listed.
        waitFor(() -> notice.fileList != null && notice.fileList.size() == 1);
        assertEquals("2026年国家公务员考试招考公告", ((NoticeBinding) notice.binding).tvTitle.getText().toString());
        assertEquals("来源：国家公务员局    2026-10-15", ((NoticeBinding) notice.binding).tvSource.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // With the storage permission granted, the file row's button downloads to
        // `xygk/notice-posts.txt` under the public Downloads folder; the test waits for a
        // non-empty file and then checks its text.
        row(((NoticeBinding) notice.binding).rvFile, 0).findViewById(R.id.base_btn_tv).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xygk/notice-posts.txt");
        waitFor(() -> saved.length() > 0);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("post table"));
    }

    private static AskQuestionDialog pickAndType(AskQuestionDialog dialog, String text) throws Exception {
        // Questions of type 1 need the condition popup (its row 0) and the course popup (its row
        // 1). Type 2 needs neither, and any other type only the course.
        if (dialog.questionType == 1) {
            dialog.findViewById(R.id.condition).performClick();
            row((RecyclerView) dialog.popup.getContentView(), 0).performClick();
        }
        if (dialog.questionType != 2) {
            dialog.findViewById(R.id.course_type).performClick();
            row((RecyclerView) dialog.popup.getContentView(), 1).performClick();
        }
        ((DialogAskQuestionBinding) dialog.binding).contentEdit.setText(text);
        return dialog;
    }

    @Test
    public void questionsListAndAnEmptyQuestionIsRefused() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 1);
        ServiceQuestionFragment questions = (ServiceQuestionFragment) service.fragments.get(1);
        waitFor(() -> questions.adapter.getData().size() == 2);

        ((ConstraintRefreshPairBinding) questions.binding).firstContent.mainView.performClick();
        // Categories are chosen but the content is empty, so the submit is refused with the hint
        // text as a toast.
        AskQuestionDialog dialog = pickAndType(questions.askDialog, "");
        ((DialogAskQuestionBinding) dialog.binding).submit.performClick();
        assertEquals(dialog.getContext().getString(R.string.hint_ask_content), Driver.lastToast());

        pickAndType(dialog, "常识题怎么复习？");
        ((DialogAskQuestionBinding) dialog.binding).submit.performClick();
        // A valid submit shows 保存成功 and closes the dialog; the new question is then listed first,
        // making 3.
        waitFor(() -> "保存成功".equals(Driver.lastToast()) && !dialog.isShowing());
        waitFor(() -> questions.adapter.getData().size() == 3);
        assertEquals("常识题怎么复习？", questions.adapter.getData().get(0).getTitle());
        // The server query by status 1 and title 常识 counts exactly the one new question.
        assertEquals(1, ask("doubt/list", "{\"status\":1,\"title\":\"常识\"}").get("total").getAsInt());
    }

    @Test
    public void aQuestionUploadsThePicturesKeptAfterADeletion() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 1);
        ServiceQuestionFragment questions = (ServiceQuestionFragment) service.fragments.get(1);
        waitFor(() -> questions.adapter.getData().size() == 2);
        ((ConstraintRefreshPairBinding) questions.binding).firstContent.mainView.performClick();
        AskQuestionDialog dialog = pickAndType(questions.askDialog, "这道图形题怎么做？");
        RecyclerView grid = ((DialogAskQuestionBinding) dialog.binding).recyclerView;
        // Different colours give different PNG bytes, so the byte comparison at the end shows
        // which file was uploaded.
        File kept = picture("kept.png", 0xFF2F6FE4);
        row(grid, 0).findViewById(R.id.civ_add).performClick();
        // A result with request code 0 and a data URI is how a gallery pick arrives; the dropped
        // picture is added first, then the kept one.
        questions.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("dropped.png", 0xFFE4572F))));
        row(grid, 0).findViewById(R.id.civ_add).performClick();
        questions.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(kept)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the dialog lays the grid out
        // Grid position 0 is the add cell, so position 1 holds the first picture added, and
        // deleting it leaves the add cell plus the kept picture, 2 items.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick(); // the first picture
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, grid.getAdapter().getItemCount());
        ((DialogAskQuestionBinding) dialog.binding).submit.performClick();
        waitFor(() -> "保存成功".equals(Driver.lastToast()));
        JsonObject asked = ask("doubt/list", "{\"title\":\"图形\"}").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, asked.getAsJsonArray("picture").size());
        // The server stores one picture URL, and the bytes it serves must equal the kept file's.
        try (InputStream in = new URL(asked.getAsJsonArray("picture").get(0).getAsString()).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(kept.toPath()), in.readAllBytes()));
        }
    }

    /**
     * Writes a 4×4 bitmap filled with one colour as a PNG in the app cache dir, overwriting any
     * file of that name.
     */
    static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aQuestionsDetailTakesAFollowUpAndIsSolved() throws Exception {
        // `identity` is stored before the home opens, so the detail screen shows the student's
        // actions.
        AppUtils.putValue("identity", 1);
        ServiceFragment service = openTab("13700137000", server, 1);
        ServiceQuestionFragment questions = (ServiceQuestionFragment) service.fragments.get(1);
        waitFor(() -> questions.adapter.getData().size() == 2);
        // Row 1 is the question that already has an answer; the wait is for that answer's text.
        row(((ConstraintRefreshPairBinding) questions.binding).list, 1).performClick(); // the answered one
        QuestionDetailActivity detail = Driver.openStarted();
        waitFor(() -> "用截位直除，先估算再比较。".equals(
                ((TextView) ((ItemGridBinding) detail.binding).questionContent.answerContent).getText().toString()));
        assertEquals("资料分析的增长率怎么速算？",
                ((TextView) ((ItemGridBinding) detail.binding).questionContent.questionTitle).getText().toString());

        // the student sees both actions
        assertTrue(detail.findViewById(R.id.reSubmitView).isShown());
        assertTrue(detail.findViewById(R.id.fourth).isShown());
        detail.findViewById(R.id.reSubmitView).performClick();
        pickAndType(detail.askDialog, "那比重呢？");
        ((DialogAskQuestionBinding) detail.askDialog.binding).submit.performClick();
        // The follow-up is checked on the server as one `additionalDoubt` entry on question 1; the
        // detail then reloads and shows its list.
        waitFor(() -> held("doubt/get", "{\"id\":1}").getAsJsonArray("additionalDoubt").size() == 1);
        waitFor(() -> ((ItemGridBinding) detail.binding).list.isShown()); // reloaded, it lists the follow-up

        // `fourth` marks the question solved: the server status becomes 4 and the action container
        // is hidden.
        detail.findViewById(R.id.fourth).performClick();
        waitFor(() -> held("doubt/get", "{\"id\":1}").get("status").getAsInt() == 4);
        waitFor(() -> ((ItemGridBinding) detail.binding).container.getVisibility() != View.VISIBLE);
    }

    @Test
    public void essaysListAddsOneAndOpensACorrection() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 2);
        CorrectionFragment essays = (CorrectionFragment) service.fragments.get(2);
        waitFor(() -> essays.correctionAdapter.getData().size() == 2);
        // The correction list is sorted newest first by default, so the added essay should appear
        // at index 0.
        assertEquals("乡村振兴", ((CorrectionEntity.ListDTO) essays.correctionAdapter.getData().get(0)).getTitle()); // newest first

        ((ConstraintRefreshBinding) essays.binding).firstContent.actionView.performClick();
        // The essay dialog also takes a title; `pickAndType` handles its categories by the
        // dialog's `questionType`.
        AskQuestionDialog dialog = essays.imageDialog;
        ((DialogAskQuestionBinding) dialog.binding).titleEdit.setText("生态文明");
        pickAndType(dialog, "论生态文明建设。");
        ((DialogAskQuestionBinding) dialog.binding).submit.performClick();
        waitFor(() -> essays.correctionAdapter.getData().size() == 3 && !dialog.isShowing());
        assertEquals("生态文明", ((CorrectionEntity.ListDTO) essays.correctionAdapter.getData().get(0)).getTitle());

        // After the add there are 3 rows, and row 2 is an already corrected essay; its correction
        // text shows in `TheoryCorrectionActivity`.
        row(((ConstraintRefreshBinding) essays.binding).list, 2).performClick(); // 基层治理, corrected
        TheoryCorrectionActivity theory = Driver.openStarted();
        waitFor(() -> "立意准确，论证还需展开。".equals(((ConstraintTextBinding) theory.binding).text.getText().toString()));
    }

    @Test
    public void theEssaysOrderPopupListsTheOldestFirst() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 2);
        CorrectionFragment essays = (CorrectionFragment) service.fragments.get(2);
        waitFor(() -> essays.correctionAdapter.getData().size() == 2);
        ((ConstraintRefreshBinding) essays.binding).secondContent.orderView.performClick();
        // Row 1 of the order popup is 最早提交, which reverses the order and puts the oldest essay
        // first; the order label shows the choice.
        row((RecyclerView) essays.orderPopup.getContentView(), 1).performClick(); // 最早提交
        waitFor(() -> "基层治理".equals(((CorrectionEntity.ListDTO) essays.correctionAdapter.getData().get(0)).getTitle()));
        assertEquals("最早提交", ((TextView) ((ConstraintRefreshBinding) essays.binding).secondContent.orderView).getText().toString());
    }

    @Test
    public void postFilterRefusesWithoutTheAgreementThenListsPostsAndOpensOne() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 3);
        ExamCategoryFragment category = (ExamCategoryFragment) service.fragments.get(3);
        waitFor(() -> category.fragments.get(0).isResumed());
        PostFilterFragment form = (PostFilterFragment) category.fragments.get(0);
        // The form's rows come from the server, so the test waits for more than 8 of them, enough
        // for rows 4 and 8 used below.
        waitFor(() -> form.adapter.getData().size() > 8);
        LinearItemBinding view = (LinearItemBinding) form.binding;
        // Without the agreement the start button only toasts `select_agree`, and the empty
        // started-activity queue confirms nothing opened.
        view.firstText.performClick();
        assertEquals(form.getString(R.string.select_agree), Driver.lastToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        view.secondText.performClick();
        // The description link opens a web page with type 1; `getNextStartedActivity` also removes
        // it from the queue, so the later `waitForStarted` sees only the results screen.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, web.getIntExtra("type", 0));

        // Row 4 (学历) opens a picker whose options come from the dictionary; confirming without a
        // change takes its first entry, which is sent as 本科.
        row(view.list, 4).performClick(); // 学历, from dict/list: its first entry is picked
        waitFor(() -> form.dialog != null && form.dialog.isShowing());
        form.dialog.findViewById(R.id.tv_confirm).performClick();
        // The image tap is what lets the next start tap go through instead of toasting.
        view.image.performClick();
        view.firstText.performClick();
        ScreeningActivity posts = waitForStarted();
        waitFor(() -> posts.serviceAdapter.getData().size() == 1);
        assertEquals("国家税务总局北京市税务局一级行政执法员", ((ChooseSonEntity.ListBean) posts.serviceAdapter.getData().get(0)).getName());
        assertEquals("本科", ask("post/query_record", "{\"type\":2}").get("education").getAsString());

        // The post row's child opens the post detail, which shows the post's code once loaded.
        row(((ActivityScreeningBinding) posts.binding).serviceRecycler, 0).findViewById(POST_ROW_CHILD).performClick();
        ScreeningDetailActivity detail = waitForStarted();
        waitFor(() -> ((ActivityScreeningDetailBinding) detail.binding).postCodeText.getText().toString().contains("300110001"));
    }

    @Test
    public void aPickedWorkAddressListsThePostsThereAndNoDictionaryIsMissing() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 3);
        ExamCategoryFragment category = (ExamCategoryFragment) service.fragments.get(3);
        waitFor(() -> category.fragments.get(0).isResumed());
        PostFilterFragment form = (PostFilterFragment) category.fragments.get(0);
        waitFor(() -> form.provinces.size() > 0);
        LinearItemBinding view = (LinearItemBinding) form.binding;
        // Row 8 (工作地点) opens a province–city picker; confirming untouched joins the first province
        // and its first city into `workAddress`.
        row(view.list, 8).performClick(); // 工作地点: the first province and its first city
        waitFor(() -> form.optionsPicker.dialog.isShowing());
        form.optionsPicker.rootView.findViewById(R.id.tv_time_confirm).performClick();
        assertEquals("北京市东城区", form.workAddress);
        view.image.performClick();
        view.firstText.performClick();
        ScreeningActivity posts = waitForStarted();
        waitFor(() -> posts.serviceAdapter.getData().size() == 1);
        assertEquals("国家税务总局北京市税务局一级行政执法员", ((ChooseSonEntity.ListBean) posts.serviceAdapter.getData().get(0)).getName());
        // The scan covers every toast shown during the test. It fails if any of them reports a
        // missing dictionary, which is what the form's lookups by type would show.
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // the form's dict/list by type found its dictionary
            assertNotEquals("没有该字典", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void theProvincialFormSubmitsFromItsButtonOnceAgreedAndListsItsPosts() throws Exception {
        ServiceFragment service = openTab("13700137000", server, 3);
        ExamCategoryFragment category = (ExamCategoryFragment) service.fragments.get(3);
        waitFor(() -> category.fragments.get(0).isResumed());
        ((ViewGroup) ((ViewPagerTabBinding) category.binding).tabs.getChildAt(0)).getChildAt(1).performClick();
        ProvincialPostFilterFragment form = (ProvincialPostFilterFragment) category.fragments.get(1);
        waitFor(form::isResumed);
        LinearItemBinding view = (LinearItemBinding) form.binding;
        view.firstText.performClick(); // 开始筛选
        assertEquals(form.getString(R.string.select_agree), Driver.lastToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        view.secondText.performClick(); // 【说明】
        // The provincial form's description link opens with type 7, unlike the national form's 1.
        assertEquals(7, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", 0));

        view.image.performClick();
        view.firstText.performClick();
        ScreeningActivity posts = waitForStarted();
        waitFor(() -> posts.serviceAdapter.getData().size() == 1);
        assertEquals("广东省广州市市场监管局科员", ((ChooseSonEntity.ListBean) posts.serviceAdapter.getData().get(0)).getName());
    }

    /** The notices' job filter, open on the province picker of its + 添加地区. */
    static ServiceNoticeFragment regionPicker(ApiServer server) throws Exception {
        // Opens the default student's notices and waits for the notices and the job list the
        // filter needs.
        ServiceNoticeFragment notices = (ServiceNoticeFragment) openService(server, null).fragments.get(0);
        waitFor(() -> notices.noticeAdapter.getData().size() == 3 && notices.mJobEntity != null);
        ((ConstraintListBinding) notices.binding).contentBinding.actionView.performClick();
        waitFor(() -> notices.mDialog != null && notices.mDialog.isShowing());
        // Row 1 of the filter groups is the region group; its inner row 0 is the add entry, which
        // opens the province dialog.
        row(row(((DialogJobFilterBinding) notices.mDialog.binding).rvScreen, 1).findViewById(R.id.recycler_view), 0).performClick();
        return notices;
    }

    @Test
    public void theLastProvinceOnTheWheelCanBePicked() throws Exception {
        ServiceNoticeFragment notices = regionPicker(server);
        ProvinceDialog picker = (ProvinceDialog) ShadowDialog.getLatestDialog();
        ((DialogProvinceBinding) picker.binding).wheelView.smoothScrollBy(0, 10000); // flung to its end
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ((DialogProvinceBinding) picker.binding).tvConfirm.performClick();
        ((DialogJobFilterBinding) notices.mDialog.binding).tvConfirm.performClick();
        // The server then keeps a single region, and it is the wheel's last, 四川.
        waitFor(() -> held("notice/query_record", "{}").getAsJsonArray("name").size() == 1);
        assertEquals("四川", ask("notice/query_record", "{}").getAsJsonArray("name").get(0).getAsString());
    }

    @Test
    public void aKeptRegionShowsOnceWhenTheFilterListIsBoundAgain() throws Exception {
        ServiceNoticeFragment notices = regionPicker(server);
        ((DialogProvinceBinding) ((ProvinceDialog) ShadowDialog.getLatestDialog()).binding).tvConfirm.performClick(); // 北京
        ((DialogJobFilterBinding) notices.mDialog.binding).tvConfirm.performClick();
        waitFor(() -> held("notice/query_record", "{}").getAsJsonArray("name").size() == 1);
        ((ConstraintListBinding) notices.binding).contentBinding.actionView.performClick();
        waitFor(() -> notices.mDialog.isShowing());
        RecyclerView groups = ((DialogJobFilterBinding) notices.mDialog.binding).rvScreen;
        // The first `row` call only lays the group list out; `notifyDataSetChanged` then rebinds
        // every group. The rebound region list must hold the kept region once plus the add entry,
        // so any copy appended on rebind makes the count exceed 2.
        row(groups, 1);
        groups.getAdapter().notifyDataSetChanged();
        RecyclerView regions = row(groups, 1).findViewById(R.id.recycler_view);
        assertEquals(2, regions.getAdapter().getItemCount()); // 北京 and + 添加地区
    }

    @Test
    public void theJobFilterOpensWhenTheJobListFailedToLoad() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        waitFor(() -> AppUtils.kvStore.decodeParcelable("userInfo", MineDetailEntity.class) != null);
        String token = AppUtils.getString("token");
        // With the token refused, the service tab's first requests fail, including the job list
        // the filter needs.
        AppUtils.putValue("token", "expired"); // the tab's first requests fail
        ((ViewGroup) ((CommonTabLayout) home.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> service(home) != null && service(home).fragments.size() > 0 && service(home).fragments.get(0).isResumed());
        // The sleep plus idle lets those failed responses arrive and post before the token is put
        // back, so they cannot land after the retry.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppUtils.putValue("token", token);
        ServiceNoticeFragment notices = (ServiceNoticeFragment) service(home).fragments.get(0);
        ((ConstraintListBinding) notices.binding).refresh.autoRefresh(); // pulled again
        waitFor(() -> notices.noticeAdapter.getData().size() == 3);
        ((ConstraintListBinding) notices.binding).contentBinding.actionView.performClick();
        waitFor(() -> notices.mDialog != null && notices.mDialog.isShowing());
    }

    @Test
    public void aNoticeThatFailedToLoadOpensNoShare() throws Exception {
        ServiceNoticeFragment notices = (ServiceNoticeFragment) openService(server, null).fragments.get(0);
        waitFor(() -> notices.noticeAdapter.getData().size() == 3);
        // Only the detail's request fails: the list had already loaded with the good token.
        AppUtils.putValue("token", "expired"); // the detail's request fails
        row(((ConstraintListBinding) notices.binding).list, 0).performClick();
        NoticeActivity notice = Driver.openStarted();
        waitFor(() -> "请先登录".equals(Driver.lastToast()));
        ((NoticeBinding) notice.binding).titleBar.ivRight.performClick(); // 分享
        // With no detail loaded, the share button must not show a dialog; the dialog may not even
        // have been created.
        assertTrue(notice.shareDialog == null || !notice.shareDialog.isShowing());
    }

    /**
     * Opens tab 3 as the code-login VIP, switches the category to its second tab and waits for the
     * provincial form to resume.
     */
    static ProvincialPostFilterFragment provincialForm(ApiServer server) throws Exception {
        ExamCategoryFragment category = (ExamCategoryFragment) openTab("13700137000", server, 3).fragments.get(3);
        waitFor(() -> category.fragments.get(0).isResumed());
        ((ViewGroup) ((ViewPagerTabBinding) category.binding).tabs.getChildAt(0)).getChildAt(1).performClick();
        ProvincialPostFilterFragment form = (ProvincialPostFilterFragment) category.fragments.get(1);
        waitFor(form::isResumed);
        return form;
    }

    @Test
    public void theMajorPickedOnTheProvincialFormIsSent() throws Exception {
        ProvincialPostFilterFragment form = provincialForm(server);
        LinearItemBinding view = (LinearItemBinding) form.binding;
        // Row 4 (专业) opens a dictionary picker; confirming untouched takes its first entry, which
        // the server records as 计算机 for form type 1.
        row(view.list, 4).performClick(); // 专业, from dict/list: its first entry is picked
        waitFor(() -> form.pickerDialog != null && form.pickerDialog.isShowing());
        form.pickerDialog.findViewById(R.id.tv_confirm).performClick();
        view.image.performClick();
        view.firstText.performClick();
        waitFor(() -> held("post/query_record", "{\"type\":1}").has("major"));
        assertEquals("计算机", ask("post/query_record", "{\"type\":1}").get("major").getAsString());
    }

    @Test
    public void theMajorBoxKeepsOneWatcherWhenTheFormIsBoundAgain() throws Exception {
        RecyclerView list = ((LinearItemBinding) provincialForm(server).binding).list;
        // Row 9 holds the major text box. After the list is rebound, the box must carry exactly
        // one `TextWatcher`, read through its shadow; a watcher added on every bind would show up
        // as 2.
        row(list, 9);
        list.getAdapter().notifyDataSetChanged();
        EditText major = row(list, 9).findViewById(R.id.content_edit);
        assertEquals(1, shadowOf(major).getWatchers().size());
    }

    /** The empty file a camera leaves when it is closed without a photo. */
    static Uri cancelledCapture() throws Exception {
        // `createNewFile` leaves an empty `capture.jpg`, which is what the camera path finds when
        // no photo was taken.
        File capture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "capture.jpg");
        capture.createNewFile();
        return Uri.fromFile(capture);
    }

    @Test
    public void aCancelledCameraAddsNoPictureToAQuestion() throws Exception {
        ServiceQuestionFragment questions = (ServiceQuestionFragment) openTab("13700137000", server, 1).fragments.get(1);
        waitFor(() -> questions.adapter.getData().size() == 2);
        ((ConstraintRefreshPairBinding) questions.binding).firstContent.mainView.performClick();
        AskQuestionDialog dialog = pickAndType(questions.askDialog, "相机里的题呢？");
        row(((DialogAskQuestionBinding) dialog.binding).recyclerView, 0).findViewById(R.id.civ_add).performClick();
        // Request code 1 with RESULT_CANCELED and null data is the camera's return. `mUri` points
        // at the empty capture file, which must not become a picture, so the question is saved
        // with none.
        questions.mUri = cancelledCapture();
        questions.onActivityResult(1, Activity.RESULT_CANCELED, null);
        ((DialogAskQuestionBinding) dialog.binding).submit.performClick();
        waitFor(() -> "保存成功".equals(Driver.lastToast()));
        JsonObject asked = ask("doubt/list", "{\"title\":\"相机\"}").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(0, asked.getAsJsonArray("picture").size());
    }

    @Test
    public void anEssaySendsOnlyThePictureKeptAfterADeletionAndACancelledCamera() throws Exception {
        CorrectionFragment essays = (CorrectionFragment) openTab("13700137000", server, 2).fragments.get(2);
        waitFor(() -> essays.correctionAdapter.getData().size() == 2);
        ((ConstraintRefreshBinding) essays.binding).firstContent.actionView.performClick();
        AskQuestionDialog dialog = pickAndType(essays.imageDialog, "论图文并茂。");
        ((DialogAskQuestionBinding) dialog.binding).titleEdit.setText("配图");
        RecyclerView grid = ((DialogAskQuestionBinding) dialog.binding).recyclerView;
        // The same add, add, delete sequence as the question test, with a cancelled camera return
        // added in the middle. Only the kept picture should be sent.
        File kept = picture("kept.png", 0xFF2F6FE4);
        row(grid, 0).findViewById(R.id.civ_add).performClick();
        // Gallery results use request code 0, as in the question test.
        essays.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("dropped.png", 0xFFE4572F))));
        row(grid, 0).findViewById(R.id.civ_add).performClick();
        essays.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(kept)));
        essays.mUri = cancelledCapture();
        essays.onActivityResult(1, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // With the cancelled capture ignored, position 1 is still the first gallery picture;
        // deleting it leaves only the kept one.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick(); // the first picture
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((DialogAskQuestionBinding) dialog.binding).submit.performClick();
        waitFor(() -> essays.correctionAdapter.getData().size() == 3);
        // The essay is looked up on the server by its title, and its single picture URL must serve
        // the kept file's bytes.
        JsonObject sent = ask("argument/list", "{\"title\":\"配图\"}").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, sent.getAsJsonArray("picture").size());
        try (InputStream in = new URL(sent.getAsJsonArray("picture").get(0).getAsString()).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(kept.toPath()), in.readAllBytes()));
        }
    }

    /** Ten rows on the first page: a load-more that fails is followed by one that brings the eleventh row. */
    static void failAPageThenLoadIt(com.scwang.smart.refresh.layout.SmartRefreshLayout refresh,
                                    java.util.function.IntSupplier rows) throws Exception {
        // A refresh first resets the list to page one. Waiting for the None state as well as 10
        // rows ensures the next `autoLoadMore` can start.
        refresh.autoRefresh();
        waitFor(() -> rows.getAsInt() == 10 && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        String token = AppUtils.getString("token");
        // Page 2 is asked for with a refused token, so it fails with the login toast, and the
        // layout must settle back to None.
        AppUtils.putValue("token", "expired");
        refresh.autoLoadMore();
        waitFor(() -> "请先登录".equals(Driver.lastToast())
                && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        AppUtils.putValue("token", token);
        refresh.autoLoadMore();
        // With the token back, the same page 2 brings the eleventh row; a list that had moved its
        // page counter past the failed page would stay at 10.
        waitFor(() -> rows.getAsInt() == 11);
    }

    @Test
    public void aPageOfQuestionsThatFailedComesWithTheNextLoadMore() throws Exception {
        ServiceQuestionFragment questions = (ServiceQuestionFragment) openTab("13700137000", server, 1).fragments.get(1);
        waitFor(() -> questions.adapter.getData().size() == 2);
        // 2 existing questions plus 9 added make 11, one more than the first page's 10.
        for (int i = 0; i < 9; i++) ask("doubt/add_or_update", "{\"title\":\"数量关系" + i + "\"}");
        failAPageThenLoadIt(((ConstraintRefreshPairBinding) questions.binding).refresh, () -> questions.adapter.getData().size());
    }

    @Test
    public void aPageOfEssaysThatFailedComesWithTheNextLoadMore() throws Exception {
        CorrectionFragment essays = (CorrectionFragment) openTab("13700137000", server, 2).fragments.get(2);
        waitFor(() -> essays.correctionAdapter.getData().size() == 2);
        // Same count for essays: 2 existing plus 9 added make 11.
        for (int i = 0; i < 9; i++) ask("argument/add_or_update", "{\"content\":\"申论" + i + "\"}");
        failAPageThenLoadIt(((ConstraintRefreshBinding) essays.binding).refresh, () -> essays.correctionAdapter.getData().size());
    }

    /**
     * Waits for an activity start to be queued, then lets `Driver.openStarted` build it. The
     * result type is taken from the assignment at the call site.
     */
    static <T extends Activity> T waitForStarted() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Driver.openStarted();
    }
}
