/*
 * Renders one single-choice homework question and reports the learner's pick. bindData parses
 * option titles from the question's JSON content and inflates one clickable row per option into
 * optionGroup. Then, depending on the mode and the showResult, showCorrect and showAnalysis flags,
 * it fills the analysis panel through showAnalysis and styles a stored answer through
 * highlightAnswers. onClick restyles the rows on each tap and posts a MessageEvent with code 33
 * holding the chosen label and row indexes. Modes 3, 4 and 5 only mark the chosen row, while on a
 * tap the other modes show right and wrong marks and lock every row.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.GravityDrawable;

import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.event.MessageEvent;

import htmltext.HtmlImageGetter;

import htmltext.HtmlTagHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.utils.HtmlTextHelper;

public class QuestionHomeworkSingleChoiceWidget extends BaseHomeworkQuestionWidget implements View.OnClickListener {
    public TextView titleView;
    /**
     * While true, showAnalysis keeps the panel INVISIBLE whenever showResult is set. onClick
     * clears it in mode 2 or with showResult, so from then on the panel stays visible.
     */
    public boolean allowHide = true;
    public RadioGroup optionGroup;
    public RelativeLayout analysisLayout;
    /**
     * Row index whose label equals question.getCorrect(), set by the first loop of
     * highlightAnswers. If no label matches, it keeps its previous value, which starts at 0.
     */
    public int correctIndex;

    public QuestionHomeworkSingleChoiceWidget(Context context) {
        super(context);
    }

    public QuestionHomeworkSingleChoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {

    }

    @Override
    public void bindData(QuestionListEntity.ListDTO question, int position, int count, int mode,
                         boolean readOnly, boolean showResult, boolean showCorrect, boolean showAnalysis) {
        super.bindData(question, position, count, mode, readOnly, showResult, showCorrect, showAnalysis);

        titleView = findViewById(R.id.question_single_choice_title);
        optionGroup = findViewById(R.id.question_single_choice_radioGroup);
        analysisLayout = findViewById(R.id.question_single_choice_analysis_layout);

        HtmlTextHelper.setHtmlText(this.question.getQuestionName(), context, titleView);

        // 选项内容
        List<String> optionTitles = new ArrayList<>();
        // content is read as a JSON array of objects that each carry a "title"; for example,
        // [{"title":"2"},{"title":"4"}] gives two rows.
        String content = this.question.getContent();
        try {
            JSONArray optionArray = new JSONArray(content);
            for (int i = 0; i < optionArray.length(); i++) {
                JSONObject optionObject = optionArray.getJSONObject(i);
                String title = optionObject.getString("title");
                optionTitles.add(title);
            }
        } catch (JSONException e) {
            // On malformed JSON the titles parsed before the error are kept, so a bad content
            // string yields fewer rows or none.
            e.printStackTrace();
        }


        int length = optionTitles.size();
        for (int i = 0; i < length; i++) {
            String optionTitle = optionTitles.get(i);
            // Inflated without a parent, so the row's layout params come only from rowParams: full
            // width, wrapped height.
            View optionRow = LayoutInflater.from(context).inflate(R.layout.items_option_choose_layout, null);
            TextView optionLabelText = optionRow.findViewById(R.id.option_choose_label_text);
            TextView optionContentText = optionRow.findViewById(R.id.option_choose_text);
            optionContentText.setText(optionTitle);

            // Labels come from OPTION_LABELS by row index, so it must have at least as many
            // entries as there are titles, or indexing throws.
            String optionLabel = BaseHomeworkQuestionWidget.OPTION_LABELS[i];

            optionLabelText.setText(optionLabel);

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row shares this widget as its listener, so onClick receives the tapped row
            // view itself.
            optionRow.setOnClickListener(this);
            optionGroup.addView(optionRow, rowParams);
        }

        // With none of the three display flags set, the question is still being answered. A stored
        // answer is highlighted only in modes 2 to 5, and mode 2 also opens the analysis.
        if (!this.showResult && !this.showCorrect && !this.showAnalysis) {

            // 已有作答时点亮选项
            if (!TextUtils.isEmpty(this.question.getAnswer())) {
                // Example: in mode 2 with a stored answer, the panel is shown and filled.
                // highlightAnswers then takes its non-3/4/5 branch, marking right and wrong rows
                // and disabling all rows.
                if (this.mode == 2
                        || this.mode == 3
                        || this.mode == 4
                        || this.mode == 5) {
                    if (this.mode == 2) {
                        analysisLayout.setVisibility(View.VISIBLE);
                        showAnalysis();
                    }
                    highlightAnswers();
                }
            }

            // readOnly highlights even without an answer. In that case showAnalysis hides the
            // panel again, and highlightAnswers disables every row.
            if (this.readOnly) {
                showAnalysis();
                highlightAnswers();
            }
            // Only this answering branch syncs answers; the review branch below never does.
            super.syncActivityAnswers();
        } else {
            // In review, the analysis opens for showCorrect only when correctType is 2, for
            // showAnalysis when correctType is not 0, and for showResult in every case.
            if (this.showCorrect && this.question.getCorrectType() == 2) {
                showAnalysis();
            }
            if (this.showAnalysis && this.question.getCorrectType() != 0) {
                showAnalysis();
            }
            if (this.showResult) {
                showAnalysis();
            }
            highlightAnswers();
        }
    }

    /**
     * 高亮结果
     */
    public final void highlightAnswers() {
        // Runs in two passes. The first pass finds correctIndex, which the second pass may need.
        // question.getCorrect() must be non-null, since equals is called on it, and it is compared
        // against single labels.
        int childCount = optionGroup.getChildCount();

        for (int j = 0; j < childCount; j++) {
            String optionLabel = BaseHomeworkQuestionWidget.OPTION_LABELS[j];
            if (question.getCorrect().equals(optionLabel)) {
                correctIndex = j;
                break;
            }
        }

        // Modes 3 to 5 only give the answered row the selected look, with no right or wrong mark,
        // and leave all rows clickable.
        if (this.mode == 3 || this.mode == 4
                || this.mode == 5) {

            for (int i = 0; i < childCount; i++) {
                // 背景选中,文字及标号也点亮
                String optionLabel = BaseHomeworkQuestionWidget.OPTION_LABELS[i];
                // Calling equals on the label keeps a null answer from throwing; a null answer
                // simply matches no row.
                if (optionLabel.equals(question.getAnswer())) {
                    View childAt = optionGroup.getChildAt(i);
                    TextView labelText = childAt.findViewById(R.id.option_choose_label_text);
                    TextView optionContentText = childAt.findViewById(R.id.option_choose_text);
                    childAt.setSelected(true);
                    labelText.setSelected(true);
                    optionContentText.setSelected(true);
                    labelText.setBackgroundResource(R.drawable.option_choose_label_text_selected_bg);
                    labelText.setTextColor(getResources().getColor(R.color.test_submit_correct));
                }
            }
        } else {
            // Example with answer OPTION_LABELS[1] and correct OPTION_LABELS[0]: row 1 gets
            // option_false_bg, row 0 gets option_true_bg, and both labels are blanked so only the
            // drawables show. Whenever an answer exists, every row is disabled.
            for (int i = 0; i < childCount; i++) {
                // 选中某个选项后
                if (!TextUtils.isEmpty(question.getAnswer())) {
                    String optionLabel = BaseHomeworkQuestionWidget.OPTION_LABELS[i];
                    if (optionLabel.equals(question.getAnswer())) {
                        View childAt = optionGroup.getChildAt(i);
                        TextView labelText = childAt.findViewById(R.id.option_choose_label_text);
                        TextView optionContentText = childAt.findViewById(R.id.option_choose_text);

                        if (question.getAnswer().equals(question.getCorrect())) {
                            childAt.setSelected(true);
                            labelText.setSelected(true);
                            optionContentText.setSelected(true);
                            labelText.setBackgroundResource(R.drawable.option_true_bg);
                            labelText.setText("");
                        } else {
                            childAt.setSelected(false);
                            labelText.setSelected(false);
                            optionContentText.setSelected(false);
                            labelText.setBackgroundResource(R.drawable.option_false_bg);
                            labelText.setText("");

                            // 点亮正确
                            View correctRow = optionGroup.getChildAt(correctIndex);
                            TextView correctLabel = correctRow.findViewById(R.id.option_choose_label_text);
                            correctLabel.setBackgroundResource(R.drawable.option_true_bg);
                            correctLabel.setText("");
                        }

                    }
                    View childAt = optionGroup.getChildAt(i);
                    childAt.setClickable(false);
                    childAt.setEnabled(false);
                }
                // readOnly disables each row even when there is no answer.
                if (readOnly) {
                    View childAt = optionGroup.getChildAt(i);
                    childAt.setClickable(false);
                    childAt.setEnabled(false);
                }
            }
        }
    }

    /**
     * 解析部分
     */
    public final void showAnalysis() {

        //展示解析
        if (showResult && allowHide) {
            analysisLayout.setVisibility(View.INVISIBLE);
        } else {
            analysisLayout.setVisibility(View.VISIBLE);
        }

        // These are base-class fields, looked up again on each call, so showAnalysis can run
        // before or after onClick.
        analysisView = this.findViewById(R.id.question_single_choice_analysis_content);
        correctAnswerView = this
                .findViewById(R.id.question_single_choice_correct_answer);
        errorCountView = this
                .findViewById(R.id.question_single_choice_correct_error_count);
        sourceView = this
                .findViewById(R.id.question_single_choice_correct_answer_source);

        // For example, an icon 40px wide on a density-3 screen, where dp2px(20) is 60, gets a
        // wrapper 100px wide and is centred horizontally in it.
        Drawable drawable = context.getDrawable(R.drawable.analysis_bg);
        Drawable wrappedIcon = new GravityDrawable(drawable, Gravity.CENTER_HORIZONTAL);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // setCompoundDrawables uses the drawables' current bounds, so both must be set first. The
        // wrappedIcon is made wider than the drawable by SizeUtils.dp2px(20.0F).
        wrappedIcon.setBounds(0, 0, (drawable.getIntrinsicWidth()) + SizeUtils.dp2px(20.0F), drawable.getIntrinsicHeight());

        analysisView.setCompoundDrawables(wrappedIcon, null, null, null);
        // The image getter is bound to analysisView so that inline images in the analysis HTML
        // load into that view.
        analysisView.setText(Html.fromHtml(question.getAnalysis(), new HtmlImageGetter(context, analysisView), new HtmlTagHandler()));
        correctAnswerView.setText("正确答案：" + question.getCorrect());
        errorCountView.setText("本题已错" + question.getErrorNum() + "次");

        correctAnswerView.setVisibility(VISIBLE);

        errorCountView.setVisibility(VISIBLE);

        // This runs after the visibility chosen at the top, so readOnly with no answer always
        // leaves the panel hidden, even though its content is still filled.
        if (readOnly && TextUtils.isEmpty(question.getAnswer())) {
            analysisLayout.setVisibility(View.INVISIBLE);
        }
        sourceView.setText(question.getSource());
    }

    @Override
    public void onClick(View v) {
        // First clears the selected state on every row. In modes 3 to 5 it also resets each
        // label's background and colour, so only the tapped row stays marked.
        int childCount = optionGroup.getChildCount();


        // 刷新选项背景及字体颜色
        for (int i = 0; i < childCount; i++) {
            View childAt = optionGroup.getChildAt(i);
            TextView labelText = childAt.findViewById(R.id.option_choose_label_text);
            TextView optionContentText = childAt.findViewById(R.id.option_choose_text);

            childAt.setSelected(false);
            labelText.setSelected(false);
            optionContentText.setSelected(false);

            if (this.mode == 3 || this.mode == 4
                    || this.mode == 5) {

                labelText.setBackgroundResource(R.drawable.option_choose_label_text_bg);
                labelText.setTextColor(getResources().getColor(R.color.three_text_color));

            }
        }

        TextView labelText = v.findViewById(R.id.option_choose_label_text);
        TextView optionContentText = v.findViewById(R.id.option_choose_text);

        if (this.mode == 3 || this.mode == 4
                || this.mode == 5) {
            // Because the loop above has just deselected every row, the tapped row ends up as the
            // only selected one.
            if (v.isSelected()) {
                v.setSelected(false);
                labelText.setSelected(false);
                optionContentText.setSelected(false);

                labelText.setBackgroundResource(R.drawable.option_choose_label_text_bg);
                labelText.setTextColor(getResources().getColor(R.color.three_text_color));

            } else {
                v.setSelected(true);
                labelText.setSelected(true);
                optionContentText.setSelected(true);


                //标记点亮背景
                labelText.setBackgroundResource(R.drawable.option_choose_label_text_selected_bg);
                labelText.setTextColor(getResources().getColor(R.color.test_submit_correct));
            }
        } else {
            // In other modes, a tap on the correct row gives it option_true_bg.
            if (v.isSelected()) {
                v.setSelected(false);
                labelText.setSelected(false);
                optionContentText.setSelected(false);
            } else {
                v.setSelected(true);
                labelText.setSelected(true);
                optionContentText.setSelected(true);
                // 标记正确背景
                if (((TextView) v.findViewById(R.id.option_choose_label_text)).getText().toString().equals(question.getCorrect())) {
                    labelText.setBackgroundResource(R.drawable.option_true_bg);
                }
            }

            // 如果点了正确突进结果不再刷新背景
            if (!((TextView) v.findViewById(R.id.option_choose_label_text)).getText().toString().equals(question.getCorrect())) {
                for (int i = 0; i < childCount; i++) {
                    TextView rowLabel = optionGroup.getChildAt(i).findViewById(R.id.option_choose_label_text);
                    if (rowLabel.getText().toString().equals(question.getCorrect())) {
                        // 标记正确背景
                        rowLabel.setBackgroundResource(R.drawable.option_true_bg);
                        rowLabel.setText("");
                    }
                }
            }

            labelText.setText("");

            childCount = optionGroup.getChildCount();

            // Every row is disabled, so only one answer per bind is accepted in these modes.
            for (int i = 0; i < childCount; i++) {
                View childAt = optionGroup.getChildAt(i);
                childAt.setEnabled(false);
                childAt.setClickable(false);
            }
        }


        // In mode 2 or with showResult, a tap clears allowHide, so the panel opens and stays open.
        if (this.mode == 2 || showResult) {
            analysisLayout.setVisibility(View.VISIBLE);
            allowHide = false;
            showAnalysis();
        }

        // 每点击一次选项都发送一个bundle
        Bundle bundle = new Bundle();
        // For example, position 3 gives index 2.
        bundle.putInt("index", position - 1);
        bundle.putString("key", "");
        bundle.putSerializable("QuestionType", question.getQuestionType());



        ArrayList<String> selectedIndexes = new ArrayList<>();

        // "key" starts empty and is overwritten with the label of the last selected row; "data"
        // lists the selected row indexes as strings. A tap on row 2 gives key OPTION_LABELS[2] and
        // data ["2"].
        for (int i = 0; i < childCount; i++) {
            if (optionGroup.getChildAt(i).isSelected()) {
                selectedIndexes.add(i + "");
                bundle.putString("key", BaseHomeworkQuestionWidget.OPTION_LABELS[i]);
            }
        }


        bundle.putStringArrayList("data", selectedIndexes);

        EventBus.getDefault().post(new MessageEvent<Bundle>(bundle, 33));
    }
}
