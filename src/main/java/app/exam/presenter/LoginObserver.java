/*
 * Passes a login response to LoginPresenter's view: success data is cast to LoginEntity and handed
 * to onLoginSuccess, and any other type throws ClassCastException. Failures go to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.LoginEntity;

public class LoginObserver extends BaseObserver {

    public final LoginPresenter presenter;

    public LoginObserver(LoginPresenter presenter, BaseView baseView) {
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
