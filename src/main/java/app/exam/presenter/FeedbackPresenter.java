/*
 * Submits user feedback through UserProfileApi and reports the outcome to a FeedBackView. On
 * failure it hides the loading indicator before showing the error; on success it calls
 * onSubmitSuccess. The constructor also creates an ImageUploadApi, and the params map is reused
 * across submissions.
 */
package app.exam.presenter;

import app.api.ImageUploadApi;
import app.api.UserProfileApi;
import contract.FeedBackView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedBackView> {

    public UserProfileApi feedbackApi;
    public Map<String, Object> params;
    public ImageUploadApi uploadApi;

    public FeedbackPresenter(FeedBackView baseView) {
        super(baseView);
        feedbackApi = RetrofitManager.getInstance().create(UserProfileApi.class);
        uploadApi = RetrofitManager.getInstance().create(ImageUploadApi.class);
        params = new HashMap<>();
    }

    public void submitFeedback(String content, String img, String userName, String userPhone) {
        // Clears the values of an earlier submission so only these four keys are sent.
        params.clear();
        params.put("content", content);
        params.put("img", img);
        params.put("userName", userName);
        params.put("userPhone", userPhone);

        this.addDisposable(feedbackApi.updateConfigQuestion(params), new BaseObserver<Object>(baseView) {
            @Override
            public void onError(String code, String msg) {
                // The loading indicator is hidden here only on the failure path, and before the
                // error is shown.
                FeedbackPresenter.this.baseView.hideLoading();
                FeedbackPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                FeedbackPresenter.this.baseView.onSubmitSuccess();
            }
        });
    }
}
