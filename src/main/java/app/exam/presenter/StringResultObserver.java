package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

public class StringResultObserver extends BaseObserver<String> {
    public final RemoteApiPresenter presenter;

    public StringResultObserver(RemoteApiPresenter remoteApiPresenter) {
        this.presenter = remoteApiPresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(String str) {
        this.presenter.baseView.onStringResult(str);
    }
}
