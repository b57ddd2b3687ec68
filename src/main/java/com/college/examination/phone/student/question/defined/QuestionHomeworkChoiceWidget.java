/*
 * Renders a multiple-choice question whose layout is already inflated into this view. bindData
 * parses the option titles from the question's JSON content and adds one clickable row per option
 * to the option group. Then, depending on the show flags, mode, read-only flag and any saved
 * answer, it fills the analysis area and colors the rows. Tapping a row toggles it in
 * selectedViews, and tapping submit needs at least two selected rows, colors them, and posts a
 * MessageEvent with code 33 carrying the chosen indices and letters. Modes 3, 4 and 5 keep rows
 * editable with blue highlighting, while other modes mark rows right or wrong and lock them.
 */
package com.college.examination.phone.student.question.defined;

import android.view.Gravity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.GravityDrawable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.event.MessageEvent;
import com.google.common.base.Joiner;

import htmltext.HtmlImageGetter;
import htmltext.HtmlTagHandler;

import org.greenrobot.eventbus.EventBus;

import app.utils.HtmlTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionHomeworkChoiceWidget extends BaseHomeworkQuestionWidget implements View.OnClickListener {
    //标题内容
    public TextView titleView;
    //选项根布局
    public RadioGroup optionGroup;
    //题目解析布局
    public RelativeLayout analysisLayout;
    //提交按钮
    public RelativeLayout submitButton;

    private Map<String, String> options = new HashMap<>();

    //答案列表
    public List<String> answerList = new ArrayList<>();
    //正确答案
    public List<String> correctList = new ArrayList<>();
    /**
     * Maps each option row to whether it is currently selected. A deselected row stays in the map
     * with false, which is why submit counts only TRUE values rather than the map size.
     */
    public Map<View, Boolean> selectedViews = new HashMap<>();

    /**
     * Letters of the rows selected at the last submit, in row order; cleared at the start of each
     * submit and joined into the event's key.
     */
    public List<String> submittedLetters = new ArrayList<String>();

    public QuestionHomeworkChoiceWidget(Context context) {
        super(context);
    }

    public QuestionHomeworkChoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
    }


    @Override
    public void bindData(QuestionListEntity.ListDTO question, int position, int count, int mode, boolean readOnly, boolean showResult, boolean showCorrect, boolean showAnalysis) {
        super.bindData(question, position, count, mode, readOnly, showResult, showCorrect, showAnalysis);
        // Views are looked up here rather than in init, so the layout must already contain these
        // ids before bindData runs; showResult, showAnalysis and onClick all rely on these fields
        // being set.
        titleView = findViewById(R.id.tvTitle);
        optionGroup = findViewById(R.id.rgOption);
        analysisLayout = findViewById(R.id.rlAnalysis);
        submitButton = findViewById(R.id.rl_container_bottom);
        submitButton.setOnClickListener(this);
        HtmlTextHelper.setHtmlText(question.getQuestionName(), context, titleView);
        optionGroup = findViewById(R.id.rgOption);
        List<String> optionList = new ArrayList<>();
        String content = question.getContent();
        // Content must be a JSON array of objects with a "title" string. On a parse error the
        // titles read so far are kept, so if the second object has no "title" only the first
        // option is shown.
        try {
            JSONArray optionsArray = new JSONArray(content);

            int len = optionsArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject optionsObject = optionsArray.getJSONObject(i);
                String option = optionsObject.getString("title");
                optionList.add(option);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int len = optionList.size();
        // 遍历将选项加进去
        for (int i = 0; i < len; i++) {
            String optionTitle = optionList.get(i);

            // Inflating with a null root drops the row layout's own root parameters, so explicit
            // width and height are supplied when the row is added.
            View childView = LayoutInflater.from(context).inflate(R.layout.item_homework_choice, null);
            TextView labelText = childView.findViewById(R.id.tvOptionName);
            TextView contentText = childView.findViewById(R.id.tvOption);
            contentText.setText(optionTitle);
            // Labels follow the row index: the third row (i = 2) shows "C".
            labelText.setText(OPTION_LABELS[i]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Rows share this widget as their listener, so onClick treats any view that is not the
            // submit button as an option row.
            childView.setOnClickListener(this);
            optionGroup.addView(childView, params);
        }
        // Here the analysis is filled when showCorrect meets correct type 2, or when showAnalysis
        // meets any non-zero correct type, and result coloring always runs; activity answers are
        // synced only in the other branch.
        if (showCorrect || showAnalysis) {
            if (showCorrect && question.getCorrectType() == 2) {
                showAnalysis();
            }
            if (showAnalysis && question.getCorrectType() != 0) {
                showAnalysis();
            }
            showResult();
        } else {
            // A saved answer outside mode 1 triggers the result view: mode 2 also reveals the
            // analysis area, and modes other than 3, 4 and 5 fill it. readOnly then shows analysis
            // and result regardless of mode.
            if (!TextUtils.isEmpty(question.getAnswer()) && mode != 1) {
                if (mode == 2) {
                    analysisLayout.setVisibility(View.VISIBLE);
                }
                if (mode != 3 && mode != 4 && mode != 5) {
                    showAnalysis();
                }
                showResult();
            }
            if (readOnly) {
                showAnalysis();
                showResult();
            }
            syncActivityAnswers();
        }
    }


    /**
     * Colors option rows from the question's correct and saved answers, both read as strings of
     * option letters, and locks rows that must no longer change.
     */
    private void showResult() {
        //正确答案
        String correctAnswer = question.getCorrect();
        // Both strings are split into single letters, so "AC" becomes ["A", "C"]. The lists are
        // appended to without clearing, so repeated calls accumulate entries, but the coloring
        // below only tests whether a letter is present.
        for (int i = 0, len = correctAnswer.length(); i < len; i++) {
            correctList.add(correctAnswer.substring(i, i + 1));
        }
        //本次答案
        String answer = question.getAnswer();
        for (int i = 0, len = answer.length(); i < len; i++) {
            answerList.add(answer.substring(i, i + 1));
        }
        //遍历选项并着色
        int count = optionGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            // In modes 3, 4 and 5 only the saved answer is shown, in blue, and each matching row
            // is recorded as selected so a later submit counts it.
            if (mode == 3 || mode == 4 || mode == 5) {
                for (int j = 0, len = answerList.size(); j < len; j++) {
                    if (OPTION_LABELS[i].equals(answerList.get(j))) {
                        View view = optionGroup.getChildAt(i);
                        TextView labelText = view.findViewById(R.id.tvOptionName);
                        TextView contentText = view.findViewById(R.id.tvOption);
                        view.setSelected(true);
                        selectedViews.put(view, true);
                        labelText.setSelected(true);
                        contentText.setSelected(true);
                        labelText.setBackgroundResource(R.drawable.shape_solid_mainblue_all_100dp);
                        labelText.setTextColor(getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // Otherwise correct letters get the right icon and lose their text, and a saved
                // letter missing from the correct string gets the error icon. With correct "AC"
                // and answer "AB", rows A and C show right, row B shows error and row D is
                // untouched.
                for (int j = 0, len = correctList.size(); j < len; j++) {
                    if (OPTION_LABELS[i].equals(correctList.get(j))) {
                        View view = optionGroup.getChildAt(i);
                        TextView labelText = view.findViewById(R.id.tvOptionName);
                        TextView contentText = view.findViewById(R.id.tvOption);
                        view.setSelected(true);
                        labelText.setSelected(true);
                        contentText.setSelected(true);
                        labelText.setBackgroundResource(R.mipmap.bg_circle_general_right);
                        labelText.setText("");

                    }
                }

                for (int j = 0, len = answerList.size(); j < len; j++) {
                    if (!question.getCorrect().contains(answerList.get(j))) {
                        if (OPTION_LABELS[i].equals(answerList.get(j))) {
                            View view = optionGroup.getChildAt(i);
                            TextView labelText = view.findViewById(R.id.tvOptionName);
                            TextView contentText = view.findViewById(R.id.tvOption);
                            view.setSelected(true);
                            labelText.setSelected(true);
                            contentText.setSelected(true);
                            labelText.setBackgroundResource(R.mipmap.bg_circle_general_error);
                            labelText.setText("");
                        }
                    }
                }
                // Any saved answer locks the rows in these modes; readOnly below locks them in
                // every mode.
                if (!TextUtils.isEmpty(answer)) {
                    View view = optionGroup.getChildAt(i);
                    view.setEnabled(false);
                    view.setClickable(false);
                }
            }
            if (readOnly) {
                View view = optionGroup.getChildAt(i);
                view.setEnabled(false);
                view.setClickable(false);
            }
        }
        if (mode == 3 || mode == 4 || mode == 5) {
        } else {
            // The submit button stays only for modes 3, 4 and 5.
            submitButton.setVisibility(GONE);
        }
    }

    /**
     * Shows and fills the analysis area. The icon keeps its intrinsic size while its wrapper is 20
     * dp wider and sits as the left compound drawable; the HTML analysis, correct letters, error
     * count and source follow.
     */
    private void showAnalysis() {
        analysisLayout.setVisibility(VISIBLE);
        //题目解析
        analysisView = findViewById(R.id.tvAnalysis);
        //正确答案
        correctAnswerView = findViewById(R.id.tvCorrectAnswer);
        //错题次数
        errorCountView = findViewById(R.id.tvErrorCount);
        //题目出处
        sourceView = findViewById(R.id.tvSource);
        //设置题目解析小图标
        Drawable icon = context.getDrawable(R.mipmap.analysis_right);
        Drawable wrappedDrawable = new GravityDrawable(icon, Gravity.CENTER_HORIZONTAL);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        wrappedDrawable.setBounds(0, 0, SizeUtils.dp2px(20.0F) + icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        analysisView.setCompoundDrawables(wrappedDrawable, null, null, null);
        //题目解析
        analysisView.setText(Html.fromHtml(question.getAnalysis(), new HtmlImageGetter(context, analysisView), new HtmlTagHandler()));
        //正确答案
        correctAnswerView.setText("正确答案：" + question.getCorrect());
        //错题数目
        errorCountView.setText("本题已错" + question.getErrorNum() + "次");
        correctAnswerView.setVisibility(VISIBLE);
        errorCountView.setVisibility(VISIBLE);

        //题目出处
        sourceView.setText(question.getSource());
    }

    @Override
    public void onClick(View v) {
        // Submit path; every other view reaching this method is an option row.
        if (v.getId() == R.id.rl_container_bottom) { // 提交按钮
            // In mode 2 the analysis is shown before validation, so a rejected submit below hides
            // it again with INVISIBLE, which keeps its space.
            if (mode == 2) {
                showAnalysis();
            }
            // 只统计当前处于选中状态的选项
            int selectedCount = 0;
            for (Boolean selected : selectedViews.values()) {
                if (Boolean.TRUE.equals(selected)) {
                    selectedCount++;
                }
            }
            // Fewer than two selected rows ends the submit with a toast and posts no event.
            if (selectedCount < 2) {
                ToastUtils.showShort("请至少选择两个选项");
                analysisLayout.setVisibility(INVISIBLE);
                return;
            }

            Bundle data = new Bundle();
            // The key entry is written empty first and replaced by the joined letters after the
            // loop.
            data.putInt("index", position - 1);
            data.putString("key", "");
            data.putSerializable("QuestionType", question.getQuestionType());

            int optionCount = optionGroup.getChildCount();
            ArrayList<String> selectedList = new ArrayList<>();
            // Each submit sends only the letters selected now.
            submittedLetters.clear();
            // Selection is read from each row's isSelected state, so rows selected by showResult
            // count too.
            for (int i = 0; i < optionCount; i++) {
                View view = optionGroup.getChildAt(i);

                if (mode == 3 || mode == 4 || mode == 5) {
                    if (view.isSelected()) {
                        selectedList.add(String.valueOf(i));
                        submittedLetters.add(OPTION_LABELS[i]);
                        TextView labelText = view.findViewById(R.id.tvOptionName);
                        labelText.setBackgroundResource(R.drawable.shape_solid_mainblue_all_100dp);
                        labelText.setTextColor(getResources().getColor(R.color.color_white));
                    }
                } else {
                    if (view.isSelected()) {
                        selectedList.add(String.valueOf(i));
                        submittedLetters.add(OPTION_LABELS[i]);
                        // 获取到标签
                        TextView tvLabel = view.findViewById(R.id.tvOptionName);
                        // String.contains tests the label as a substring of the correct letters.
                        // With correct "AC", a selected "A" gets the right icon and a selected "B"
                        // the error icon.
                        if (question.getCorrect().contains(tvLabel.getText().toString().trim())) {
                            tvLabel.setBackgroundResource(R.mipmap.bg_circle_general_right);
                        } else {
                            tvLabel.setBackgroundResource(R.mipmap.bg_circle_general_error);
                        }
                        tvLabel.setText("");
                    } else {
                        // 获取到标签
                        TextView tvLabel = view.findViewById(R.id.tvOptionName);
                        // Unselected rows that are correct are also marked right, so outside modes
                        // 3, 4 and 5 a submit reveals the full answer.
                        if (question.getCorrect().contains(tvLabel.getText().toString().trim())) {
                            tvLabel.setBackgroundResource(R.mipmap.bg_circle_general_right);
                            tvLabel.setText("");
                        }
                    }
                }
            }
            // Rows A and C selected give key "A,C" and data ["0", "2"]. The event carries index,
            // key, QuestionType and data under code 33.
            data.putString("key", Joiner.on(",").join(submittedLetters));
            data.putStringArrayList("data", selectedList);
            MessageEvent<Bundle> event = new MessageEvent<>(data, 33);
            EventBus.getDefault().post(event);
            if (mode == 3 || mode == 4 || mode == 5) {
            } else {
                // Outside modes 3, 4 and 5 a submit disables every row. Mode 5 also hides the
                // button, so only modes 3 and 4 allow submitting again.
                for (int i = 0; i < optionCount; i++) {
                    View view = optionGroup.getChildAt(i);
                    view.setEnabled(false);
                    view.setClickable(false);
                }
            }
            if (mode == 5) {
                submitButton.setVisibility(GONE);
            }
        } else {
            // An option tap toggles the row and both its labels together, swaps between the
            // outlined and the filled blue badge, and records the new state in selectedViews.
            TextView labelText = v.findViewById(R.id.tvOptionName);
            TextView contentText = v.findViewById(R.id.tvOption);
            if (v.isSelected()) {
                v.setSelected(false);
                labelText.setSelected(false);
                contentText.setSelected(false);
                selectedViews.put(v, false);

                labelText.setBackgroundResource(R.drawable.shape_solid_line_all_100dp);
                labelText.setTextColor(getResources().getColor(R.color.color_strokeblue));
            } else {
                v.setSelected(true);
                labelText.setSelected(true);
                contentText.setSelected(true);
                selectedViews.put(v, true);

                labelText.setBackgroundResource(R.drawable.shape_solid_mainblue_all_100dp);
                labelText.setTextColor(getResources().getColor(R.color.color_white));
            }
        }
    }

}
