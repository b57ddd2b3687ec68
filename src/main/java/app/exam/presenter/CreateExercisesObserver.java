/*
 * Hands the CreateExercisesEntity returned for an EssayPresenter request to the view's
 * onExerciseCreated, or the error code and message to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CreateExercisesEntity;

public class CreateExercisesObserver extends BaseObserver<CreateExercisesEntity> {
    public final EssayPresenter presenter;

    /**
     * The BaseView goes only to the BaseObserver constructor; both callbacks use the presenter's
     * baseView instead.
     */
    public CreateExercisesObserver(EssayPresenter essayPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = essayPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(CreateExercisesEntity createExercisesEntity) {
        this.presenter.baseView.onExerciseCreated(createExercisesEntity);
    }
}
