/*
 * Acknowledges a KefuPresenter request: success, whatever it returns, calls the view's showEmpty,
 * and failure goes to showErrorMsg with the code and message.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

public class KefuAckObserver extends BaseObserver<Object> {
    public final KefuPresenter presenter;

    public KefuAckObserver(KefuPresenter kefuPresenter) {
        this.presenter = kefuPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.baseView.showEmpty();
    }
}
