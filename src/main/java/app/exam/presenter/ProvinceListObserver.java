/*
 * Shows a ProvinceEntity fetched for a KefuPresenter through the view's showProvinces, or reports
 * the error code and message through showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.ProvinceEntity;

public class ProvinceListObserver extends BaseObserver<ProvinceEntity> {
    public final KefuPresenter presenter;

    /**
     * Built with the no-argument BaseObserver constructor, so no view is passed to super.
     */
    public ProvinceListObserver(KefuPresenter kefuPresenter) {
        this.presenter = kefuPresenter;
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
