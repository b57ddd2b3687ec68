/*
 * Reports a CourseTypePresenter request back to its view, calling onRefresh on success and
 * showErrorMsg with the code and message on failure; the response body itself is never read.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class CourseRefreshObserver extends BaseObserver<Object> {
    public final CourseTypePresenter presenter;

    /**
     * The BaseView given here goes to the BaseObserver constructor, while both callbacks reach the
     * view through the presenter's baseView field.
     */
    public CourseRefreshObserver(CourseTypePresenter courseTypePresenter, BaseView baseView) {
        super(baseView);
        this.presenter = courseTypePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.baseView.onRefresh();
    }
}
