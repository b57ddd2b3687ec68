/*
 * Drives the teacher's screens under Robolectric against the local server the app talks to, and
 * checks each result both in the views and by reading the server back. Static helpers seed data
 * over HTTP with the same JSON bodies the app's dialogs send, sign users in through the same
 * endpoints, and derive expected page sizes from the server's totals. Other helpers reach into the
 * activities: they find tab fragments by class-name tag, tap tabs and list rows after forcing a
 * layout, type a search and press Enter, and feed a picked album picture back through
 * onActivityResult. The AppUtils store is shared state: the token put there decides whom the app's
 * requests speak for.
 */
package com.college.examination.phone.teacher;

import com.college.examination.phone.AppTest;
import static com.college.examination.phone.Driver.lastToast;
import static com.college.examination.phone.Driver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.Driver;
import com.college.examination.phone.R;
import com.college.examination.phone.login.LoginActivity;
import com.college.examination.phone.student.activity.PersonalInfoActivity;
import com.college.examination.phone.student.activity.SettingActivity;
import com.college.examination.phone.teacher.activity.ArguementDetailActivity;
import com.college.examination.phone.teacher.activity.MessageCenterActivity;
import com.college.examination.phone.teacher.activity.QuestionDetailActivity;
import com.college.examination.phone.teacher.activity.TeacherMainActivity;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.widget.PopupWindow;

import app.correction.CorrectionListFragment;
import binding.ItemGridBinding;
import content.QuestionContentBinding;
import binding.PersonalInfoBinding;
import com.college.examination.phone.student.entity.CorrectionEntity;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import binding.SearchListBinding;
import com.college.examination.phone.base.BaseFragment;
import app.correction.QuestionFragment;
import app.correction.TeacherMineFragment;
import app.dialog.CorrectionDialog;
import app.utils.AppUtils;
import push.PushHelper;
import stubs.server.ApiServer;

