/*
 * Robolectric tests that drive the student practice tab from sign-in through the answer screen to
 * the report, checking what each screen shows and what the server records. `practiceTab` signs in
 * and waits for the tab and the stored user info. Every test starts there, because the report
 * reads the user name from that info. `tapRow` and `shown` are the navigation steps: one forces a
 * list layout and clicks a row, the other waits until `PracticeFragment.currentFragment` is the
 * expected child with its binding inflated. Starting helpers build on each other (`openTypeDialog`
 * → `startTest` → `startCategoryTest`). Tests that stop the inherited `server` start a new one on
 * port 8089 and assign it back to the field.
 */
package com.college.examination.phone.practice;

import com.college.examination.phone.AppTest;
import static com.college.examination.phone.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.Driver;
import com.college.examination.phone.R;
import com.college.examination.phone.student.activity.ResultActivity;
import com.college.examination.phone.student.activity.StudentMainActivity;
import com.college.examination.phone.student.defined.SemicircleView;
import com.college.examination.phone.student.defined.StepView;
import com.college.examination.phone.student.entity.ExamEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.question.activity.QuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import app.exam.ui.AnswerRecordFragment;
import app.exam.ui.ErrorTopicFragment;
import app.exam.ui.EssayFragment;
import app.exam.ui.ExamListFragment;
import app.exam.ui.PracticeExamFragment;
import app.exam.ui.PracticeFragment;
import app.utils.AppUtils;
import com.college.examination.phone.student.entity.EssayLevelEntity;
import com.college.examination.phone.student.question.defined.QuestionHomeworkEssayWidget;
import binding.ActivityResultBinding;
import binding.BannerListBinding;
import binding.EssayHomeworkBinding;
import binding.ExamSearchBinding;
import binding.RecyclerPairBinding;
import binding.SmartListBinding;
import push.PushHelper;
import stubs.server.ApiServer;

