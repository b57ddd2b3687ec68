/*
 * Gives a RemoteView a LoginApi client built against the base_url string resource, through
 * getBaseUrlInstance rather than the default RetrofitManager instance.
 */
package app.exam.presenter;

import app.api.LoginApi;
import contract.RemoteView;
import com.college.examination.phone.MyApp;
import com.college.examination.phone.R;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

public class RemoteApiPresenter extends BasePresenter<RemoteView> {
    /**
     * Runs as a field initializer before the constructor body, so MyApp.instance must already be
     * set when this presenter is created, or this line throws NullPointerException.
     */
    public LoginApi api = RetrofitManager.getBaseUrlInstance(MyApp.instance.getString(R.string.base_url)).create(LoginApi.class);

    public RemoteApiPresenter(RemoteView remoteView) {
        super(remoteView);
    }
}
