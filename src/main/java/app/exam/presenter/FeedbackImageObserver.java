/*
 * Hands an image upload result to FeedbackPresenter's view: the data is cast to UploadImageEntity
 * for onImagesUploaded, and failures go to showErrorMsg. It is built with BaseObserver's
 * no-argument constructor, so it receives no view.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

public class FeedbackImageObserver extends BaseObserver {

    public final FeedbackPresenter presenter;

    public FeedbackImageObserver(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String code, String msg) {
        presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        UploadImageEntity entity = (UploadImageEntity) data;
        presenter.baseView.onImagesUploaded(entity);
    }
}
