package home;

import com.college.examination.phone.base.net.BaseObserver;

/**
 * The answer to the teacher's push-token upload.
 */
public class PushTokenObserver extends BaseObserver<Object> {
    public final TeacherInfoPresenter presenter;

    public PushTokenObserver(TeacherInfoPresenter teacherInfoPresenter) {
        this.presenter = teacherInfoPresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.onInfoEmpty();
    }
}
