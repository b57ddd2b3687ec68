package presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The correction's pictures were uploaded; the screen then sends the correction with their paths.
 */
public class ArguementDetailObserver extends BaseObserver<UploadImageEntity> {
    public final ArguementDetailPresenter presenter;

    public ArguementDetailObserver(ArguementDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(UploadImageEntity data) {
        presenter.baseView.onUploadSuccess(data);
    }
}
