package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

public class UploadImageObserver extends BaseObserver {
    public final CorrectionPresenter presenter;

    public UploadImageObserver(CorrectionPresenter correctionPresenter) {
        this.presenter = correctionPresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.presenter.baseView.submitWithImages((UploadImageEntity) obj);
    }
}
