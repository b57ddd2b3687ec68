package app.dialog;

import android.view.View;

import app.exam.presenter.AnswerObserver;
import app.exam.presenter.ExerciseAnswerPresenter;
import app.ui.ItemClickDispatcher;
import com.college.examination.phone.student.question.activity.QuestionActivity;

/**
 * Click handler for GridPickerDialog buttons. Kind 0 closes the dialog; any other kind hands in the
 * host QuestionActivity's exercise.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final GridPickerDialog owner;

    public ActionClickListener(GridPickerDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

            switch (kind) {
                default:
                    // owner.itemClickListener must be an ItemClickDispatcher whose target is a
                    // QuestionActivity, or these casts throw.
                    var activity = (QuestionActivity) ((ItemClickDispatcher) owner.itemClickListener).target;

                    // Types 4 and 5 hand in a paper; every other type hands in an exercise.
                    if (activity.type != 4 && activity.type != 5) {
                        var mPresenter = (ExerciseAnswerPresenter) activity.mPresenter;
                        long id = activity.exerciseId;
                        mPresenter.addDisposable(mPresenter.exerciseApi.submitExercise(id), new AnswerObserver(mPresenter, mPresenter.baseView));
                    } else {
                        var mPresenter = (ExerciseAnswerPresenter) activity.mPresenter;
                        long id = activity.exerciseId;
                        mPresenter.addDisposable(mPresenter.exerciseApi.submitPaper(id), new AnswerObserver(mPresenter, mPresenter.baseView));
                    }
                    // Without this return, the default branch would fall through into case 0 and
                    // also dismiss the dialog.
                    return;
                case 0:
                    owner.dismiss();
            }
        }
}
