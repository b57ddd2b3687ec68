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
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.onCancelSuccess();
    }
}
