package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

public class CourseActionObserver extends BaseObserver<Object> {
    public final CourseTypePresenter presenter;

    public CourseActionObserver(CourseTypePresenter courseTypePresenter) {
        this.presenter = courseTypePresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.onCatalogueFinished();
    }
}
