/*
 * Hands the result of creating exercises to ExamPresenter's view. Failures go to showErrorMsg, and
 * success data is passed to openExercise.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CreateExercisesEntity;

public class ExamExercisesObserver extends BaseObserver {

    public final ExamPresenter presenter;

    public ExamExercisesObserver(ExamPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a CreateExercisesEntity; any other type makes this cast throw
        // ClassCastException.
        CreateExercisesEntity entity = (CreateExercisesEntity) data;
        presenter.baseView.openExercise(entity);
    }
}
