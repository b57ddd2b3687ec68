package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.exam.presenter.ActionObserver;
import app.exam.presenter.ExerciseAnswerPresenter;

import binding.DialogQuestionSubmitBinding;

import com.college.examination.phone.student.question.activity.QuestionActivity;
import com.college.examination.phone.student.question.activity.QuestionActivity$SubmitDialogListener;

/**
 * Confirmation step before an answer is submitted. Submit sends it through the activity's
 * presenter, then refreshes the page.
 */
public class QuestionSubmitDialog extends BaseBindingDialog implements View.OnClickListener {

    public QuestionSubmitListener listener;

    public QuestionSubmitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public f1.a_2 createBinding() {
        View root = getLayoutInflater().inflate(2131558493, null, false);
        int missingId = 2131362155;
        ImageView ivClose = (ImageView) w2.c_2.o(root, 2131362155);
        if (ivClose != null) {
            missingId = 2131362553;
            TextView tvCancel = (TextView) w2.c_2.o(root, 2131362553);
            if (tvCancel != null) {
                missingId = 2131362561;
                TextView tvSubmit = (TextView) w2.c_2.o(root, 2131362561);
                if (tvSubmit != null) {
                    missingId = 2131362640;
                    TextView tvContent = (TextView) w2.c_2.o(root, 2131362640);
                    if (tvContent != null) {
                        return binding = new DialogQuestionSubmitBinding((RelativeLayout) root, ivClose, tvCancel,
                                tvSubmit, tvContent);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((DialogQuestionSubmitBinding) binding).ivClose.setOnClickListener(this);
        ((DialogQuestionSubmitBinding) binding).tvSubmit.setOnClickListener(this);
        ((DialogQuestionSubmitBinding) binding).tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // close / cancel
            case 2131362155:
            case 2131362553:
                // Close and cancel act only through the listener, so with none set they do
                // nothing.
                if (listener != null) {
                    ((QuestionActivity$SubmitDialogListener) listener).val$a.dismiss();
                }
                break;
            // submit
            case 2131362561:
                if (listener != null) {
                    // The listener must be the question activity's submit callback, or the cast
                    // fails.
                    QuestionActivity$SubmitDialogListener callback = (QuestionActivity$SubmitDialogListener) listener;
                    // answerTime is computed before branching because the exercise branch passes
                    // it on. For example, totalTime 95 and questionStartTime 60 give 35.
                    QuestionActivity activity = callback.this$0;
                    // time spent on the current question
                    activity.answerTime = activity.totalTime - activity.questionStartTime;
                    // An edited answer takes precedence over the question type.
                    if (activity.isEditAnswer) {
                        ((ExerciseAnswerPresenter) activity.mPresenter).saveAnswer(activity.answer,
                                activity.questionList.get(activity.position).getQuestionAnswerId());
                    } else if (activity.questionType == 1) {
                        ExerciseAnswerPresenter presenter = (ExerciseAnswerPresenter) activity.mPresenter;
                        long questionId = activity.questionList.get(activity.position).getQuestionId();
                        String answer = callback.this$0.answer;
                        // The presenter's map is shared, so it is cleared first to keep keys from
                        // earlier requests out of this one.
                        presenter.params.clear();
                        presenter.params.put("questionId", questionId);
                        presenter.params.put("answer", answer);
                        presenter.addDisposable(presenter.exerciseApi.submitQuestionAnswer(presenter.params),
                                new ActionObserver(presenter, presenter.baseView));
                    } else {
                        ExerciseAnswerPresenter presenter = (ExerciseAnswerPresenter) activity.mPresenter;
                        long exercisesAnswerId = activity.questionList.get(activity.position).getExercisesAnswerId();
                        QuestionActivity current = callback.this$0;
                        presenter.submitAnswer(exercisesAnswerId, current.answer, current.answerTime);
                    }
                    // Dismissal follows the submit call in every branch.
                    callback.val$a.dismiss();
                    QuestionActivity current = callback.this$0;
                    int questionType = current.questionType;
                    // types 4 and 5 don't refresh the answered page
                    if (questionType != 4 && questionType != 5) {
                        // Uses the current position, so pagerAdapter.views must hold a page for
                        // it.
                        View page = current.pagerAdapter.views.get(current.position);
                        QuestionActivity.refreshAnsweredView(callback.this$0, page);
                    }
                }
                break;
        }
    }

    public void setOnItemClickListener(QuestionSubmitListener listener) {
        this.listener = listener;
    }

    public interface QuestionSubmitListener {
    }
}
