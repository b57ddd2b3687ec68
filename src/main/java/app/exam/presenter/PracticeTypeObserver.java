/*
 * Passes a PracticeTypeEntity loaded for a PracticePresenter to the view's onPracticeTypesLoaded,
 * or the failure's code and message to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.PracticeTypeEntity;

public class PracticeTypeObserver extends BaseObserver<PracticeTypeEntity> {
    public final PracticePresenter presenter;

    /**
     * The BaseView goes only to the BaseObserver constructor; both callbacks use the presenter's
     * baseView.
     */
    public PracticeTypeObserver(PracticePresenter practicePresenter, BaseView baseView) {
        super(baseView);
        this.presenter = practicePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(PracticeTypeEntity practiceTypeEntity) {
        this.presenter.baseView.onPracticeTypesLoaded(practiceTypeEntity);
    }
}
