package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class EmptyResultObserver extends BaseObserver<Object> {
    public final QuestionPresenter presenter;

    public EmptyResultObserver(QuestionPresenter questionPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = questionPresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.onSaveSuccess();
    }
}
