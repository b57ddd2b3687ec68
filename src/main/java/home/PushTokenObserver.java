/*
 * Forwards the reply to the push-token upload to the presenter's view: a failure's code and
 * message go to showErrorMsg, and a success calls onInfoEmpty without using the reply data.
 */
package home;

import com.college.examination.phone.base.net.BaseObserver;

/**
 * The answer to the teacher's push-token upload.
 */
public class PushTokenObserver extends BaseObserver<Object> {
    public final TeacherInfoPresenter presenter;

    public PushTokenObserver(TeacherInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.baseView.onInfoEmpty();
    }
}