/** The practice tab (练习) of the student home, the answer screen and the report, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends AppTest {

    /**
     * Signs in as the default student and returns the first `PracticeFragment` attached to the
     * home's fragment manager; `orElseThrow` fails the test at once if the home holds none.
     */
    private PracticeFragment practiceTab() throws Exception {
        StudentMainActivity home = Driver.loginStudent(server);
        PracticeFragment practice = (PracticeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PracticeFragment).findFirst().orElseThrow();
        // Six child fragments, one per row of the practice list, which the first test also counts
        // as the list's six items; tapping a row before they exist would switch to nothing.
        waitFor(() -> practice.fragments.size() == 6);
        // the home loads the user's info after its delay; the report shows the name from it
        waitFor(() -> AppUtils.getParcelable("userInfo", MineDetailEntity.class) != null);
        return practice;
    }

    /** Taps the list row at position, laying the list out first when it has not been. */
    private static View tapRow(RecyclerView list, int position) throws InterruptedException {
        // The wait guarantees the adapter has a row at position. Measuring at 1080 px wide and at
        // most 4000 px high then binds only the rows that fit in that height, so position must lie
        // within them or `findViewHolderForAdapterPosition` has no holder to return.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        Driver.waitFor(() -> true);
        return row;
    }

    /**
     * Waits for three things, because callers read `binding` straight after: the current child has
     * the expected type, is added, and has an inflated binding. The cast to `BaseFragment` is only
     * there to reach that field.
     */
    private static <T extends Fragment> T shown(PracticeFragment practice, Class<T> type) throws InterruptedException {
        waitFor(() -> type.isInstance(practice.currentFragment) && practice.currentFragment.isAdded()
                && ((com.college.examination.phone.base.BaseFragment<?, ?>) practice.currentFragment).binding != null);
        return type.cast(practice.currentFragment);
    }

    /**
     * Works only for ids that name a `TextView` on the activity; any other view type fails the
     * cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The option rows of the page the answer screen shows. */
    private static ViewGroup options(QuestionActivity screen) {
        // The page shown is the pager adapter's item view at `currentIndex`. Single-choice pages
        // hold `question_single_choice_radioGroup`; any page without it is read through
        // `rgOption`. In either case child 0 is option A, child 1 is B, and so on.
        View page = screen.pagerAdapter.itemViews.get(screen.currentIndex);
        View single = page.findViewById(R.id.question_single_choice_radioGroup);
        return (ViewGroup) (single != null ? single : page.findViewById(R.id.rgOption));
    }

    /** 行测 category 片段阅读 → the exam-type dialog. */
    private Dialog openTypeDialog(PracticeFragment practice) throws Exception {
        // The essay fragment is the child the practice tab shows first, so no home row is tapped
        // here. Its list holds three categories before anything expands.
        EssayFragment essays = shown(practice, EssayFragment.class);
        RecyclerView list = ((RecyclerPairBinding) essays.binding).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Expanding row 0 inserts its subcategories below it, which is why row 1 is then a
        // subcategory and not the second category.
        tapRow(list, 0);                       // 言语理解与表达 opens
        tapRow(list, 1);                       // 片段阅读
        // The subcategory tap opens the type dialog, and that is the dialog most recently shown at
        // this point.
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's random test on the answer screen. */
    private QuestionActivity startCategoryTest(PracticeFragment practice) throws Exception {
        return startTest(openTypeDialog(practice));
    }

    /**
     * Picks the first exam type and confirms, then waits for the queued activity start before
     * `Driver.openStarted` builds it. `pagerAdapter` is only set once the questions have loaded,
     * so it marks a screen that is ready to answer. The step-count test changes the dialog before
     * calling this.
     */
    private QuestionActivity startTest(Dialog dialog) throws Exception {
        dialog.findViewById(R.id.tv_type_first).performClick();
        dialog.findViewById(R.id.tv_exam_confirm).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        QuestionActivity screen = Driver.openStarted();
        waitFor(() -> screen.pagerAdapter != null);
        return screen;
    }

    /** 申论 category 归纳概括 on the answer screen. */
    private QuestionActivity startEssayCategory(PracticeFragment practice) throws Exception {
        // Row 1 of the home list switches the tab to the essay category list, which then holds a
        // single category. Unlike the dialog path in `startTest`, tapping its subcategory opens
        // the answer screen directly.
        tapRow(((BannerListBinding) practice.binding).recycler, 1);
        EssayFragment essays = shown(practice, EssayFragment.class);
        RecyclerView list = ((RecyclerPairBinding) essays.binding).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);                                // 申论
        tapRow(list, 1);                                // 归纳概括
        QuestionActivity screen = Driver.openStarted();
        waitFor(() -> screen.pagerAdapter != null);
        return screen;
    }

    /** The first 国考 paper, 2024 北京 (four questions, the last multiple choice AC), as started. */
    private Intent startPaper(PracticeFragment practice) throws Exception {
        // Row 2 of the home list opens the paper list. `getNextStartedActivity` consumes the
        // queued Intent rather than letting it be built, so the caller builds the activity from it
        // and can stop the server or recreate the screen around it.
        tapRow(((BannerListBinding) practice.binding).recycler, 2);
        tapRow(((ExamSearchBinding) shown(practice, ExamListFragment.class).binding).recyclerView, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The colour an option label's background shows in the label's state. */
    private static int fill(TextView label) {
        // The label's background is a state-dependent drawable. `getCurrent` picks the layer for
        // the label's present state (for example selected), and that layer must be a
        // `GradientDrawable` for the cast to hold.
        return ((GradientDrawable) label.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void practiceHomeShowsActiveBannersAndSwitchesPracticeTypes() throws Exception {
        PracticeFragment practice = practiceTab();
        BannerListBinding view = (BannerListBinding) practice.binding;
        // `getRealCount` counts banners without any looping copies the banner view adds, so 2 is
        // the number of banners the server returned with status 1.
        waitFor(() -> view.banner.getRealCount() == 2);          // the two banners with status 1
        assertEquals(6, view.recycler.getAdapter().getItemCount());
        shown(practice, EssayFragment.class);
        int[] taps = {2, 3, 4, 5, 1};
        List<Class<? extends Fragment>> byTab = List.of(ExamListFragment.class, ExamListFragment.class,
                ErrorTopicFragment.class, PracticeExamFragment.class, EssayFragment.class);
        for (int i = 0; i < taps.length; i++) {
            tapRow(view.recycler, taps[i]);
            shown(practice, byTab.get(i));
        }
        assertEquals(1, ((EssayFragment) practice.currentFragment).essayType);
    }

    @Test
    public void categoryTestMarksAnswersHandsInAndReports() throws Exception {
        PracticeFragment practice = practiceTab();
        QuestionActivity screen = startCategoryTest(practice);
        // The dialog's first type is confirmed unchanged, and the screen reports 5 as the total,
        // not the category's full 6.
        assertEquals("/5", text(screen, R.id.tvTotalNum));   // 5 of its 6 questions: the count the dialog set
        assertEquals("片段阅读", text(screen, R.id.tvExamTitle));

        // a right single answer (A), then a wrong one (A where C is right)
        options(screen).getChildAt(0).performClick();
        // `answeredMap.get(0)` turns true once the answer for question 1 has gone through. Until
        // then the option states below are not settled.
        waitFor(() -> screen.answeredMap.get(0));
        assertTrue(options(screen).getChildAt(0).isSelected());
        // Once an answer is taken, the other options of that question stop accepting taps, so only
        // the pick stays marked.
        assertTrue(!options(screen).getChildAt(1).isEnabled());
        screen.findViewById(R.id.rl_next).performClick();
        assertEquals("2", text(screen, R.id.tvIndex));
        options(screen).getChildAt(0).performClick();
        waitFor(() -> screen.answeredMap.get(1));

        // multiple choice: one option is refused, two are sent
        screen.findViewById(R.id.rl_next).performClick();
        View page = screen.pagerAdapter.itemViews.get(2);
        options(screen).getChildAt(0).performClick();
        page.findViewById(R.id.rl_container_bottom).performClick();
        assertEquals("请至少选择两个选项", Driver.lastToast());
        options(screen).getChildAt(2).performClick();
        page.findViewById(R.id.rl_container_bottom).performClick();
        waitFor(() -> screen.answeredMap.get(2));
        // The analysis shows the right answer only after the multiple-choice answer was accepted,
        // so this text also confirms the send succeeded.
        assertEquals("正确答案：AC", ((TextView) page.findViewById(R.id.tvCorrectAnswer)).getText().toString());   // the analysis filled

        // the card jumps back; hand in from the card
        screen.findViewById(R.id.rl_card).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView cells = card.findViewById(R.id.recycler_view);
        // Card cells are in question order; cell 0 moves the pager back to question 1.
        tapRow(cells, 0);
        assertEquals(0, screen.currentIndex);
        assertEquals("1", text(screen, R.id.tvIndex));
        assertTrue(options(screen).getChildAt(0).isSelected());   // revisited: still marked
        screen.findViewById(R.id.rl_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_submit).performClick();
        waitFor(screen::isFinishing);
        ResultActivity result = Driver.openStarted();
        // The wait is for the report's data to arrive. The counts follow from the answers: of 5
        // questions, 3 were answered (1 right, 2 wrong, 3 right with AC), so 2 right, 1 wrong and
        // 5 − 3 = 2 unanswered.
        waitFor(() -> text(result, R.id.total_count_text).equals("5题"));
        // `SemicircleView` draws its caption instead of holding it in a text view, so the private
        // `totalTopic` string is read by reflection after `setAccessible`.
        java.lang.reflect.Field gauge = SemicircleView.class.getDeclaredField("totalTopic");   // drawn, not a text view
        gauge.setAccessible(true);
        assertEquals("共5题,未答2题", gauge.get(((ActivityResultBinding) result.binding).semicircleView));
        assertEquals("2题", text(result, R.id.correct_count_text));
        assertEquals("1题", text(result, R.id.wrong_count_text));
        // The name comes from the user info that `practiceTab` waited for.
        assertEquals("学员8000", ((ActivityResultBinding) result.binding).userNameText.getText().toString());
        assertEquals("试卷类型：片段阅读", text(result, R.id.paper_type_text));

        // a card cell opens that question as recorded; 全解析 opens the analyses; share snapshots into the share dialog
        tapRow(result.findViewById(R.id.recycler_view), 1);
        QuestionActivity recorded = Driver.openStarted();
        waitFor(() -> recorded.pagerAdapter != null);
        assertEquals(1, recorded.currentIndex);
        assertTrue(recorded.isRecord);
        result.findViewById(R.id.all_parse_text).performClick();
        QuestionActivity analyses = Driver.openStarted();
        waitFor(() -> analyses.pagerAdapter != null);
        assertTrue(analyses.isShowAllParse);
        result.findViewById(R.id.share_image).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The first share target needs an app that the test device does not have, so the only
        // visible result is the refusal toast.
        share.findViewById(R.id.ll_topic_one).performClick();      // WeChat chat: no WeChat app here
        assertEquals("您还没有安装微信", Driver.lastToast());
    }

    @Test
    public void wrongPickShowsPickedAndTheRightOptionMarked() throws Exception {
        QuestionActivity screen = startCategoryTest(practiceTab());
        // Question 1's right answer is A; picking B makes the screen mark both labels.
        options(screen).getChildAt(1).performClick();  // B where A is right
        waitFor(() -> screen.answeredMap.get(0));
        TextView picked = options(screen).getChildAt(1).findViewById(R.id.option_choose_label_text);
        TextView right = options(screen).getChildAt(0).findViewById(R.id.option_choose_label_text);
        assertTrue(picked.isSelected());
        // The picked wrong label fills with the danger colour and the right one with the green
        // colour, both read from the app's colour resources.
        assertEquals(screen.getColor(R.color.danger), fill(picked));
        assertEquals(screen.getColor(R.color.right_green), fill(right));
    }

    @Test
    public void examPaperIsSearchedFilteredAndTakenInExamMode() throws Exception {
        PracticeFragment practice = practiceTab();
        tapRow(((BannerListBinding) practice.binding).recycler, 2);
        ExamListFragment papers = shown(practice, ExamListFragment.class);
        ExamSearchBinding view = (ExamSearchBinding) papers.binding;
        // 共3题 is the total of the 国考 paper list before any search or filter.
        waitFor(() -> view.totalText.getText().toString().equals("共3题"));
        assertEquals(3, view.recyclerView.getAdapter().getItemCount());

        view.searchInput.setText("2024");
        shadowOf(practice.requireActivity()).setCurrentFocus(view.searchInput);   // the box the user typed in
        // Only an ENTER key-up is dispatched; the search reacts to it and not to the text change
        // alone.
        view.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> view.totalText.getText().toString().equals("共1题"));
        // Clearing the box reloads the full list without another ENTER, so the total goes back to
        // 3.
        view.searchInput.setText("");
        waitFor(() -> view.totalText.getText().toString().equals("共3题"));

        view.filterText.performClick();                 // region pop-up from the stored provinces
        assertTrue(papers.regionPopup.isShowing());
        // The region popup's content view is the province list itself. Row 1 is 北京, which leaves 2
        // of the 3 papers and shows the province in the filter's label.
        tapRow((RecyclerView) papers.regionPopup.getContentView(), 1);   // 北京
        waitFor(() -> view.totalText.getText().toString().equals("共2题"));
        assertEquals("北京", view.provinceView.getText().toString());

        tapRow(view.recyclerView, 0);                   // 2024年国考行测真题（北京）
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        QuestionActivity exam = Driver.openStarted();
        waitFor(() -> exam.pagerAdapter != null);
        assertEquals(4, exam.type);
        assertEquals("/4", text(exam, R.id.tvTotalNum));
        exam.findViewById(R.id.btnBack).performClick();
        assertEquals("请先交卷", Driver.lastToast());
        assertTrue(!exam.isFinishing());

        // In exam mode an answer is recorded without revealing whether it is right.
        options(exam).getChildAt(1).performClick();    // B where A is right: recorded, not revealed
        waitFor(() -> exam.answeredMap.get(0));
        exam.findViewById(R.id.rl_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_submit).performClick();
        waitFor(exam::isFinishing);
        ResultActivity result = Driver.openStarted();
        // 4 questions, 1 answered wrongly, so 0 right and 1 wrong.
        waitFor(() -> text(result, R.id.total_count_text).equals("4题"));
        assertEquals("0题", text(result, R.id.correct_count_text));
        assertEquals("1题", text(result, R.id.wrong_count_text));
    }

    @Test
    public void clearedPaperSearchShowsPageOneWithNoRepeatedRow() throws Exception {
        PracticeFragment practice = practiceTab();
        // The 省考 list holds 14 papers served 10 to a page.
        tapRow(((BannerListBinding) practice.binding).recycler, 3);   // 省考真题: 14 papers, 10 a page
        ExamListFragment papers = shown(practice, ExamListFragment.class);
        ExamSearchBinding view = (ExamSearchBinding) papers.binding;
        waitFor(() -> view.totalText.getText().toString().equals("共14题"));
        view.searchInput.setText("浙江");
        shadowOf(practice.requireActivity()).setCurrentFocus(view.searchInput);
        view.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> view.totalText.getText().toString().equals("共12题"));
        view.refreshLayout.autoLoadMore();              // page 2 of the search
        waitFor(() -> papers.examAdapter.getData().size() == 12);

        // Clearing the search must replace the 12 rows with page one of the full list, not append
        // to them. The checks are 10 rows, paper 4 first and 10 distinct ids, so a row that
        // survived from the search or came twice would fail one of them.
        view.searchInput.setText("");
        waitFor(() -> view.totalText.getText().toString().equals("共14题"));
        List<?> rows = papers.examAdapter.getData();
        assertEquals(10, rows.size());
        assertEquals(4L, ((ExamEntity.ListDTO) rows.get(0)).getPaperId());
        assertEquals(10, rows.stream().map(r -> ((ExamEntity.ListDTO) r).getPaperId()).distinct().count());
    }

    @Test
    public void wrongAnswerReachesTheNotebookAndErrorPracticeAndTheRecords() throws Exception {
        PracticeFragment practice = practiceTab();
        QuestionActivity screen = startCategoryTest(practice);
        // One wrong answer and then an immediate hand-in: the report counts 5 questions with 1
        // wrong, and the error notebook gains exactly that question.
        options(screen).getChildAt(1).performClick();  // B where A is right
        waitFor(() -> screen.answeredMap.get(0));
        screen.findViewById(R.id.rl_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_submit).performClick();
        waitFor(screen::isFinishing);
        // The report is built so the hand-in finishes; the test returns to the practice tab
        // afterwards.
        Driver.openStarted();                           // the report

        BannerListBinding home = (BannerListBinding) practice.binding;
        tapRow(home.recycler, 4);
        ErrorTopicFragment notebook = shown(practice, ErrorTopicFragment.class);
        View root = notebook.getView();
        // The notebook counts 1 error and 0 marked important; the wait lets it finish loading
        // after the hand-in.
        waitFor(() -> ((TextView) root.findViewById(R.id.total_error_text)).getText().toString().equals("1"));
        assertEquals("0", ((TextView) root.findViewById(R.id.important_error_text)).getText().toString());
        RecyclerView chapters = root.findViewById(R.id.recycler_view);
        // Chapter row 0 opens error practice, which contains only the one wrong question
        // (`isError`, total /1).
        tapRow(chapters, 0);                            // 行测专项, the last chapter: its error practice
        QuestionActivity practiceScreen = Driver.openStarted();
        waitFor(() -> practiceScreen.pagerAdapter != null);
        assertTrue(practiceScreen.isError);
        assertEquals("/1", text(practiceScreen, R.id.tvTotalNum));
        options(practiceScreen).getChildAt(0).performClick();   // now right
        waitFor(() -> practiceScreen.answeredMap.get(0));

        tapRow(home.recycler, 5);
        PracticeExamFragment records = shown(practice, PracticeExamFragment.class);
        // The records tab hosts its own child; the wait covers the child, its adapter and the
        // single handed-in practice all being present.
        waitFor(() -> records.currentFragment != null && ((AnswerRecordFragment) records.currentFragment).adapter != null
                && ((AnswerRecordFragment) records.currentFragment).adapter.getData().size() == 1);
        AnswerRecordFragment practiceRecords = (AnswerRecordFragment) records.currentFragment;
        // `recordType` 1 is the practice-records list, the one the hand-in above lands in.
        assertEquals(1, practiceRecords.recordType);
        tapRow((RecyclerView) practiceRecords.getView().findViewById(R.id.recycler_view), 0);
        ResultActivity report = Driver.openStarted();
        // Opening the record reproduces the same report: 5 questions, 1 wrong.
        waitFor(() -> text(report, R.id.total_count_text).equals("5题"));
        assertEquals("1题", text(report, R.id.wrong_count_text));
    }

    @Test
    public void essayCategoryAnswerIsWrittenSubmittedAndCounted() throws Exception {
        PracticeFragment practice = practiceTab();
        QuestionActivity screen = startEssayCategory(practice);
        // Read now, while the essay list is still the current child, so its adapter can be checked
        // after the submission.
        EssayFragment essays = (EssayFragment) practice.currentFragment;
        assertEquals("/2", text(screen, R.id.tvTotalNum));
        assertEquals("归纳概括", text(screen, R.id.tvExamTitle));

        QuestionHomeworkEssayWidget page = (QuestionHomeworkEssayWidget) screen.pagerAdapter.itemViews.get(0);
        // `ivRightButton` opens the page's answer dialog, and the typed text is confirmed with
        // `tv_ok`. The hand-in itself is a separate dialog that `tv_ok` leaves showing.
        page.findViewById(R.id.ivRightButton).performClick();
        ((EssayHomeworkBinding) page.answerDialog.binding).contentEdit.setText("居民参与，分类施策");
        page.answerDialog.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_paper).performClick();   // the submit dialog
        // The essay list's first category's first subcategory counts 1 answer once the submission
        // went through and the list refreshed; the wait ends on that count.
        waitFor(() -> ((EssayLevelEntity.ListDTO) essays.essayAdapter.getData().get(0)).getChildList().get(0).getAnswerNum() == 1);
    }

    @Test
    public void essayPageShowsTheMaterialUnderItsTabAndTheQuestionUnderTheOther() throws Exception {
        QuestionActivity screen = startEssayCategory(practiceTab());
        QuestionHomeworkEssayWidget page = (QuestionHomeworkEssayWidget) screen.pagerAdapter.itemViews.get(0);
        // A new essay page opens on its material tab, so only the material text is shown until the
        // tab is changed.
        assertTrue(page.materialText.isShown());         // 材料, as the page opens
        assertTrue(page.materialText.getText().toString().contains("材料一："));
        assertTrue(!page.questionText.isShown());
        ((ViewGroup) page.tabLayout.getChildAt(0)).getChildAt(1).performClick();   // 题目
        assertTrue(page.questionText.isShown());
        assertTrue(page.questionText.getText().toString().contains("根据材料一"));
        assertTrue(!page.materialText.isShown());
    }

    @Test
    public void categoryWithoutSubcategoriesIsListedAndSaysSo() throws Exception {
        EssayFragment essays = shown(practiceTab(), EssayFragment.class);
        RecyclerView list = ((RecyclerPairBinding) essays.binding).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 2 is a category with no subcategory list, so the tap gives a toast instead of
        // expanding.
        tapRow(list, 2);                                // 常识判断: served with no childList
        assertEquals("该分类下无子类别", Driver.lastToast());
    }

    @Test
    public void theTappedStepSetsTheQuestionCount() throws Exception {
        Dialog dialog = openTypeDialog(practiceTab());
        StepView steps = dialog.findViewById(R.id.step_view);
        // The step view keeps a 16 dp margin at each end, converted here to pixels with the screen
        // density.
        float edge = 16 * steps.getResources().getDisplayMetrics().density;
        // Six dots spread evenly over the width between the margins leave five equal gaps, so dot
        // two is one gap in. For example, at a width of 1000 px and a 32 px margin it lands at 32
        // + 936 / 5 = 219.2 px.
        float second = edge + (steps.getWidth() - 2 * edge) / 5;   // the second of six dots: 10, of the category's 6
        // A single ACTION_UP at that x and a third of the height sets the step. The answer screen
        // then counts /6, the lesser of the step's count and the category's size.
        steps.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, second, steps.getHeight() / 3f, 0));
        assertEquals("/6", text(startTest(dialog), R.id.tvTotalNum));
    }

    @Test
    public void examMultipleChoiceIsSentWholeAndAgainAfterTheScreenIsRecreated() throws Exception {
        ActivityController<QuestionActivity> exam = Robolectric.buildActivity(QuestionActivity.class,
                startPaper(practiceTab())).setup();
        waitFor(() -> exam.get().pagerAdapter != null);
        // Three taps on next move from question 1 to question 4, the multiple-choice one whose
        // right answer is AC.
        for (int i = 0; i < 3; i++) {
            exam.get().findViewById(R.id.rl_next).performClick();
        }
        options(exam.get()).getChildAt(0).performClick();
        options(exam.get()).getChildAt(2).performClick();
        exam.get().pagerAdapter.itemViews.get(3).findViewById(R.id.rl_container_bottom).performClick();
        waitFor(() -> exam.get().answeredMap.get(3));

        // `recreate` rebuilds the activity as a configuration change would. The new instance
        // reloads its questions and must come back to index 3 with A and C still selected.
        QuestionActivity again = exam.recreate().get();        // turned: the questions load again, A and C shown
        waitFor(() -> again.pagerAdapter != null && again.currentIndex == 3);
        // The bottom button is tapped without retapping any option. The answer sent is the option
        // indices "0" and "2", A and C, restored from before the recreate.
        again.pagerAdapter.itemViews.get(3).findViewById(R.id.rl_container_bottom).performClick();   // not retapped
        assertEquals(List.of("0", "2"), again.answerEntities.get(3).data);
        waitFor(() -> again.answeredMap.get(3));
        again.findViewById(R.id.rl_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_submit).performClick();
        waitFor(again::isFinishing);
        ResultActivity result = Driver.openStarted();
        waitFor(() -> text(result, R.id.total_count_text).equals("4题"));
        // 4 questions with only the AC answer given, and it is right: 1 right.
        assertEquals("1题", text(result, R.id.correct_count_text));
    }

    @Test
    public void backLeavesAnExamWhoseQuestionsNeverLoaded() throws Exception {
        Intent exam = startPaper(practiceTab());
        // The server is stopped before the activity is built, so the question load fails and
        // `pagerAdapter` is never set.
        server.stop();                                  // the network drops as the exam opens
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, exam).setup().get();
        screen.findViewById(R.id.btnBack).performClick();
        // Both the title-bar back button and the hardware back key are sent; the screen has no
        // loaded questions to hand in and must finish.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // A new server on 8089 is assigned back to the inherited field so it again refers to a
        // running one.
        server = ApiServer.start(8089);
    }

    @Test
    public void failedRecordsLoadMoreStopsAndAsksForThatPageAgain() throws Exception {
        PracticeFragment practice = practiceTab();
        // Each iteration creates a practice for question category 11 and hands it in through the
        // API, so the records list has 11 entries, 10 on page one.
        for (int i = 0; i < 11; i++) {                 // eleven practices handed in: two pages of records
            long id = Driver.ask("exercises/create", "{\"questionCateId\":11}").get("exercisesId").getAsLong();
            Driver.ask("exercises/submit_add/" + id, "{}");
        }
        tapRow(((BannerListBinding) practice.binding).recycler, 5);
        PracticeExamFragment records = shown(practice, PracticeExamFragment.class);
        waitFor(() -> records.currentFragment != null && ((AnswerRecordFragment) records.currentFragment).adapter != null
                && ((AnswerRecordFragment) records.currentFragment).adapter.getData().size() == 10);
        AnswerRecordFragment practiceRecords = (AnswerRecordFragment) records.currentFragment;
        SmartRefreshLayout refresh = ((SmartListBinding) practiceRecords.binding).refresh;
        String token = AppUtils.getString("token");
        // With a token the server refuses, page 2 fails with the login toast.
        AppUtils.putValue("token", "expired");          // the session ends meanwhile: page 2 is refused
        refresh.autoLoadMore();
        waitFor(() -> "请先登录".equals(Driver.lastToast()));
        AppUtils.putValue("token", token);
        // The layout must return to None before the retry, since `autoLoadMore` only starts from
        // that state.
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // 11 rows show that the retry asked for page 2 again and did not skip ahead to page 3
        // after the failure.
        waitFor(() -> practiceRecords.adapter.getData().size() == 11);
    }

    @Test
    public void shareBeforeTheReportArrivesOpensTheShareDialog() throws Exception {
        server.stop();                                  // the report does not come
        // The report is opened straight from an Intent with an `exerciseId` and no server, so its
        // data never arrives.
        Intent report = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("exerciseId", 1L);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, report).setup().get();
        result.findViewById(R.id.share_image).performClick();
        // The share button must still open `shareDialog` even though the report has nothing
        // loaded.
        assertTrue(result.shareDialog.isShowing());
        server = ApiServer.start(8089);
    }
}
