/*
 * Hands the post-detail reply to the view of its ScreeningDetailPresenter: the entity goes to
 * showDetail, and a failure's code and message go to showErrorMsg. The presenter has no request
 * method of its own to pair with it.
 */
package presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.ScreeningDetailEntity;

public class ScreeningDetailObserver extends BaseObserver<ScreeningDetailEntity> {
    public final ScreeningDetailPresenter presenter;

    public ScreeningDetailObserver(ScreeningDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(ScreeningDetailEntity data) {
        presenter.baseView.showDetail(data);
    }
}
