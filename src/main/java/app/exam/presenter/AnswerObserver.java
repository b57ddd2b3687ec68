/*
 * Relays a request's outcome to the view of ExerciseAnswerPresenter. Failures go to showErrorMsg
 * with code and message, and any success calls onExerciseFinished without reading its data.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class AnswerObserver extends BaseObserver<Object> {

    public final ExerciseAnswerPresenter presenter;

    public AnswerObserver(ExerciseAnswerPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        presenter.baseView.onExerciseFinished();
    }
}
