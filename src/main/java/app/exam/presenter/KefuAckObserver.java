package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

public class KefuAckObserver extends BaseObserver<Object> {
    public final KefuPresenter presenter;

    public KefuAckObserver(KefuPresenter kefuPresenter) {
        this.presenter = kefuPresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.showEmpty();
    }
}
