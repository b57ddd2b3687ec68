/*
 * Routes the outcome of one exercise-report request to its presenter's view: the report goes to
 * showResult, and a failure's code and message go to showErrorMsg.
 */
package presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ResultEntity;

/**
 * Delivers an exercise report to the result view; failures go to showErrorMsg.
 */
public class ResultObserver extends BaseObserver<ResultEntity> {

    public final ResultPresenter presenter;

    /**
     * The view given here goes to BaseObserver, while the replies themselves are delivered through
     * presenter.baseView.
     */
    public ResultObserver(ResultPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(ResultEntity data) {
        presenter.baseView.showResult(data);
    }
}
