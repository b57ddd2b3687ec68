/*
 * Runs a question-answering screen that loads a list of questions, shows one per page of a
 * ViewPager, restores how each answered page looks and sends new answers along with the time spent
 * on them. initData picks one of three presenter requests from the route flags. The load callbacks
 * then fill questions, the per-index maps answeredMap, notesMap and userAnswerMap and the
 * answerEntities list, build the adapter and jump to the located question. Page changes come from
 * the previous and next buttons and from message 35, all through setCurrentItem, and
 * onPageSelected keeps currentIndex and pageStartSeconds in step with the shown page. A Timer
 * posts a message every second to TimerHandler, which counts elapsedSeconds and redraws the clock;
 * message 33 turns that count into the time spent on the current question.
 */
package com.college.examination.phone.student.question.activity;

import app.dialog.GridPickerDialog;
import app.dialog.QuestionSubmitDialog;

import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.GravityDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.college.examination.phone.student.entity.AnswerAddEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.event.MessageEvent;
import com.college.examination.phone.student.question.defined.BaseHomeworkQuestionWidget;
import com.college.examination.phone.student.question.entity.HomeworkAnswerEntity;

import htmltext.HtmlImageGetter;
import htmltext.HtmlTagHandler;
import org.greenrobot.eventbus.EventBus;
import app.exam.presenter.ExerciseAnswerPresenter;
import app.exam.presenter.QuestionListObserver;
import app.exam.presenter.QuestionListRetryObserver;
import h6.QuestionPagerAdapter;
import i6.ExerciseAnswerView;
import r3.TimeFormatter;
import binding.ActivityQuestionBinding;
import binding.QuestionHeadBinding;
import binding.DialogGridPickerBinding;
import app.ui.ItemClickDispatcher;
import util.ViewFinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 答题
 */
