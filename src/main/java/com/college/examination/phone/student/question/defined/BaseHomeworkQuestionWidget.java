/*
 * Abstract base for a question page view. It keeps the question being shown, its position and the
 * display flags that subclasses read when they lay out options, answers and analysis. Each
 * constructor stores the context and then calls the subclass's init. bindData later copies in the
 * question and flags, so overrides call super first and then build their views from this state.
 */
package com.college.examination.phone.student.question.defined;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.question.activity.QuestionActivity;
import com.college.examination.phone.student.question.entity.HomeworkAnswerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseHomeworkQuestionWidget extends RelativeLayout {
    public Context context;

    // 问题控件
    //题目解析
    public TextView analysisView;
    //正确答案
    public TextView correctAnswerView;
    //错题次数
    public TextView errorCountView;
    //题目出处
    public TextView sourceView;
    public int position;
    public QuestionListEntity.ListDTO question; // 问题实体

    /**
     * Option row i is labelled OPTION_LABELS[i], so index 0 shows "A" and index 3 shows "D". With
     * twelve labels, at most twelve options can be labelled.
     */
    public static final String[] OPTION_LABELS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
    public boolean showCorrect;
    public boolean showAnalysis;

    public int mode;
    public boolean readOnly;
    public boolean showResult;




    /**
     * Matches a double-bracketed run with no square brackets inside, such as "[[x]]".
     */
    private final Pattern IMAGE_TAG_PATTERN = Pattern.compile("(\\[\\[[^\\[\\]]+]])", Pattern.DOTALL);

    private List<HomeworkAnswerEntity> answerEntities = new ArrayList<>();

    public BaseHomeworkQuestionWidget(Context context) {
        super(context);
        this.context = context;
        // init runs inside this constructor, before any subclass field initializers, so an
        // override must not rely on subclass fields.
        init(null);
    }

    public BaseHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    // 初始化方法
    public abstract void init(AttributeSet attrs);

    /**
     * Only when the view's own context is a QuestionActivity does this replace the private list
     * with a reference to the activity's answer list; any other context leaves the existing list
     * in place.
     */
    public void syncActivityAnswers() {
        if (getContext() instanceof QuestionActivity) {
            QuestionActivity activity = ((QuestionActivity) getContext());
            answerEntities = activity.answerEntities;
        }
    }

    public void bindData(QuestionListEntity.ListDTO question, int position, int count,
                         int mode, boolean readOnly, boolean showResult,
                         boolean showCorrect, boolean showAnalysis) {
        this.position = position;
        this.question = question;
        this.mode = mode;
        this.readOnly = readOnly;
        this.showResult = showResult;
        this.showCorrect = showCorrect;
        this.showAnalysis = showAnalysis;
    }
}
