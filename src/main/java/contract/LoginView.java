package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.LoginEntity;

/**
 * The login screen: the code was sent, or the user signed in.
 */
public interface LoginView extends BaseView {

    void startCountdown();

    void onLoginSuccess(LoginEntity entity);
}