@Route(path = "/activity/question")
public class QuestionActivity extends BaseActivity<ExerciseAnswerPresenter, ActivityQuestionBinding> implements View.OnClickListener, ExerciseAnswerView {
    /**
     * Index of the first question; also the fallback for a missing "index" entry in an answer
     * bundle and the lower bound that the previous button and message 35 check against.
     */
    public static final int ZERO_INDEX = 0;
    @Autowired
    public long exerciseId;
    /**
     * Mode switch read throughout: 1 loads the essay request, 3, 4 and 5 show only the learner's
     * own choice instead of right and wrong and skip the analysis, and 4 and 5 also block leaving
     * unless the current question is type 3.
     */
    @Autowired
    public int type;
    /**
     * Sent as "questionCateId" in the mistakes request and as the only argument of the essay
     * request.
     */
    @Autowired
    public long questionCateId;
    /**
     * Sent unchanged under the "mistakesType" key of the mistakes request.
     */
    @Autowired
    public int mistakesType;
    /**
     * Mistake-practice mode: it is checked before type when choosing the request, hides the answer
     * card and clock, hides the hand-in button in the card dialog, and makes message 33 call
     * saveAnswer instead of submitAnswer.
     */
    @Autowired
    public boolean isError;
    /**
     * Review flag; like isShowAllParse it hides the header buttons and clock, hides hand-in in the
     * card dialog, stops the start question from being located by the list's question id, and
     * suppresses bindResultViews.
     */
    @Autowired
    public boolean isShowErrorParse;
    @Autowired
    public boolean isShowAllParse;
    /**
     * Sent as "chapterId" in the mistakes request.
     */
    @Autowired
    public int chapterId;
    /**
     * Sent under the "type" key of the mistakes request, so that request carries this value rather
     * than the route's type.
     */
    @Autowired
    public int errorType;
    /**
     * 记录模式下定位的题目
     */
    @Autowired
    public long questionId;
    /**
     * Record mode: the load callback locates questionId in the list, and the clock and answer card
     * stay hidden on load and on every page change.
     */
    @Autowired
    public boolean isRecord;
    /**
     * One entry per question, in list order, built by the load callbacks and handed as the same
     * list object to each answer-card dialog; message 33 updates the entry at the bundle's index.
     */
    public List<HomeworkAnswerEntity> answerEntities = new ArrayList<>();
    //题目列表
    public List<QuestionListEntity.ListDTO> questions;
    /**
     * Created anew on each tap of the card button, so each dialog gets the questions and
     * answerEntities as they are at that moment.
     */
    public GridPickerDialog answerCardDialog;
    /**
     * Its itemViews list is how onPageSelected reaches an already created page to redraw its
     * answered state; it stays null until a load callback succeeds.
     */
    public QuestionPagerAdapter pagerAdapter;
    //当前的索引（第几道题）
    public int currentIndex;
    /**
     * 1 means step back and 2 step forward when switchQuestion runs; any other value leaves
     * currentIndex unchanged and just shows it again.
     */
    public int pageDirection = -1;
    //已经回答过了
    public Map<Integer, Boolean> answeredMap = new HashMap<>();
    //笔记内容
    public Map<Integer, String> notesMap = new HashMap<>();
    //笔记弹窗
    public Map<Integer, ConstraintLayout> noteLayoutMap = new HashMap<>();
    //用户的答案
    public Map<Integer, String> userAnswerMap = new ArrayMap<>();
    //选中的多选题答案
    public List<String> selectedChoices = new ArrayList<>();
    //多选题的正确答案
    public List<String> correctChoices = new ArrayList<>();
    //笔记内容
    public String noteText;
    //提交状态
    public RelativeLayout resultLayout;
    /**
     * 计时器
     */
    public Timer timer;
    /**
     * The task runs on the Timer's own thread, so it only posts message 0, and the handler does
     * the counting and the TextView update on its own thread. timerHandler is assigned in
     * initData, which must run before this task is scheduled in onQuestionListLoaded, or the first
     * tick would find it null.
     */
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // What 0 is the only message TimerHandler acts on.
            timerHandler.sendEmptyMessage(0);
        }
    };
    /**
     * 计时结果
     */
    public int elapsedSeconds;
    /**
     * 计时Handler
     */
    public TimerHandler timerHandler;
    /**
     * 本题的用时
     */
    public int timeSpent;
    /**
     * 切换到本题时的计时
     */
    public int pageStartSeconds;
    /**
     * Last note layout received through message 38; the same layout is also kept per question in
     * noteLayoutMap.
     */
    public ConstraintLayout noteLayout;
    /**
     * The "key" string of the latest message 33, or "" when the bundle has none; it is stored as
     * the learner's answer and sent to the presenter.
     */
    public String currentAnswerKey;

    /**
     * Builds the binding by hand: the layout is inflated without a parent, then each required view
     * is looked up in a fixed order, header children inside the head view and the rest inside the
     * root. missingId and missingHeadId are moved to each id just before its lookup, so the
     * exception names the first absent view; for example, if tvTime is missing, the message names
     * tvTime and the later lookups never run.
     */
    @Override
    public ActivityQuestionBinding getViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_question, null, false);
        // Starts at the head id so that a missing head view is what the final throw reports.
        int missingId = R.id.head;
        View headView = ViewFinder.findChildView(rootView, R.id.head);
        if (headView != null) {
            int missingHeadId = R.id.btnBack;
            ImageView btnBack = (ImageView) ViewFinder.findChildView(headView, R.id.btnBack);
            if (btnBack != null) {
                missingHeadId = R.id.rl_card;
                TextView rlCard = (TextView) ViewFinder.findChildView(headView, R.id.rl_card);
                if (rlCard != null) {
                    missingHeadId = R.id.tv_note;
                    TextView tvNote = (TextView) ViewFinder.findChildView(headView, R.id.tv_note);
                    if (tvNote != null) {
                        missingHeadId = R.id.tvExamTitle;
                        TextView tvExamTitle = (TextView) ViewFinder.findChildView(headView, R.id.tvExamTitle);
                        if (tvExamTitle != null) {
                            missingHeadId = R.id.tvIndex;
                            TextView tvIndex = (TextView) ViewFinder.findChildView(headView, R.id.tvIndex);
                            if (tvIndex != null) {
                                missingHeadId = R.id.tvTime;
                                TextView tvTime = (TextView) ViewFinder.findChildView(headView, R.id.tvTime);
                                if (tvTime != null) {
                                    missingHeadId = R.id.tvTotalNum;
                                    TextView tvTotalNum = (TextView) ViewFinder.findChildView(headView, R.id.tvTotalNum);
                                    if (tvTotalNum != null) {
                                        // The header binding is built only once all seven header
                                        // views are found; the head view is cast to
                                        // RelativeLayout, so the layout must use one there.
                                        QuestionHeadBinding head = new QuestionHeadBinding((RelativeLayout) headView, btnBack,
                                                rlCard, tvNote, tvExamTitle, tvIndex, tvTime, tvTotalNum);
                                        missingId = R.id.rl_bottom;
                                        RelativeLayout rlBottom = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.rl_bottom);
                                        if (rlBottom != null) {
                                            missingId = R.id.rl_next;
                                            TextView rlNext = (TextView) ViewFinder.findChildView(rootView, R.id.rl_next);
                                            if (rlNext != null) {
                                                missingId = R.id.rlPrev;
                                                TextView rlPrev = (TextView) ViewFinder.findChildView(rootView, R.id.rlPrev);
                                                if (rlPrev != null) {
                                                    missingId = R.id.vpQuestions;
                                                    NoScrollViewPager vpQuestions = (NoScrollViewPager) ViewFinder.findChildView(rootView,
                                                            R.id.vpQuestions);
                                                    if (vpQuestions != null) {
                                                        // Stores the binding in the inherited field as well
                                                        // as returning it; the rest of the activity reads
                                                        // that field.
                                                        return binding = new ActivityQuestionBinding((RelativeLayout) rootView, head,
                                                                rlBottom, rlNext, rlPrev, vpQuestions);
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when the header is complete but the bottom bar,
                                        // next, previous or pager view is null.
                                        String resourceName = rootView.getResources().getResourceName(missingId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the head view exists but one of its children is null; the id name is
            // resolved through the head view's resources.
            String resourceName = headView.getResources().getResourceName(missingHeadId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when the head view itself is missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ExerciseAnswerPresenter createPresenter() {
        // The presenter is built with this activity; initData later hands the presenter's baseView
        // to the observers of each request.
        return new ExerciseAnswerPresenter(this);
    }

    /**
     * Sets up the header, starts loading the questions and prepares the clock. The timer is
     * created here but only scheduled once questions arrive, and timerHandler must exist before
     * that. The click listeners are attached at the end, while questions is still null until a
     * load callback runs.
     */
    @Override
    public void initData() {
        // tvNote is set INVISIBLE on every path here and everywhere else in the class, so the note
        // button is never shown; message 38 still clicks it through performClick.
        if (type == 1) {
            binding.head.rlCard.setVisibility(View.INVISIBLE);
            binding.head.tvNote.setVisibility(View.INVISIBLE);
        } else {
            binding.head.rlCard.setVisibility(View.VISIBLE);
            binding.head.tvNote.setVisibility(View.INVISIBLE);
            //错题练习隐藏答题卡和计时
            if (isError) {
                binding.head.rlCard.setVisibility(View.INVISIBLE);
                binding.head.tvTime.setVisibility(View.INVISIBLE);

            }
        }

        // The request is chosen in this order: isError first, then type 1, otherwise the plain
        // exercise; so a mistake session with type 1 still uses the mistakes request.
        if (isError) {
            //错题练习：按章节获取题目
            ExerciseAnswerPresenter presenter = mPresenter;
            // Clearing first keeps keys from any earlier request on this presenter out of the
            // mistakes query.
            presenter.params.clear();
            presenter.params.put("chapterId", chapterId);
            presenter.params.put("mistakesType", mistakesType);
            presenter.params.put("questionCateId", questionCateId);
            presenter.params.put("type", errorType);
            presenter.addDisposable(presenter.exerciseApi.getMistakeQuestions(presenter.params),
                    new QuestionListObserver(presenter, presenter.baseView));
        } else if (type == 1) {
            //获取错题列表
            ExerciseAnswerPresenter presenter = mPresenter;
            // Type 1 uses the retry observer; the other two requests use QuestionListObserver.
            presenter.addDisposable(presenter.exerciseApi.getEssayQuestions(questionCateId),
                    new QuestionListRetryObserver(presenter, presenter.baseView));
        } else {
            //按练习获取题目
            ExerciseAnswerPresenter presenter = mPresenter;
            presenter.addDisposable(presenter.exerciseApi.getExerciseQuestions(exerciseId),
                    new QuestionListObserver(presenter, presenter.baseView));
        }

        //如果是查看解析，需要隐藏提交按钮或功能
        if (isShowErrorParse || isShowAllParse) {
            // Runs after the type-based settings above, so the review flags override them.
            binding.head.rlCard.setVisibility(View.INVISIBLE);
            binding.head.tvNote.setVisibility(View.INVISIBLE);
            binding.head.tvTime.setVisibility(View.INVISIBLE);
        }

        //禁止viewPager切换
        binding.vpQuestions.setScrollable(false);
        binding.vpQuestions.scrollDisabled = true;

        // Created stopped; only onQuestionListLoaded schedules the task, so a list delivered to
        // onWrongQuestionsLoaded leaves elapsedSeconds at 0.
        timer = new Timer();
        // Handler() binds to the Looper of the thread that runs initData, which is where every
        // tick is handled.
        timerHandler = new TimerHandler(QuestionActivity.this);

        //格式化已用时间（秒）
        if (TimeFormatter.instance == null) {
            // The formatter is a lazily created shared instance; TimerHandler makes the same
            // check, so whichever runs first creates it.
            TimeFormatter.instance = new TimeFormatter(QuestionActivity.this);
        }
        // Shows the starting value of the clock before the first tick arrives.
        String time = TimeFormatter.instance.format(elapsedSeconds);
        binding.head.tvTime.setText(time);


        //点击事件
        binding.vpQuestions.addOnPageChangeListener(pageChangeListener);
        // All header and bottom-bar buttons share onClick, which tells them apart by view id.
        binding.head.btnBack.setOnClickListener(this);
        binding.head.rlCard.setOnClickListener(this);
        binding.rlPrev.setOnClickListener(this);
        binding.rlNext.setOnClickListener(this);
        binding.head.tvNote.setOnClickListener (this);

    }

    /**
     * Handles the back, previous, answer-card, next and note buttons. Previous and next only set
     * pageDirection and delegate to switchQuestion; the card and note buttons open dialogs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Whenever questions is set, currentIndex must be a valid index into it, since the
            // guard below reads that question.
            case R.id.btnBack:
                //考试类型未交卷时不能返回
                if ((type == 4 || type == 5) && questions != null) {
                    // In types 4 and 5, leaving is allowed only while the current question is type
                    // 3, or before the questions have loaded.
                    if (questions.get(currentIndex).getQuestionType() != 3) {
                        ToastUtils.showShort("请先交卷");
                        return;
                    }
                }


                finish();
                break;
            // Stops at the first question; otherwise pageDirection 1 makes switchQuestion move
            // currentIndex back by one.
            case R.id.rlPrev:
                if (currentIndex == ZERO_INDEX) {
                    return;
                }
                pageDirection = 1;
                switchQuestion();
                break;
            case R.id.rl_card:
                // A fresh dialog each time, given the same questions and answerEntities list
                // objects this activity keeps.
                answerCardDialog = new GridPickerDialog(this, R.style.Theme_AppCompat_Dialog_Custom);
                answerCardDialog.questions = questions;
                answerCardDialog.answers = answerEntities;

                // In mistake practice and both review modes the dialog's hand-in button is hidden.
                if (isError || isShowAllParse || isShowErrorParse) {
                    //错题练习或查看解析时隐藏交卷
                    ((DialogGridPickerBinding) answerCardDialog.binding).tvSubmit.setVisibility(View.INVISIBLE);
                }
                answerCardDialog.show();
                // A picked card posts message 35 and closes the dialog; the listener carries this
                // screen to the dialog's hand-in (交卷) button.
                answerCardDialog.setOnItemClickListener(new ItemClickDispatcher(this, 7));
                break;
            // At the last question the screen does not move and the toast shows. With 10
            // questions, currentIndex 9 equals size - 1 and stops here, while 8 steps on to 9. If
            // questions is still null, the check is skipped and switchQuestion runs.
            case R.id.rl_next:
                if (null != questions && currentIndex == questions.size() - 1) {
                    // For a question that is not type 3, the answer card is opened, which holds
                    // the hand-in button; performClick runs rl_card's listener even while that
                    // button is INVISIBLE, as it is in mistake and review modes.
                    if (questions.get(currentIndex).getQuestionType() != 3) {
                        binding.head.rlCard.performClick();
                    }
                    ToastUtils.showShort("已经是最后一题");
                    return;
                }
                pageDirection = 2;
                switchQuestion();
                break;
                // Shows a QuestionSubmitDialog whose listener overrides no methods; message 38
                // also reaches this case through performClick on the hidden note button.
                case  R.id.tv_note:
                    QuestionSubmitDialog submitDialog = new QuestionSubmitDialog(this,R.style.Theme_AppCompat_Dialog_Custom);
                    submitDialog.show();
                    submitDialog.setListener(new QuestionSubmitDialog.QuestionSubmitListener() {
                    });
                    break;
        }
    }


    /**
     * Moves one step according to pageDirection, updates the index label, then asks the pager for
     * that page. setCurrentItem fires onPageSelected only when the page actually changes, and that
     * callback sets currentIndex to the position again. Callers do the bounds checks: previous
     * refuses index 0, and next refuses the last index.
     */
    public final void switchQuestion() {
        //往前进一道题，或者往后进一道题
        if (pageDirection == 1) {
            currentIndex--;
        } else if (pageDirection == 2) {
            currentIndex++;
        }
        // The label is one-based: index 0 shows "1".
        binding.head.tvIndex.setText(String.valueOf(currentIndex + 1));
        //切换到当前题目
        binding.vpQuestions.setCurrentItem(currentIndex);

    }

    /**
     * Keeps the header buttons and the redrawn answers in step with the shown page. For a page
     * marked answered, it takes the page view the adapter already created and reapplies the
     * answered look from userAnswerMap and the question's correct answer.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Set to false when a drag starts and to true when the pager settles or goes idle, so it
        // is still false at idle only after a drag that ended without a settling phase.
        private boolean scrollFlag;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // pageStartSeconds stores the elapsedSeconds value at the moment this page is selected,
            // not a page index. Message 33 subtracts it to get the time spent on this question.
            pageStartSeconds = elapsedSeconds;
            // currentIndex must be set before the redraw below, because that code and
            // bindResultViews read currentIndex rather than position.
            currentIndex = position;
            // For single and multiple choice the card is shown unless in mistake, review or record
            // mode; for type 3 it is hidden.
            if (questions.get(position).getQuestionType() == 1 || questions.get(position).getQuestionType() == 2) {
                binding.head.rlCard.setVisibility(View.VISIBLE);
                binding.head.tvNote.setVisibility(View.INVISIBLE);
                //错题、解析或记录模式下隐藏
                if (isError || isShowErrorParse || isShowAllParse || isRecord) {
                    binding.head.rlCard.setVisibility(View.INVISIBLE);
                }
            } else if (questions.get(position).getQuestionType() == 3) {
                binding.head.rlCard.setVisibility(View.INVISIBLE);
                binding.head.tvNote.setVisibility(View.INVISIBLE);
                // Every branch in this type 3 block sets tvNote INVISIBLE, so the flags and the
                // stored answer leave the same result.
                if (isShowErrorParse || isShowAllParse) {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(questions.get(position).getAnswer())) {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                }

            }
            // A page with no entry yet counts as unanswered: a recreated screen's pager selects its
            // restored page as the adapter is set, before the load callbacks fill answeredMap.
            if (Boolean.TRUE.equals(answeredMap.get(position))) {
                //代表已经答过题了，需要展示
                View view = pagerAdapter.itemViews.get(position);
                // The page view comes from the adapter's itemViews by position; each branch below
                // does nothing with it when it is null.
                if (questions.get(position).getQuestionType() == 1) {
                    //单选题
                    if (null != view) {
                        // Child i of rg_container stands for the label OPTION_LABELS[i]. This
                        // first pass finds correctIndex, the child whose label equals the correct
                        // answer; when no label matches, correctIndex keeps whatever value it had
                        // before.
                        RadioGroup rgContainer = view.findViewById(R.id.rg_container);
                        for (int i = 0, size = rgContainer.getChildCount(); i < size; ++i) {
                            if (questions.get(currentIndex).getCorrect().equals(BaseHomeworkQuestionWidget.OPTION_LABELS[i])) {
                                correctIndex = i;
                                break;
                            }
                        }
                        //显示答题详情(单选)
                        for (int i = 0, size = rgContainer.getChildCount(); i < size; ++i) {
                            // The second pass finds the child whose label matches the saved answer
                            // for this page; when nothing was saved, no label matches and nothing
                            // is redrawn.
                            if (BaseHomeworkQuestionWidget.OPTION_LABELS[i].equals(userAnswerMap.get(currentIndex))) {
                                View childAt = rgContainer.getChildAt(i);
                                TextView tvBottom = childAt.findViewById(R.id.tvBottom);
                                TextView tvContent = childAt.findViewById(R.id.tvContent);
                                //考试类型只显示用户的选择，其余类型显示对错
                                if (type == 3 || type == 4 || type == 5) {
                                    // Exam types reset every option to the unselected look and
                                    // then mark only the chosen one, without revealing whether it
                                    // is right.
                                    for (int j = 0, rgSize = rgContainer.getChildCount(); j < rgSize; ++j) {
                                        View choiceView = rgContainer.getChildAt(j);
                                        TextView rTvBottom = choiceView.findViewById(R.id.tvBottom);
                                        TextView rTvContent = choiceView.findViewById(R.id.tvContent);
                                        choiceView.setSelected(false);
                                        rTvBottom.setSelected(false);
                                        rTvContent.setSelected(false);
                                        rTvBottom.setBackgroundResource(R.drawable.bg_option_normal);
                                        rTvBottom.setTextColor(getResources().getColor(R.color.color_303F76));

                                    }
                                    //选中显示背景
                                    childAt.setSelected(true);
                                    tvBottom.setSelected(true);
                                    tvContent.setSelected(true);
                                    tvBottom.setBackgroundResource(R.drawable.bg_option_checked);
                                    tvBottom.setTextColor(getResources().getColor(R.color.color_C7DBFF));
                                } else {
                                    // Other types reveal the result. Example: correct "B" and
                                    // answer "D" give correctIndex 1, so child 3 gets the error
                                    // icon and child 1 the right icon, both with their letters
                                    // cleared. Only the chosen child is disabled here.
                                    if (userAnswerMap.get(currentIndex).equals(questions.get(currentIndex).getCorrect())) {
                                        childAt.setSelected(true);
                                        tvBottom.setSelected(true);
                                        tvContent.setSelected(true);
                                        tvBottom.setBackgroundResource(R.mipmap.ic_right_img);
                                        tvBottom.setText("");
                                    } else {
                                        childAt.setSelected(false);
                                        tvBottom.setSelected(false);
                                        tvContent.setSelected(false);
                                        tvBottom.setBackgroundResource(R.mipmap.ic_error_img);
                                        tvBottom.setText("");
                                        //显示正确答案
                                        View rgRightItem = rgContainer.getChildAt(correctIndex);
                                        TextView tvRightBottom = rgRightItem.findViewById(R.id.tvBottom);
                                        tvRightBottom.setBackgroundResource(R.mipmap.ic_right_img);
                                        tvRightBottom.setText("");

                                    }
                                    childAt.setClickable(false);
                                    childAt.setEnabled(false);
                                }


                            }
                        }


                    }

                } else if (questions.get(position).getQuestionType() == 2) {
                    // 多选题
                    if (null != view) {
                        RadioGroup rgContainer = view.findViewById(R.id.rg_container);
                        // Nothing is redrawn when no answer is saved for the page, and type 1
                        // skips the block entirely.
                        if (!TextUtils.isEmpty(userAnswerMap.get(position))) {
                            if (type != 1) {
                                correctChoices.clear();
                                selectedChoices.clear();
                                String correctAnswer = questions.get(position).getCorrect();
                                // Both strings are split into one-character items, so labels are
                                // compared one letter at a time. Example: correct "ACD" becomes A,
                                // C, D, and answer "AB" becomes A, B.
                                for (int i = 0, length = correctAnswer.length(); i < length; ++i) {
                                    correctChoices.add(correctAnswer.substring(i, i + 1));
                                }
                                String userAnswer = userAnswerMap.get(position);
                                for (int i = 0, length = userAnswer.length(); i < length; ++i) {
                                    selectedChoices.add(userAnswer.substring(i, i + 1));
                                }
                                for (int i = 0, size = rgContainer.getChildCount(); i < size; ++i) {
                                    // Exam types only give the chosen options the checked
                                    // background.
                                    if (type == 3 || type == 4 || type == 5) {
                                        //不需要展示答题详情(多选)
                                        for (int j = 0, correctSize = selectedChoices.size(); j < correctSize; ++j) {
                                            if (BaseHomeworkQuestionWidget.OPTION_LABELS[i].equals(selectedChoices.get(j))) {
                                                View rlContainer = rgContainer.getChildAt(i);
                                                TextView tvBottom = rlContainer.findViewById(R.id.tvBottom);
                                                TextView tvContent = rlContainer.findViewById(R.id.tvContent);
                                                rlContainer.setSelected(true);
                                                tvBottom.setSelected(true);
                                                tvContent.setSelected(true);
                                                tvBottom.setBackgroundResource(R.drawable.bg_option_checked);
                                                tvBottom.setTextColor(getResources().getColor(R.color.color_C7DBFF));

                                            }
                                        }

                                    } else {
                                        //显示答题详情
                                        for (int j = 0, correctSize = correctChoices.size(); j < correctSize; ++j) {
                                            if (BaseHomeworkQuestionWidget.OPTION_LABELS[i].equals(correctChoices.get(j))) {
                                                View rlContainer = rgContainer.getChildAt(i);
                                                TextView tvBottom = rlContainer.findViewById(R.id.tvBottom);
                                                TextView tvContent = rlContainer.findViewById(R.id.tvContent);
                                                rlContainer.setSelected(true);
                                                tvBottom.setSelected(true);
                                                tvContent.setSelected(true);
                                                tvBottom.setBackgroundResource(R.mipmap.ic_right_img);
                                                //隐藏字母
                                                tvBottom.setText("");
                                            }
                                        }

                                        for (int j = 0, selectSize = selectedChoices.size(); j < selectSize; ++j) {
                                            // contains is a substring test on the correct string,
                                            // which with one-letter items works as a membership
                                            // test.
                                            if (!questions.get(position).getCorrect().contains(selectedChoices.get(j))) {
                                                if (BaseHomeworkQuestionWidget.OPTION_LABELS[i].equals(selectedChoices.get(j))) {
                                                    View rlContainer = rgContainer.getChildAt(i);
                                                    TextView tvBottom = rlContainer.findViewById(R.id.tvBottom);
                                                    TextView tvContent = rlContainer.findViewById(R.id.tvContent);
                                                    rlContainer.setSelected(true);
                                                    tvBottom.setSelected(true);
                                                    tvContent.setSelected(true);
                                                    tvBottom.setBackgroundResource(R.mipmap.ic_error_img);
                                                    //隐藏字母
                                                    tvBottom.setText("");
                                                }
                                            }
                                        }
                                        View rlContainer = rgContainer.getChildAt(i);
                                        rlContainer.setClickable(false);
                                        rlContainer.setEnabled(false);
                                        view.findViewById(R.id.tvMultipleTips).setVisibility(View.GONE);
                                    }

                                }
                            }

                        }

                    }

                } else if (questions.get(position).getQuestionType() == 3) {
                    //简答题
                    if (null != view) {
                        // Short-answer pages that are marked answered show the essay field.
                        view.findViewById(R.id.etEssay).setVisibility(View.VISIBLE);

                    }

                    // When notesMap holds text for this page, it is shown in tvEssay; that text
                    // starts as the saved answer and is replaced by message 36.
                    if (!TextUtils.isEmpty(notesMap.get(position)) && null != view) {
                        view.findViewById(R.id.tvEssay).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tvEssay)).setText(notesMap.get(position));
                    }

                }
                // The analysis block is filled only outside the exam types and the review modes.
                if (null != view) {
                    if(type==3||type==4||type==5||isShowErrorParse||isShowAllParse){
                        //不展示解析
                    }else {
                        bindResultViews(QuestionActivity.this, view);
                    }
                }

            }

            // Both branches hide the note button, so for type 1 the answered state makes no
            // visible difference.
            if (type == 1) {
                if (Boolean.TRUE.equals(answeredMap.get(position))) {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                } else {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                }
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://切换结束
                    // The last-question toast shows when the pager goes idle on the last page
                    // straight after a drag with no settling phase, that is, a drag that did not
                    // leave the page.
                    if (binding.vpQuestions.getCurrentItem() == pagerAdapter.getCount() - 1 && !scrollFlag) {
                        ToastUtils.showShort("已经是最后一题");
                    }
                    scrollFlag = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING: //正在切换
                    scrollFlag = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING: //惯性滑动
                    scrollFlag = true;
                    break;
            }
        }
    };

    /**
     * Index of the correct single-choice option, written by onPageSelected's first pass and read
     * when a wrong answer needs its right option marked.
     */
    public int correctIndex;

    /**
     * Fills the result area of a page with the correct answer, the error count, the analysis and
     * the source. It reads the question at activity.currentIndex rather than taking a position, so
     * currentIndex must already point at the page whose view is passed, as it does in
     * onPageSelected.
     */
    public static void bindResultViews(QuestionActivity activity, View containerView) {
        containerView.findViewById(R.id.tvCorrectLabel).setVisibility(View.VISIBLE);
        containerView.findViewById(R.id.tvCorrect).setVisibility(View.VISIBLE);
        containerView.findViewById(R.id.tvErrorNum).setVisibility(View.VISIBLE);
        //问答题不显示正确答案和错误次数
        if(activity.questions.get(activity.currentIndex).getQuestionType() == 3) {
            // For type 3 the answer and error count are hidden again, though their texts are still
            // set below.
            containerView.findViewById(R.id.tvCorrect).setVisibility(View.GONE);
            containerView.findViewById(R.id.tvErrorNum).setVisibility(View.GONE);
        }
        ((TextView) containerView.findViewById(R.id.tvCorrect)).setText("正确答案：" + activity.questions.get(activity.currentIndex).getCorrect());
        ((TextView) containerView.findViewById(R.id.tvErrorNum)).setText("本题已错" + activity.questions.get(activity.currentIndex).getErrorNum() + "次");
        // The analysis is HTML: Html.fromHtml asks HtmlImageGetter for a Drawable for each img tag
        // and passes tags it does not handle itself to HtmlTagHandler.
        containerView.findViewById(R.id.tvAnalysis).setVisibility(View.VISIBLE);
        TextView tvAnalysisValue = containerView.findViewById(R.id.tvAnalysis);
        Drawable drawable = activity.getDrawable(R.mipmap.ic_analysis);
        GravityDrawable wrappedIcon = new GravityDrawable(drawable, Gravity.CENTER_HORIZONTAL);
        // setCompoundDrawables uses the bounds exactly as set, so both drawables need their bounds
        // before the call. The wrapper is wider than the icon by SizeUtils.dp2px(20.0F).
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Example: with a 48 px icon at a density of 3, dp2px(20) is 60, so the icon bounds are 48
        // px wide and the wrapper's are 108 px.
        wrappedIcon.setBounds(0, 0, drawable.getIntrinsicWidth() + SizeUtils.dp2px(20.0F), drawable.getIntrinsicHeight());
        tvAnalysisValue.setCompoundDrawables(wrappedIcon, null, null, null);
        //解析内容为HTML，加载其中的图片并处理标签
        tvAnalysisValue.setText(Html.fromHtml(activity.questions.get(activity.currentIndex).getAnalysis(), new HtmlImageGetter(activity, tvAnalysisValue), new HtmlTagHandler()));
        containerView.findViewById(R.id.tvSource).setVisibility(View.VISIBLE);
        ((TextView) containerView.findViewById(R.id.tvSource)).setText(activity.questions.get(activity.currentIndex).getSource());

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks, and removing the handler's queued messages
        // drops a tick already posted, so no update reaches the destroyed views. timer and
        // timerHandler come from initData, which must have run.
        super.onDestroy();
        timer.cancel();
        timerTask.cancel();
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Otherwise a back press calls finish here and still passes the event to super; other keys go
     * straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In types 4 and 5, the key is consumed unless the current question is type 3 or the
        // questions have not loaded.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            //考试类型未交卷时不能返回
            if ((type == 4 || type == 5) && questions != null) {
                if (questions.get(currentIndex).getQuestionType() != 3) {
                    ToastUtils.showShort("请先交卷");
                    return true;
                }
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles a loaded question list. A null or empty result only shows a toast, and the timer is
     * not started. Otherwise questions and the header are set, the adapter is built, the per-index
     * maps and answerEntities are seeded from each question's saved answer, the start question is
     * located, and the clock starts.
     */
    @Override
    public void onQuestionListLoaded(QuestionListEntity entity) {
        if (null == entity || null == entity.getList() || entity.getList().size() == 0) {
            ToastUtils.showShort("暂无数据");
        } else {
            questions = entity.getList();
            binding.head.tvExamTitle.setText(entity.getTitle());
            // currentIndex still has its earlier value here; the label is set again after the
            // start question is located.
            binding.head.tvIndex.setText(String.valueOf(currentIndex + 1));
            binding.head.tvTotalNum.setText("/" + entity.getList().size());

            //设置默认位置显示
            binding.vpQuestions.setCurrentItem(currentIndex);
            pagerAdapter = new QuestionPagerAdapter(this, entity.getList(), type, isRecord,isError, isShowErrorParse, isShowAllParse);
            binding.vpQuestions.setAdapter(pagerAdapter);

            if (type == 1 && currentIndex == 0) {
                if (TextUtils.isEmpty(entity.getList().get(0).getAnswer())) {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                } else {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                }
            }


            //记录已经答过题的，存入变量中
            for (int i = 0, size = entity.getList().size(); i < size; ++i) {
                // The start question is found by the route's questionId in record mode, by the
                // list entity's questionId otherwise, and not at all in review mode; if several
                // match, the last match wins, and with no match currentIndex stays as it was.
                if (isRecord) {
                    if (entity.getList().get(i).getQuestionId() == questionId) {
                        currentIndex = i;
                    }
                    // These hides run on every pass of the loop but give the same result as
                    // running once.
                    binding.head.tvTime.setVisibility(View.INVISIBLE);
                    binding.head.rlCard.setVisibility(View.INVISIBLE);
                } else {
                    if (isShowErrorParse || isShowAllParse) {
                        //不需要给当前索引赋值
                    } else {
                        if (entity.getQuestionId() == entity.getList().get(i).getQuestionId()) {
                            currentIndex = i;
                        }
                    }

                }


                // A question counts as answered when its saved answer is non-empty; the same
                // string seeds notesMap and userAnswerMap, so a short-answer page's note starts as
                // its saved answer.
                if (TextUtils.isEmpty(entity.getList().get(i).getAnswer())) {
                    answeredMap.put(i, false);
                } else {
                    answeredMap.put(i, true);
                }

                notesMap.put(i, entity.getList().get(i).getAnswer());

                userAnswerMap.put(i, entity.getList().get(i).getAnswer());
            }
            // 第一页有题时，判断该题的类型控制提交、笔记按钮显示情况
            if (currentIndex == ZERO_INDEX) {
                // Runs only when the located index is 0, because then the setCurrentItem call
                // below does not change the page and onPageSelected does not fire to set the
                // header.
                QuestionListEntity.ListDTO firstQuestion = entity.getList().get(ZERO_INDEX);
                switch (firstQuestion.getQuestionType()) {
                    case 1:
                    case 2:
                        binding.head.rlCard.setVisibility(View.VISIBLE);
                        binding.head.tvNote.setVisibility(View.INVISIBLE);
                        //错题、解析或记录模式下隐藏
                        if (isError || isShowErrorParse || isShowAllParse || isRecord) {
                            binding.head.rlCard.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3:
                        //简答题
                        binding.head.rlCard.setVisibility(View.INVISIBLE);
                        binding.head.tvNote.setVisibility(View.INVISIBLE);

                        if (!TextUtils.isEmpty(firstQuestion.getAnswer())) {
                            binding.head.tvNote.setVisibility(View.INVISIBLE);
                        }

                        if (isShowErrorParse || isShowAllParse) {
                            binding.head.tvNote.setVisibility(View.INVISIBLE);
                        }
                        break;
                }

            }
            //控制答题卡的状态
            for (int i = 0, size = entity.getList().size(); i < size; ++i) {
                HomeworkAnswerEntity answerEntity = new HomeworkAnswerEntity();
                // A null or empty answer counts as unanswered. There is
                // one entry per question, in list order.
                answerEntity.isAnswer = !TextUtils.isEmpty(entity.getList().get(i).getAnswer());
                answerEntities.add(answerEntity);


            }
            //切换到定位的题目
            binding.vpQuestions.setCurrentItem(currentIndex);
            // For a non-zero index, onPageSelected has already set currentIndex to the same value.
            // The clock then starts with the first tick at once and one every 1000 ms; a TimerTask
            // can be scheduled only once, so this path may run only once per screen.
            binding.head.tvIndex.setText(String.valueOf(currentIndex + 1));
            //启动计时器
            timer.schedule(timerTask, 0, 1000);

        }
    }

    /**
     * Handles the mistakes list. A null or empty result shows a toast and closes the screen.
     * Otherwise it sets the list, header, adapter, per-index maps and answerEntities like
     * onQuestionListLoaded, but it does not locate a start question, set the first question's
     * header or start the clock.
     */
    @Override
    public void onWrongQuestionsLoaded(QuestionListEntity entity) {
        if (null == entity || null == entity.getList() || entity.getList().size() == 0) {
            ToastUtils.showShort("暂无错题数据");
            finish();
        } else {
            questions = entity.getList();
            binding.head.tvExamTitle.setText(entity.getTitle());
            binding.head.tvIndex.setText(String.valueOf(currentIndex + 1));
            binding.head.tvTotalNum.setText("/" + entity.getList().size());

            //设置默认位置显示
            binding.vpQuestions.setCurrentItem(currentIndex);
            pagerAdapter = new QuestionPagerAdapter(this, entity.getList(), type, isRecord,isError, isShowErrorParse, isShowAllParse);
            binding.vpQuestions.setAdapter(pagerAdapter);

            if (type == 1 && currentIndex == 0) {
                if (TextUtils.isEmpty(entity.getList().get(0).getAnswer())) {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                } else {
                    binding.head.tvNote.setVisibility(View.INVISIBLE);
                }
            }


            //记录已经答过题的，存入变量中
            for (int i = 0, size = entity.getList().size(); i < size; ++i) {

                // Uses the same answered rule and seeding as onQuestionListLoaded.
                if (TextUtils.isEmpty(entity.getList().get(i).getAnswer())) {
                    answeredMap.put(i, false);
                } else {
                    answeredMap.put(i, true);
                }

                notesMap.put(i, entity.getList().get(i).getAnswer());

                userAnswerMap.put(i, entity.getList().get(i).getAnswer());
            }

            //控制答题卡的状态
            for (int i = 0, size = entity.getList().size(); i < size; ++i) {
                HomeworkAnswerEntity answerEntity = new HomeworkAnswerEntity();
                answerEntity.isAnswer = !TextUtils.isEmpty(entity.getList().get(i).getAnswer());
                answerEntities.add(answerEntity);
            }


        }
    }

    /**
     * Marks the current question answered, so returning to its page redraws the result in
     * onPageSelected. It shows the result layout last reported by message 37, if any, and posts
     * EmptyEntity(7) on the default EventBus.
     */
    @Override
    public void onAddAnswerSuccess(AnswerAddEntity entity) {
        answeredMap.put(currentIndex, true);

        //显示答题结果
        if (null != resultLayout) {
            resultLayout.setVisibility(View.VISIBLE);
        }
        binding.head.tvNote.setVisibility(View.INVISIBLE);
        //通知刷新
        EventBus.getDefault().post(new EmptyEntity(7));
    }

    /**
     * Follows the same steps as onAddAnswerSuccess, including the EmptyEntity(7) event.
     */
    @Override
    public void onSubmitSuccess() {
        answeredMap.put(currentIndex, true);

        //显示答题结果
        if (null != resultLayout) {
            resultLayout.setVisibility(View.VISIBLE);
        }
        binding.head.tvNote.setVisibility(View.INVISIBLE);
        //通知刷新
        EventBus.getDefault().post(new EmptyEntity(7));
    }

    /**
     * Follows the same steps as the other two success callbacks but posts no event.
     */
    @Override
    public void onSaveSuccess() {
        answeredMap.put(currentIndex, true);

        //显示答题结果
        if (null != resultLayout) {
            resultLayout.setVisibility(View.VISIBLE);
        }
        binding.head.tvNote.setVisibility(View.INVISIBLE);
    }

    /**
     * Dispatches MessageEvent objects by type; other objects and unknown types are ignored. 33
     * records and sends an answer, 35 jumps to a question, 36 stores a note, 37 stores the result
     * layout, and 38 stores a note layout and clicks the note button.
     */
    @Override
    public void onMessageEvent(Object object) {
        if (object instanceof MessageEvent) {
            MessageEvent message = (MessageEvent) object;
            switch (message.getType()) {
                case 33:
                    //提交答案
                    Bundle answerBundle = (Bundle) message.getMessageBody();
                    // The answerEntities entry is chosen by the bundle's index, while
                    // userAnswerMap and the request below use currentIndex.
                    int index = answerBundle.getInt("index", ZERO_INDEX);
                    currentAnswerKey = answerBundle.getString("key", "");
                    //记录用户的答案
                    userAnswerMap.put(currentIndex, currentAnswerKey);
                    ArrayList<String> data = answerBundle.getStringArrayList("data");
                    if (answerEntities == null) return;
                    answerEntities.get(index).data = data;
                    // An entry counts as answered only when data holds at least one item; a null
                    // or empty list marks it unanswered again.
                    answerEntities.get(index).isAnswer = null != data && !data.isEmpty();

                    //本题作答用时（秒）
                    timeSpent = elapsedSeconds - pageStartSeconds;
                    // Example: a page selected at elapsedSeconds 40 and answered at 95 gives
                    // timeSpent 55; only the submit call sends it, not the save call used in
                    // mistake mode.
                    if (isError) {
                        //调用保存接口
                        mPresenter.saveAnswer(currentAnswerKey, questions.get(currentIndex).getQuestionAnswerId());
                    } else {
                        mPresenter.submitAnswer(questions.get(currentIndex).getExercisesAnswerId(), currentAnswerKey, timeSpent);
                    }
                    break;
                case 35: //跳转至当前所选题目
                    // The body must be an Integer index, and questions must already be loaded. An
                    // index below 0 or at or beyond the list size, such as 10 with 10 questions,
                    // returns before the pager moves.
                    currentIndex = (int) message.getMessageBody();
                    //异常处理
                    if(currentIndex < ZERO_INDEX || currentIndex > questions.size() -1){
                        return;
                    }
                    //平滑切换
                    binding.vpQuestions.setCurrentItem(currentIndex, true);
                    binding.head.tvIndex.setText(String.valueOf(currentIndex + 1));
                    break;
                // The body must be a RelativeLayout; the success callbacks make it visible.
                case 37:
                    //保存提交状态布局
                    resultLayout = (RelativeLayout) message.getMessageBody();
                    break;
                case 36:
                    //接收笔记传回来的文本
                    noteText = (String) message.getMessageBody();
                    // The note is stored under the current index and is what a short-answer page
                    // shows in tvEssay the next time it is redrawn.
                    notesMap.put(currentIndex, noteText);
                    break;
                case 38:
                    noteLayout = (ConstraintLayout) message.getMessageBody();
                    noteLayoutMap.put(currentIndex, noteLayout);
                    // performClick runs the note button's listener even though the button is kept
                    // invisible, which opens the submit dialog.
                    binding.head.tvNote.performClick();
                    break;
            }
        }
    }

    /**
     * 交卷
     */
    @Override
    public void onExerciseFinished() {
        // Opens the result route with the same exerciseId, posts EmptyEntity(2) and closes this
        // screen.
        Bundle bundle = new Bundle();
        bundle.putLong("exerciseId", exerciseId);
        ARouterManager.startActivity("/activity/result", bundle);
        EventBus.getDefault().post(new EmptyEntity(2));
        finish();
    }

    @Override
    public void onError(String errorMsg) {
        // Failures reported here end the screen after the toast, unlike showErrorMsg, which only
        // shows the message.
        ToastUtils.showShort(errorMsg);
        finish();
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * 计时Handler，每秒刷新用时
     */
    public class TimerHandler extends Handler {
        /**
         * The weak reference is only tested for null; as an inner class, the handler updates the
         * enclosing activity's elapsedSeconds and binding directly.
         */
        public WeakReference<QuestionActivity> activityRef;

        public TimerHandler(QuestionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QuestionActivity activity = activityRef.get();
            // Each what-0 message adds one second, so the count is the number of ticks handled
            // since scheduling.
            if (activity != null && msg.what == 0) {
                elapsedSeconds++;
                //格式化已用时间（秒）
                if (TimeFormatter.instance == null) {
                    // Uses the same lazy creation as initData.
                    TimeFormatter.instance = new TimeFormatter(QuestionActivity.this);
                }
                String time = TimeFormatter.instance.format(elapsedSeconds);
                binding.head.tvTime.setText(time);
            }
        }
    }
}
