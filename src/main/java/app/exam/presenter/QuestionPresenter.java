/*
 * Holds a UserProfileApi client and a shared params map for a PersonalInfoView. DoneObserver,
 * ProvinceCityObserver and UploadResultObserver report their results through this presenter's
 * baseView.
 */
package app.exam.presenter;

import app.api.UserProfileApi;
import app.view.PersonalInfoView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class QuestionPresenter extends BasePresenter<PersonalInfoView> {
    public UserProfileApi api;
    public Map<String, Object> params = new HashMap<>();

    public QuestionPresenter(PersonalInfoView personalInfoView) {
        super(personalInfoView);
        this.api = RetrofitManager.getInstance().create(UserProfileApi.class);
    }
}
