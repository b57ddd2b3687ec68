/*
 * Shows an essay question as two tabs, one for the material (the question name) and one for the
 * question content, with a title-bar button that opens an answer dialog. bindData looks up the
 * inflated views, builds the tabs, starts on the material tab and renders both HTML texts. It then
 * shows the reference answer and analysis when a saved answer exists outside modes 4 and 5, or
 * when showCorrect or showAnalysis is set. onTabSelect only swaps which of the two text areas is
 * visible.
 */
package com.college.examination.phone.student.question.defined;

import app.dialog.EssayHomeworkDialog;

import android.view.Gravity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.utils.GravityDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;

import htmltext.HtmlImageGetter;
import htmltext.HtmlTagHandler;

import app.utils.HtmlTextHelper;

import java.util.ArrayList;

public class QuestionHomeworkEssayWidget extends BaseHomeworkQuestionWidget implements OnTabSelectListener, View.OnClickListener {
    public EssayHomeworkDialog answerDialog;

    //查看素材与题目布局
    public NestedScrollView questionScroll;
    //查看题目
    public TextView questionText;
    //查看素材
    public TextView materialText;
    //题目解析布局
    public RelativeLayout analysisLayout;
    //标题栏布局
    public ConstraintLayout contentLayout;

    public TextView answerText;
    public TextView analysisTitle;
    public CommonTabLayout tabLayout;
    /**
     * Filled by bindData without clearing, so bindData is meant to run once per widget; a second
     * call would add both tabs again.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * These three arrays are read by the same index, tab 0 for material and tab 1 for the
     * question, so the icon arrays must be at least as long as tabTitles.
     */
    public String[] tabTitles = {"材料","题目"};
    public int[] tabUnselectedIcons = {R.mipmap.review_ico3,R.mipmap.review_ico1};
    public int[] tabSelectedIcons = {R.mipmap.review_ico4,R.mipmap.review_ico2};

    public QuestionHomeworkEssayWidget(Context context) {
        super(context);
    }

    public QuestionHomeworkEssayWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {

    }

    @Override
    public void bindData(QuestionListEntity.ListDTO question, int position, int count, int mode, boolean readOnly, boolean showResult, boolean showCorrect, boolean showAnalysis) {
        super.bindData(question, position, count, mode, readOnly, showResult, showCorrect, showAnalysis);
        tabLayout = findViewById(R.id.tl);
        materialText = findViewById(R.id.tvTitle);
        questionText = findViewById(R.id.tvContent);
        questionScroll = findViewById(com.google.android.material.R.id.scrollView);
        analysisTitle = findViewById(R.id.tvAnalysisTitle);
        answerText = findViewById(R.id.tvAnswer);
        ConstraintLayout titleLayout = findViewById(R.id.titleLayout);
        // INVISIBLE hides the back icon but keeps its space in the title bar.
        titleLayout.findViewById(R.id.ivBack).setVisibility(INVISIBLE);
        ((AppCompatImageView) titleLayout.findViewById(R.id.ivRightButton)).setImageResource(R.mipmap.answer);
        ((AppCompatTextView)titleLayout.findViewById(R.id.tvOption)).setText("作答");
        titleLayout.findViewById(R.id.ivRightButton).setOnClickListener(this);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(this);
        // The starting visibility matches what onTabSelect(0) sets, in step with the tab layout's
        // first tab.
        materialText.setVisibility(VISIBLE);
        questionScroll.setVisibility(GONE);

        syncActivityAnswers();
        //题目解析相关组件
        analysisLayout = findViewById(R.id.rlAnalysis);
        contentLayout = findViewById(R.id.titleLayout);

        //素材内容
        HtmlTextHelper.setHtmlText(question.getQuestionName(), context, materialText);
        // Lets the material TextView scroll its own text.
        materialText.setMovementMethod(ScrollingMovementMethod.getInstance());
        //题目内容
        HtmlTextHelper.setHtmlText(question.getContent(), context, questionText);
        //如果试题有答案则显示题目解析
        if (!TextUtils.isEmpty(question.getAnswer())) {
            analysisTitle.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.VISIBLE);
            analysisLayout.setVisibility(View.VISIBLE);
            answerText.setText(question.getAnswer());
            // Modes 4 and 5 hide the answer and analysis again and blank the answer text;
            // INVISIBLE keeps their space.
            if (mode == 4 || mode == 5) {
                analysisTitle.setVisibility(INVISIBLE);
                answerText.setVisibility(INVISIBLE);
                answerText.setText("");
                analysisLayout.setVisibility(INVISIBLE);
            } else {
                showAnalysis();
            }
        }


        // This runs after the block above, so showCorrect or showAnalysis re-shows the answer even
        // in modes 4 and 5, and showAnalysis makes the analysis area visible again.
        if (showCorrect || showAnalysis) {
            analysisTitle.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.VISIBLE);
            answerText.setText(question.getAnswer());
            showAnalysis();
        }
    }

    /**
     * Fills the analysis area with the left icon, HTML analysis, correct text, error count and
     * source. The correct-answer and error-count views both end up GONE, so only the analysis and
     * source remain visible.
     */
    private void showAnalysis() {
        //题目解析
        analysisView = findViewById(R.id.tvAnalysis);
        //正确答案
        correctAnswerView = findViewById(R.id.tvCorrectAnswer);
        //错题次数
        errorCountView = findViewById(R.id.tvErrorCount);
        //题目出处
        sourceView = findViewById(R.id.tvSource);

        analysisLayout.setVisibility(View.VISIBLE);
        //设置题目解析小图标
        Drawable icon = context.getDrawable(R.mipmap.analysis_right);
        Drawable wrappedDrawable = new GravityDrawable(icon, Gravity.CENTER_HORIZONTAL);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // The wrapper is wider than the icon by SizeUtils.dp2px(20.0F), while the icon keeps its intrinsic
        // size.
        wrappedDrawable.setBounds(0, 0, SizeUtils.dp2px(20.0F) + icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        analysisView.setCompoundDrawables(wrappedDrawable, null, null, null);
        //题目解析
        analysisView.setText(Html.fromHtml(question.getAnalysis(), new HtmlImageGetter(context, analysisView), new HtmlTagHandler()));
        //正确答案
        correctAnswerView.setText("申论解析：" + question.getCorrect());
        //错题数目
        errorCountView.setText("本题已错" + question.getErrorNum() + "次");
        correctAnswerView.setVisibility(VISIBLE);

        correctAnswerView.setVisibility(GONE);
        errorCountView.setVisibility(GONE);

        //题目出处
        sourceView.setText(question.getSource());
    }
    @Override
    public void onTabSelect(int position) {
        // Any position other than 0 shows the question tab.
        if (position == 0) {
            materialText.setVisibility(VISIBLE);
            questionScroll.setVisibility(GONE);
        } else {
            materialText.setVisibility(GONE);
            questionScroll.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivRightButton) {
            // The dialog is created on the first tap and reused after that. A new listener bound
            // to this widget is set on every tap, after show.
            if (answerDialog == null) {
                answerDialog = new EssayHomeworkDialog(context, R.style.Dialog);
            }
            answerDialog.show();
            answerDialog.setListener(new EssayHomeworkDialog.EssayInputListener(this) {
            });
        }
    }
}
