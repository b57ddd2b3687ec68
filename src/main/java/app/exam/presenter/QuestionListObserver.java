/*
 * Delivers a loaded question list to ExerciseAnswerPresenter's view: success data is cast to
 * QuestionListEntity for onQuestionListLoaded. Failures call the view's onError with the message
 * only and drop the code, unlike the showErrorMsg calls elsewhere.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.QuestionListEntity;

public class QuestionListObserver extends BaseObserver {

    public final ExerciseAnswerPresenter presenter;

    public QuestionListObserver(ExerciseAnswerPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.onError(msg);
    }

    @Override
    public void onSuccess(Object data) {
        QuestionListEntity entity = (QuestionListEntity) data;
        presenter.baseView.onQuestionListLoaded(entity);
    }
}
