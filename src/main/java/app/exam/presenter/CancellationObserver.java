/*
 * Routes the account-cancellation response to the presenter's view. A failure passes the server's
 * code and message to showErrorMsg, and a success calls onCancelSuccess.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

/**
 * Tells the cancellation screen that the account was cancelled.
 */
public class CancellationObserver extends BaseObserver<Object> {
    public final CancellationPresenter presenter;

    public CancellationObserver(CancellationPresenter cancellationPresenter) {
        this.presenter = cancellationPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        // The response body is not read.
        this.presenter.baseView.onCancelSuccess();
    }
}