/** The teacher's tabs: answering questions, grading essays, the profile and the message center. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSideTest extends AppTest {
    /**
     * Bytes written as the picked album file; assertPictureStored expects exactly these bytes back
     * from the stored picture's address, so the upload must keep them unchanged.
     */
    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

    /** Calls the server as the app does: a JSON body and the token header; answers the envelope. */
    private static JsonObject call(String path, String token, String json) throws Exception {
        // A fresh connection is opened for every call, so no session carries over between calls;
        // only the token header, when one is given, identifies the caller.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // A null token is passed for the login and SMS-code endpoints, which are called before any
        // token exists.
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an HTTP error status, so a rejected call fails
        // the test instead of returning an envelope.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The seeded student's token, signed in by SMS code as the app does. */
    private String studentToken() throws Exception {
        // Asking for a code first makes the server record one for the phone, and lastCode reads it
        // back, so these two calls must run in this order.
        call("user_login/scode", null, "{\"phone\":\"" + Driver.PHONE + "\"}");
        String code = server.lastCode(Driver.PHONE);
        // The token sits under data in the envelope; if the data object is missing, this chain
        // throws.
        return call("user_login/code_login", null, "{\"phone\":\"" + Driver.PHONE + "\",\"code\":\"" + code + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * Signs a teacher in by account with the shared password; each call makes a new login request.
     */
    private static String teacherToken(String account) throws Exception {
        return call("teacher/login", null, "{\"account\":\"" + account + "\",\"password\":\"123456\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The student asks a question, with the keys the app's question dialog sends. */
    private static void ask(String token, String title) throws Exception {
        // Sent with id 0; the tests count each call as a new question, so eleven calls in the
        // first test give eleven separate rows to search.
        call("doubt/add_or_update", token, "{\"content\":\"\",\"doubtSortId\":1,\"doubtType\":1,\"id\":0,\"mainId\":0,"
                + "\"picture\":\"\",\"teacherId\":0,\"title\":\"" + title + "\"}");
    }

    /** The student hands in an essay, with the keys the app's essay dialog sends. */
    private static void handIn(String token, String title) throws Exception {
        // The content is the title plus a fixed suffix, so the grading test can check that the
        // detail screen shows exactly that text.
        call("argument/add_or_update", token, "{\"content\":\"" + title + "的正文\",\"id\":0,\"picture\":\"\","
                + "\"argumentSortId\":1,\"title\":\"" + title + "\"}");
    }

    /** How many rows the first page of this list holds for the teacher, as the server counts. */
    private static int firstPage(String path) throws Exception {
        // Uses page 1, size 10 and status 0, the paging the tests expect the list screen to use
        // for its first request.
        JsonObject page = call(path, teacherToken("teacher01"), "{\"page\":1,\"size\":10,\"status\":0}");
        // The first page holds min(10, total) rows: 11 questions give 10 rows, and 3 give 3.
        return Math.min(10, page.getAsJsonObject("data").get("total").getAsInt());
    }

    /**
     * The pop-up's content view must be the option list itself, and positions count from 0, so 2
     * is the third option.
     */
    private static void tapPopupRow(PopupWindow popup, int position) {
        assertTrue(popup.isShowing());
        RecyclerView options = (RecyclerView) popup.getContentView();
        row(options, position).performClick();
    }

    /**
     * Taps the dialog's add-picture cell and picks the album in the camera-or-album choice; answers
     * the result the album would hand back: a picture the test made.
     */
    private static Intent pickFromAlbum(Dialog dialog, Activity host) throws Exception {
        // Both storage permissions are granted before the tap, because Robolectric grants none by
        // default.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = dialog.findViewById(R.id.recycler_view_photo);
        row(photos, 0).findViewById(R.id.civ_add).performClick();
        // The latest dialog is the camera-or-album choice; its cancel button picks the album, and
        // the assertion below checks that an ACTION_PICK was started for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        // No activity answers the pick, so the caller must pass the returned Intent to
        // onActivityResult itself. The file goes in the app cache so its file URI points at a real
        // file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), PICTURE);
        return new Intent().setData(Uri.fromFile(picture));
    }

    /** The answer's one picture is the picked one, served back at its address. */
    private static void assertPictureStored(JsonObject answer) throws Exception {
        // The count must be one: each test first closes a dialog unsent with a picture in it, and
        // that picture must not reach the server.
        assertEquals(1, answer.getAsJsonArray("picture").size());
        // Downloading from the stored address and comparing the bytes shows the upload kept the
        // file unchanged.
        try (InputStream in = new URL(answer.getAsJsonArray("picture").get(0).getAsString()).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    /** A load-more the server refuses (the session gone meanwhile): the indicator stops. */
    private static void failLoadMore(SmartRefreshLayout refresh) throws Exception {
        // The real token is saved so it can be restored afterwards; the expired one makes the
        // server refuse the load-more, and the app shows that as the login toast.
        String token = AppUtils.getString("token");
        AppUtils.putValue("token", "expired");
        refresh.autoLoadMore();
        waitFor(() -> "请先登录".equals(lastToast()));
        // The token is restored before the caller's next load-more, and that request must ask for
        // the same page again. This is how the tests see exactly min(20, total) rows rather than a
        // page skipped.
        AppUtils.putValue("token", token);
        // Waits until the layout has left its loading state, so the caller's next autoLoadMore
        // starts from an idle layout.
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    private static Intent started() {
        // Takes the next activity start recorded on the application; each call uses up one start,
        // so the calls must follow the clicks in the same order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <F extends Fragment> F fragment(TeacherMainActivity home, Class<F> type) {
        // Fragments are looked up by a tag equal to their class name, so this gives null until the
        // main activity has added that tab's fragment; the waits below check for that null.
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /**
     * The tabs view's first child holds the tab views, so the index picks a tab: these tests use 1
     * for essays and 2 for the profile.
     */
    private static void tapTab(TeacherMainActivity home, int index) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying the list out at a fixed 1080 by 4000 makes it bind view holders
        // before the lookup. A position with no bound holder gives null, and reading itemView then
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void search(Fragment fragment, String text) {
        // The fragment must be a BaseFragment whose binding is a SearchListBinding; for any other
        // screen the cast fails.
        EditText input = ((SearchListBinding) ((BaseFragment<?, ?>) fragment).binding).input;
        input.setText(text);
        input.requestFocus();
        shadowOf(fragment.requireActivity()).setCurrentFocus(input); // the box the user tapped
        // Only the key-up of Enter is sent. The tests rely on it to start the search, and on an
        // all-space text giving only a toast.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static RecyclerView list(Fragment fragment) {
        return ((SearchListBinding) ((BaseFragment<?, ?>) fragment).binding).list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * teacher01 goes through the Driver's sign-in. Any other account goes through the login
     * screen's tab_three form with the shared password and the agreement box ticked.
     */
    private static TeacherMainActivity login(String account) throws Exception {
        if (account.equals("teacher01")) {
            return Driver.loginTeacher();
        }
        // Put in the store before the activity is built, so it is already there when setup runs.
        AppUtils.putValue("no_first_login", Boolean.TRUE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tab_three).performClick();
        Driver.type(login, R.id.et_phone, account);
        Driver.type(login, R.id.et_password, "123456");
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.login_text).performClick();
        // The login screen finishes once sign-in succeeds; openStarted then builds the activity it
        // started, the teacher home.
        waitFor(login::isFinishing);
        return Driver.openStarted();
    }

    @Test
    public void theQuestionListSearchesAndItsDetailAnswers() throws Exception {
        String student = studentToken();
        // One question matches the later search and ten do not, so the list runs past one page and
        // the search must narrow it to exactly one row.
        ask(student, "行测数量关系怎么提速？");
        for (int i = 1; i <= 10; i++) {
            ask(student, "言语理解第" + i + "题为什么选C？");
        }
        int firstPage = firstPage("doubt/list");
        // The total across the whole list sets the size expected after one load-more: two pages,
        // or all rows if there are fewer than 20 (11 rows give 11).
        int total = call("doubt/list", teacherToken("teacher01"), "{\"status\":0}").getAsJsonObject("data")
                .get("total").getAsInt();
        TeacherMainActivity home = Driver.loginTeacher();
        QuestionFragment questions = fragment(home, QuestionFragment.class);
        // The first page arrives asynchronously, so the test waits for it rather than asserting at
        // once.
        waitFor(() -> questions.adapter.getData().size() == firstPage);

        search(questions, "数量关系");
        waitFor(() -> questions.adapter.getData().size() == 1);
        assertEquals("行测数量关系怎么提速？", text(row(list(questions), 0), R.id.tv_title));
        long id = ((ServiceQuestionEntity.ListDTO) questions.adapter.getData().get(0)).getId();

        row(list(questions), 0).performClick();
        Intent started = started();
        // A row's click starts the detail screen with the question's id as a long extra.
        assertEquals(id, started.getExtras().getLong("id"));
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, started).setup().get();
        TextView title = (TextView) ((ItemGridBinding) detail.binding).questionContent.questionTitle;
        waitFor(() -> title.getText().toString().equals("行测数量关系怎么提速？"));
        // The first dialog's picture is thrown away by closing the dialog, so the dialog opened
        // again below must start without it.
        detail.findViewById(R.id.second).performClick();
        detail.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(detail.correctionDialog, detail));
        detail.correctionDialog.findViewById(R.id.iv_close).performClick(); // closed unsent: its picture goes with it
        assertFalse(detail.correctionDialog.isShowing());
        detail.findViewById(R.id.second).performClick();
        detail.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(detail.correctionDialog, detail));
        ((EditText) detail.correctionDialog.findViewById(R.id.et_content)).setText("先看选项差距，再决定估算精度。");
        detail.correctionDialog.findViewById(R.id.tv_submit).performClick();
        // The dialog closes once the answer is accepted; only then is the server read back.
        waitFor(() -> !detail.correctionDialog.isShowing());
        // Read with the student's token, which shows that the asker sees the teacher's answer.
        JsonObject asked = call("doubt/get", student, "{\"id\":" + id + "}").getAsJsonObject("data");
        assertEquals("先看选项差距，再决定估算精度。", asked.getAsJsonObject("answer").get("content").getAsString());
        assertPictureStored(asked.getAsJsonObject("answer"));
        QuestionContentBinding content = ((ItemGridBinding) detail.binding).questionContent; // reloaded, it shows the answer
        waitFor(() -> content.answerContent.getText().toString().equals("先看选项差距，再决定估算精度。"));
        assertTrue(content.answerLayout.isShown());

        ((SearchListBinding) questions.binding).input.setText("");
        waitFor(() -> questions.adapter.getData().size() == firstPage);
        // One load-more fails first; the next one must fetch the page that failed, which gives
        // min(20, total) rows.
        failLoadMore(((SearchListBinding) questions.binding).refresh);
        ((SearchListBinding) questions.binding).refresh.autoLoadMore();
        waitFor(() -> questions.adapter.getData().size() == Math.min(20, total));
        waitFor(() -> ((SearchListBinding) questions.binding).refresh.getState() == RefreshState.None);
        ((SearchListBinding) questions.binding).refresh.autoRefresh();
        waitFor(() -> questions.adapter.getData().size() == firstPage);
    }

    @Test
    public void anEmptySearchOnlyToasts() throws Exception {
        ask(studentToken(), "常识判断怎么积累？");
        int firstPage = firstPage("doubt/list");
        TeacherMainActivity home = Driver.loginTeacher();
        QuestionFragment questions = fragment(home, QuestionFragment.class);
        waitFor(() -> questions.adapter.getData().size() == firstPage);
        search(questions, "   ");
        assertEquals("请输入搜索内容!", lastToast());
        // An all-space search keeps the keyword empty and leaves the list as it was.
        assertEquals("", questions.keyword);
        assertEquals(firstPage, questions.adapter.getData().size());
    }

    @Test
    public void theTeacherAnswersWithAPictureAndTheStudentSeesTheAnswer() throws Exception {
        String student = studentToken();
        ask(student, "申论归纳题怎么分层？");
        TeacherMainActivity home = Driver.loginTeacher();
        QuestionFragment questions = fragment(home, QuestionFragment.class);
        waitFor(() -> !questions.adapter.getData().isEmpty());
        search(questions, "归纳题");
        waitFor(() -> questions.adapter.getData().size() == 1);
        long id = ((ServiceQuestionEntity.ListDTO) questions.adapter.getData().get(0)).getId();
        // tv_additional opens the answer dialog straight from the list, without going through the
        // detail screen.
        row(list(questions), 0).findViewById(R.id.tv_additional).performClick();
        // Here the fragment, which owns the dialog, receives the pick result, not the activity.
        questions.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(questions.dialog, home));
        questions.dialog.findViewById(R.id.iv_close).performClick(); // closed unsent: its picture goes with it
        assertFalse(questions.dialog.isShowing());
        row(list(questions), 0).findViewById(R.id.tv_additional).performClick();
        CorrectionDialog dialog = questions.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("申论归纳题怎么分层？", text(dialog.getWindow().getDecorView(), R.id.tv_question_title));

        // the album hands back a picture the test made
        questions.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(dialog, home));

        ((EditText) dialog.findViewById(R.id.et_content)).setText("先按主体分层，再按要素归类。");
        dialog.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> !dialog.isShowing());
        // The list row shows the answer with a prefix the list adds; the wait also covers the
        // list's reload after the answer is sent.
        waitFor(() -> questions.adapter.getData().size() == 1 && text(row(list(questions), 0), R.id.tv_answer)
                .equals("答：先按主体分层，再按要素归类。"));
        // the status pop-up: answered ones hold it, waiting ones no more
        ((SearchListBinding) questions.binding).firstText.performClick();
        // Holding on to the current list lets the wait below tell the filtered result from the old
        // list, since both hold one row.
        java.util.List<?> shown = questions.adapter.getData();
        // Option 2 is the answered filter, as the label read in the wait below confirms.
        tapPopupRow(questions.popupWindow, 2);
        // the answered-only page has come back (a new list) before the next filter is asked
        waitFor(() -> "已解答".equals(((SearchListBinding) questions.binding).firstText.getText().toString())
                && questions.adapter.getData() != shown && questions.adapter.getData().size() == 1);
        ((SearchListBinding) questions.binding).firstText.performClick();
        // Option 1 is the waiting filter; the question just answered no longer falls under it, so
        // the list becomes empty.
        tapPopupRow(questions.popupWindow, 1);
        waitFor(() -> questions.adapter.getData().isEmpty());

        JsonObject asked = call("doubt/get", student, "{\"id\":" + id + "}").getAsJsonObject("data");
        // Status 2 is what the server reports for the answered question; the grading test expects
        // the same value for a graded essay.
        assertEquals(2, asked.get("status").getAsInt());
        JsonObject answer = asked.getAsJsonObject("answer");
        assertEquals("先按主体分层，再按要素归类。", answer.get("content").getAsString());
        assertPictureStored(answer);
    }

    @Test
    public void theTeacherGradesAnEssayFromTheList() throws Exception {
        handIn(studentToken(), "乡村振兴对策");
        int firstPage = firstPage("argument/list");
        TeacherMainActivity home = Driver.loginTeacher();
        tapTab(home, 1);
        // The essays fragment only exists once its tab has been shown, hence the null check inside
        // the wait.
        waitFor(() -> fragment(home, CorrectionListFragment.class) != null
                && fragment(home, CorrectionListFragment.class).adapter.getData().size() == firstPage);
        CorrectionListFragment essays = fragment(home, CorrectionListFragment.class);
        search(essays, "对策");
        waitFor(() -> essays.adapter.getData().size() == 1);
        long id = ((CorrectionEntity.ListDTO) essays.adapter.getData().get(0)).getId();
        // tv_status on the row starts the detail screen, and openStarted builds it from that
        // recorded start.
        row(list(essays), 0).findViewById(R.id.tv_status).performClick();

        ArguementDetailActivity detail = Driver.openStarted();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.count_text).equals("乡村振兴对策"));
        assertEquals("乡村振兴对策的正文", text(detail.getWindow().getDecorView(), R.id.option_choose_text));
        // subtitle_text opens the grading dialog; once the grade is accepted it is hidden, as
        // checked after submitting.
        detail.findViewById(R.id.subtitle_text).performClick();
        detail.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(detail.correctionDialog, detail));
        detail.correctionDialog.findViewById(R.id.iv_close).performClick(); // closed unsent: its picture goes with it
        detail.findViewById(R.id.subtitle_text).performClick();
        Dialog dialog = detail.correctionDialog;
        // Mounted storage and the camera permission let the camera branch go as far as starting
        // its capture intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(dialog.findViewById(R.id.recycler_view_photo), 0).findViewById(R.id.civ_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick(); // the camera, left without a photo
        // The capture intent carries an output URI. Registering an empty stream for that URI lets
        // any read of it succeed with no bytes.
        Uri shot = shadowOf(detail).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(detail.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(new byte[0]));
        // Request code 1 with a cancel is the camera coming back without a photo; it must add
        // nothing to the grid, or the count below would change.
        detail.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // Two album picks follow; the delete below removes the one at position 1.
        detail.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(dialog, detail));
        detail.onActivityResult(0, Activity.RESULT_OK, pickFromAlbum(dialog, detail));
        RecyclerView photos = dialog.findViewById(R.id.recycler_view_photo);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the dialog lays the grid out
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick(); // one of the two
        // Idling again lets the delete's update land before the items are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The adapter still counts two items after the delete, while assertPictureStored below
        // finds only one picture on the server.
        assertEquals(2, photos.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("论点清楚，对策可再具体。");
        dialog.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "批改成功".equals(lastToast()));
        // The grade button hides as soon as the grade is accepted, without the screen being
        // reopened.
        assertEquals(View.GONE, detail.findViewById(R.id.subtitle_text).getVisibility());

        // Read back with a new teacher token; status 2 marks the essay as graded.
        JsonObject graded = call("argument/get", teacherToken("teacher01"), "{\"id\":" + id + "}").getAsJsonObject("data");
        assertEquals(2, graded.get("status").getAsInt());
        assertEquals("论点清楚，对策可再具体。", graded.getAsJsonObject("correction").get("content").getAsString());
        assertPictureStored(graded.getAsJsonObject("correction"));
        // the list reloaded: the row now shows it graded
        waitFor(() -> essays.adapter.getData().size() == 1
                && row(list(essays), 0).findViewById(R.id.tv_completed).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadMoreOfEssaysAsksForThatPageAgain() throws Exception {
        String student = studentToken();
        // Ten essays, plus any already seeded, make a second page; the wait for exactly 10 rows
        // assumes at least ten exist.
        for (int i = 1; i <= 10; i++) {
            handIn(student, "申论练习第" + i + "篇");
        }
        int total = call("argument/list", teacherToken("teacher01"), "{\"status\":0}").getAsJsonObject("data")
                .get("total").getAsInt();
        TeacherMainActivity home = Driver.loginTeacher();
        tapTab(home, 1);
        waitFor(() -> fragment(home, CorrectionListFragment.class) != null
                && fragment(home, CorrectionListFragment.class).adapter.getData().size() == 10);
        CorrectionListFragment essays = fragment(home, CorrectionListFragment.class);
        failLoadMore(((SearchListBinding) essays.binding).refresh);
        ((SearchListBinding) essays.binding).refresh.autoLoadMore();
        // The count reaches min(20, total) only if the failed page was requested again; a skipped
        // page would leave a gap.
        waitFor(() -> essays.adapter.getData().size() == Math.min(20, total));
    }

    @Test
    public void aGradedEssayHidesTheGradeButton() throws Exception {
        String student = studentToken();
        handIn(student, "申论小作文");
        // The student's list is filtered by title, and the first row is taken as the essay just
        // handed in.
        long id = call("argument/list", student, "{\"page\":1,\"size\":10,\"status\":0,\"title\":\"申论小作文\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsLong();
        String teacher = teacherToken("teacher01");
        // The teacher grades it through the same endpoint with argumentId set and a null picture,
        // so the screen opens on an essay that is already graded.
        call("argument/add_or_update", teacher, "{\"argumentId\":" + id + ",\"content\":\"已阅\",\"id\":0,\"picture\":null}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArguementDetailActivity.class).putExtra("id", id);
        // The token is put in the store before the activity is built, since the activity loads the
        // essay during setup.
        AppUtils.putValue("token", teacher);
        ArguementDetailActivity detail = Robolectric.buildActivity(ArguementDetailActivity.class, open).setup().get();
        // detailId being set shows the load has finished; only after that does the button's
        // visibility mean anything.
        waitFor(() -> detail.detailId == id);
        assertEquals(View.GONE, detail.findViewById(R.id.subtitle_text).getVisibility());
    }

    @Test
    public void aFailedEssayLoadToastsAndClosesTheScreen() throws Exception {
        AppUtils.putValue("token", teacherToken("teacher01"));
        // No essay in these tests has this id, so the load fails.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArguementDetailActivity.class).putExtra("id", 999L);
        ArguementDetailActivity detail = Robolectric.buildActivity(ArguementDetailActivity.class, open).setup().get();
        waitFor(detail::isFinishing);
        // Only that some toast appeared is checked, not its text.
        assertNotNull(lastToast());
    }

    @Test
    public void theProfileShowsTheTeacherAndOpensTheMessageCenter() throws Exception {
        TeacherMainActivity home = Driver.loginTeacher();
        tapTab(home, 2);
        // A non-null avatarUrl marks that the profile has loaded.
        waitFor(() -> fragment(home, TeacherMineFragment.class) != null
                && fragment(home, TeacherMineFragment.class).avatarUrl != null);
        View mine = fragment(home, TeacherMineFragment.class).getView();
        assertEquals("王老师", text(mine, 2131362689));
        assertEquals("申论讲师", text(mine, 2131362697));
        // two of the teacher's three messages are unread
        assertEquals(View.VISIBLE, mine.findViewById(2131362181).getVisibility());
        // The teacher info saved in the store under teacherInfo must also hold the unread count,
        // 2.
        assertEquals(2, AppUtils.kvStore.decodeParcelable("teacherInfo", TeacherInfoEntity.class).getAmount());

        // Opens the message center, whose three rows come from the server.
        mine.findViewById(2131362362).performClick();
        MessageCenterActivity messages = Driver.openStarted();
        waitFor(() -> messages.adapter.getData().size() == 3);
        View first = row(messages.findViewById(R.id.list), 0);
        assertEquals("系统消息 通知", text(first, R.id.tv_message_type));
        assertEquals("有一篇申论待批改。", text(first, R.id.tv_message));
        assertEquals(View.VISIBLE, first.findViewById(R.id.unread_view).getVisibility());
        assertEquals(View.GONE, row(messages.findViewById(R.id.list), 2).findViewById(R.id.unread_view).getVisibility());

        mine.findViewById(2131362365).performClick();
        // Each click records one start, and started() reads them back in order.
        assertEquals(PersonalInfoActivity.class.getName(), started().getComponent().getClassName());
        mine.findViewById(2131362371).performClick();
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        mine.findViewById(2131362194).performClick();
        // This click only shows a dialog; the sign-out checked below comes from the next click.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        mine.findViewById(2131362605).performClick();
        // Signing out empties the token, sets the identity to 0, starts the login screen and
        // finishes the home activity.
        assertEquals("", AppUtils.getString("token"));
        assertEquals(0, AppUtils.getInt("identity"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTeacherEditsTheirNameAndTheProfileReloads() throws Exception {
        TeacherMainActivity home = Driver.loginTeacher();
        tapTab(home, 2);
        waitFor(() -> fragment(home, TeacherMineFragment.class) != null
                && fragment(home, TeacherMineFragment.class).avatarUrl != null);
        View mine = fragment(home, TeacherMineFragment.class).getView();
        mine.findViewById(2131362365).performClick();
        PersonalInfoActivity personal = Driver.openStarted();
        EditText name = ((PersonalInfoBinding) personal.binding).nameEdit;
        assertEquals("王老师", name.getText().toString());
        name.setText("王明老师");
        // Saving finishes the personal screen, after which the profile reloads and shows the new
        // name.
        personal.findViewById(2131362647).performClick();
        waitFor(personal::isFinishing);
        waitFor(() -> text(mine, 2131362689).equals("王明老师"));
        // Read back from the server: the name has changed and the position has kept its value.
        JsonObject info = call("teacher/one", teacherToken("teacher01"), "{\"userId\":101}").getAsJsonObject("data");
        assertEquals("王明老师", info.get("userName").getAsString());
        assertEquals("申论讲师", info.get("position").getAsString());
    }

    @Test
    public void noUnreadMessagesNoDot() throws Exception {
        // teacher02 signs in through the login form, the branch of login that does not use the
        // Driver.
        TeacherMainActivity home = login("teacher02");
        tapTab(home, 2);
        waitFor(() -> fragment(home, TeacherMineFragment.class) != null
                && fragment(home, TeacherMineFragment.class).avatarUrl != null);
        View mine = fragment(home, TeacherMineFragment.class).getView();
        assertEquals("李老师", text(mine, 2131362689));
        // The dot is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, mine.findViewById(2131362181).getVisibility());
    }
}
