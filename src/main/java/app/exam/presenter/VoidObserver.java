package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

/**
 * Ignores the response data; success only hides the question detail's action bar.
 */
public class VoidObserver extends BaseObserver<Object> {
    public final DoubtPresenter2 presenter;

    public VoidObserver(DoubtPresenter2 presenter) {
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
