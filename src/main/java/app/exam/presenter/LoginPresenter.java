/*
 * Holds the login service and a string-keyed params map for a LoginView. It defines no requests
 * itself; LoginObserver and SendCodeObserver read its baseView.
 */
package app.exam.presenter;

import app.api.LoginApi;
import contract.LoginView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginApi loginApi;
    public Map<String, String> params;

    public LoginPresenter(LoginView baseView) {
        super(baseView);

        loginApi = RetrofitManager.getInstance().create(LoginApi.class);
        params = new HashMap<>();
    }

}
