/*
 * Routes the result of a CourseTypePresenter request to its view: errors go to showErrorMsg, and
 * success, whose payload is ignored, goes to onCatalogueFinished.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;

public class CourseActionObserver extends BaseObserver<Object> {
    public final CourseTypePresenter presenter;

    public CourseActionObserver(CourseTypePresenter courseTypePresenter) {
        this.presenter = courseTypePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.baseView.onCatalogueFinished();
    }
}
