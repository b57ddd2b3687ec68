/*
 * Relays the result of a submit request to the view held by ExerciseAnswerPresenter. Failures pass
 * code and message to showErrorMsg, and any success calls onSubmitSuccess without reading its
 * data.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class ActionObserver extends BaseObserver<Object> {

    public final ExerciseAnswerPresenter presenter;

    public ActionObserver(ExerciseAnswerPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        presenter.baseView.onSubmitSuccess();
    }
}
