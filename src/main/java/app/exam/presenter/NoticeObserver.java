/*
 * Delivers a notice-detail response to the NoticePresenter's view: a NoticeDetailEntity goes to
 * showNoticeDetail, and an error's code and message go to showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.NoticeDetailEntity;

public class NoticeObserver extends BaseObserver<NoticeDetailEntity> {
    public final NoticePresenter presenter;

    public NoticeObserver(NoticePresenter noticePresenter, BaseView baseView) {
        // The view also goes to BaseObserver, but the callbacks reach the view through the
        // presenter's baseView field.
        super(baseView);
        this.presenter = noticePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(NoticeDetailEntity noticeDetailEntity) {
        this.presenter.baseView.showNoticeDetail(noticeDetailEntity);
    }
}
