/*
 * Shows a ProvinceEntity fetched for a CourseTabPresenter through the CourseTabView's
 * showProvinces, or reports the error code and message through showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.ProvinceEntity;

public class ProvinceObserver extends BaseObserver<ProvinceEntity> {
    public final CourseTabPresenter presenter;

    /**
     * Built with the no-argument BaseObserver constructor, so no view is passed to super.
     */
    public ProvinceObserver(CourseTabPresenter courseTabPresenter) {
        this.presenter = courseTabPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(ProvinceEntity provinceEntity) {
        this.presenter.baseView.showProvinces(provinceEntity);
    }
}
