/*
 * Reports a QuestionPresenter save back to its PersonalInfoView: success, whatever its body, calls
 * onSaveSuccess, and failure calls showErrorMsg with the code and message.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class DoneObserver extends BaseObserver<Object> {
    public final QuestionPresenter presenter;

    public DoneObserver(QuestionPresenter questionPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = questionPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.baseView.onSaveSuccess();
    }
}
