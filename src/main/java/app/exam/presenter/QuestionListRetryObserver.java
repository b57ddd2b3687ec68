package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.QuestionListEntity;

/**
 * Delivers the question list of an essay category to onWrongQuestionsLoaded. Failures go to
 * onError with the message alone, and success data is cast to QuestionListEntity.
 */
public class QuestionListRetryObserver extends BaseObserver {

    public final ExerciseAnswerPresenter presenter;

    public QuestionListRetryObserver(ExerciseAnswerPresenter presenter, BaseView baseView) {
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
        presenter.baseView.onWrongQuestionsLoaded(entity);
    }
}
