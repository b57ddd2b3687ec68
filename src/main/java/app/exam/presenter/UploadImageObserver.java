/*
 * Forwards an image upload result for a CorrectionPresenter to its view's submitWithImages, or the
 * error code and message to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

public class UploadImageObserver extends BaseObserver {
    public final CorrectionPresenter presenter;

    public UploadImageObserver(CorrectionPresenter correctionPresenter) {
        this.presenter = correctionPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        // The raw BaseObserver hands over an Object, so this cast requires the reply to be an
        // UploadImageEntity; any other type throws ClassCastException here.
        this.presenter.baseView.submitWithImages((UploadImageEntity) data);
    }
}
