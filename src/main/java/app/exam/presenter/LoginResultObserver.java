package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.LoginEntity;

/**
 * Same as LoginObserver. Success data is cast to LoginEntity and passed to onLoginSuccess, and
 * errors go to showErrorMsg.
 */
public class LoginResultObserver extends BaseObserver {

    public final LoginPresenter presenter;

    public LoginResultObserver(LoginPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        LoginEntity entity = (LoginEntity) data;
        presenter.baseView.onLoginSuccess(entity);
    }
}
