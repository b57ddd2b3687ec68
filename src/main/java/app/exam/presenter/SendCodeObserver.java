package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

/**
 * Discards the response data; success just starts the send-code countdown on the login view.
 */
public class SendCodeObserver extends BaseObserver<Object> {
    public final LoginPresenter presenter;

    public SendCodeObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        presenter.baseView.startCountdown();
    }
}
