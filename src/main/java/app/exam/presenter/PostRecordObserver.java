/*
 * Handles the saved-filter response requested by PostRecordPresenter.loadPostRecord: the
 * PostRecordEntity goes to the view's fillPostRecord, and failures go to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.PostRecordEntity;

public class PostRecordObserver extends BaseObserver<PostRecordEntity> {
    public final PostRecordPresenter presenter;

    public PostRecordObserver(PostRecordPresenter postRecordPresenter, BaseView baseView) {
        // BaseObserver receives the view here, and the callbacks go through the presenter's
        // baseView.
        super(baseView);
        this.presenter = postRecordPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(PostRecordEntity postRecordEntity) {
        this.presenter.baseView.fillPostRecord(postRecordEntity);
    }
}
