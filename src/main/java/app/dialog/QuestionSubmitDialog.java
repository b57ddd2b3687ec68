/*
 * Confirmation dialog for submitting the current answer in QuestionActivity. Every button is gated
 * on a listener being set, and the listener interface has no methods, so setting one only enables
 * the buttons. Submit reads the activity's state and sends the answer through one of three
 * presenter paths. It then closes the dialog and, for most question types, refreshes the answered
 * page.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.exam.presenter.ActionObserver;
import app.exam.presenter.ExerciseAnswerPresenter;

import binding.DialogQuestionSubmitBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.student.question.activity.QuestionActivity;

public class QuestionSubmitDialog extends BaseBindingDialog implements View.OnClickListener {

    /**
     * Only checked for null; no method is ever called on it.
     */
    public QuestionSubmitListener listener;

    public QuestionSubmitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        // missingId follows each lookup, so the exception names the first view absent from
        // dialog_question_submit.
        View root = getLayoutInflater().inflate(R.layout.dialog_question_submit, null, false);
        int missingId = R.id.iv_time_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_time_close);
        if (ivClose != null) {
            missingId = R.id.del;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(root, R.id.del);
            if (tvCancel != null) {
                missingId = R.id.tv_submit_paper;
                TextView tvSubmit = (TextView) ViewBindings.findChildViewById(root, R.id.tv_submit_paper);
                if (tvSubmit != null) {
                    missingId = R.id.tv_submit_content;
                    TextView tvContent = (TextView) ViewBindings.findChildViewById(root, R.id.tv_submit_content);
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
            case R.id.iv_time_close:
            case R.id.del:
                // Without a listener, close and cancel leave the dialog open.
                if (listener != null) {
                    dismiss();
                }
                break;
            // submit
            case R.id.tv_submit_paper:
                // Without a listener, submit does nothing: no request and no dismissal.
                if (listener != null) {
                    // The dialog is opened by the question activity, its context.
                    QuestionActivity activity = (QuestionActivity) context;
                    // answerTime is computed before branching because the exercise branch passes
                    // it on. For example, totalTime 95 and questionStartTime 60 give 35.
                    // time spent on the current question
                    activity.timeSpent = activity.elapsedSeconds - activity.pageStartSeconds;
                    // If isError is set, the note is saved against the question's answer id. Type
                    // 1 posts questionId and answer directly through the presenter's API. Every
                    // other type uses submitAnswer with the exercise answer id and timeSpent, the
                    // only path that sends the time.
                    if (activity.isError) {
                        ((ExerciseAnswerPresenter) activity.mPresenter).saveAnswer(activity.noteText,
                                activity.questions.get(activity.currentIndex).getQuestionAnswerId());
                    } else if (activity.type == 1) {
                        ExerciseAnswerPresenter presenter = (ExerciseAnswerPresenter) activity.mPresenter;
                        long questionId = activity.questions.get(activity.currentIndex).getQuestionId();
                        String answer = activity.noteText;
                        // params is the presenter's shared map; clearing it first keeps keys from
                        // an earlier request out of this one.
                        presenter.params.clear();
                        presenter.params.put("questionId", questionId);
                        presenter.params.put("answer", answer);
                        presenter.addDisposable(presenter.exerciseApi.submitQuestionAnswer(presenter.params),
                                new ActionObserver(presenter, presenter.baseView));
                    } else {
                        ExerciseAnswerPresenter presenter = (ExerciseAnswerPresenter) activity.mPresenter;
                        long exercisesAnswerId = activity.questions.get(activity.currentIndex).getExercisesAnswerId();
                        presenter.submitAnswer(exercisesAnswerId, activity.noteText, activity.timeSpent);
                    }
                    // The dialog closes before the page is refreshed, whichever path ran.
                    dismiss();
                    int questionType = activity.type;
                    // types 4 and 5 don't refresh the answered page
                    if (questionType != 4 && questionType != 5) {
                        // Looks up the current page's view by currentIndex, so the pager adapter
                        // must hold a view at that index.
                        View page = activity.pagerAdapter.itemViews.get(activity.currentIndex);
                        QuestionActivity.bindResultViews(activity, page);
                    }
                }
                break;
        }
    }

    /**
     * Any object, even an empty implementation, enables the buttons; passing null disables them
     * again.
     */
    public void setListener(QuestionSubmitListener listener) {
        this.listener = listener;
    }

    public interface QuestionSubmitListener {
    }
}
