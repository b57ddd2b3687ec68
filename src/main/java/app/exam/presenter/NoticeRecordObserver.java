/*
 * Passes the QueryNoticeRecordEntity fetched for a NoticePresenter to its view's showFilterDialog;
 * a failure goes to showErrorMsg with its code and message instead.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.QueryNoticeRecordEntity;

public class NoticeRecordObserver extends BaseObserver<QueryNoticeRecordEntity> {
    public final NoticePresenter presenter;

    /**
     * The BaseView goes only to the BaseObserver constructor; both callbacks use the presenter's
     * baseView.
     */
    public NoticeRecordObserver(NoticePresenter noticePresenter, BaseView baseView) {
        super(baseView);
        this.presenter = noticePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(QueryNoticeRecordEntity queryNoticeRecordEntity) {
        this.presenter.baseView.showFilterDialog(queryNoticeRecordEntity);
    }
}
