/*
 * Passes the UploadImageEntity returned for a QuestionPresenter upload to the PersonalInfoView's
 * onImageUploaded, or the error code and message to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

public class UploadResultObserver extends BaseObserver<UploadImageEntity> {
    public final QuestionPresenter presenter;

    /**
     * The BaseView goes only to the BaseObserver constructor; both callbacks use the presenter's
     * baseView.
     */
    public UploadResultObserver(QuestionPresenter questionPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = questionPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(UploadImageEntity uploadImageEntity) {
        this.presenter.baseView.onImageUploaded(uploadImageEntity);
    }
}
