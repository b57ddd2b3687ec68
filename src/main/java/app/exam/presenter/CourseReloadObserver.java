package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class CourseReloadObserver extends BaseObserver<Object> {
    public final CourseTypePresenter presenter;

    public CourseReloadObserver(CourseTypePresenter courseTypePresenter, BaseView baseView) {
        super(baseView);
        this.presenter = courseTypePresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.reloadCourse();
    }
}
