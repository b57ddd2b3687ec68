package app.exam.presenter;

import app.api.LoginApi;
import view.RemoteView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

public class RemoteApiPresenter extends BasePresenter<RemoteView> {
    public LoginApi api = RetrofitManager.getBaseUrlInstance("http://203.0.113.10:8080/").create(LoginApi.class);

    public RemoteApiPresenter(RemoteView remoteView) {
        super(remoteView);
    }
}
