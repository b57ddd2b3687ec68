/*
 * Passes a plain String result from a RemoteApiPresenter request to the view's onStringResult, or
 * its error code and message to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

public class StringResultObserver extends BaseObserver<String> {
    public final RemoteApiPresenter presenter;

    public StringResultObserver(RemoteApiPresenter remoteApiPresenter) {
        this.presenter = remoteApiPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(String result) {
        this.presenter.baseView.onStringResult(result);
    }
}
