/*
 * Delivers a TheoryEntity fetched for a TheoryPresenter to the TheoryCorrectionView's showTheory,
 * or the error code and message to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.TheoryEntity;

public class TheoryObserver extends BaseObserver<TheoryEntity> {
    public final TheoryPresenter presenter;

    /**
     * The BaseView goes only to the BaseObserver constructor; both callbacks use the presenter's
     * baseView.
     */
    public TheoryObserver(TheoryPresenter theoryPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = theoryPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(TheoryEntity theoryEntity) {
        this.presenter.baseView.showTheory(theoryEntity);
    }
}
