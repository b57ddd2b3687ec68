package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

/**
 * Ignores the response data; success only hides the question detail's action bar.
 */
public class VoidObserver extends BaseObserver<Object> {
    public final DoubtDetailPresenter presenter;

    public VoidObserver(DoubtDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        presenter.baseView.hideSubmitView();
    }
}
