/*
 * Receives the outcome of a request made for a NoticePresenter and reports it to that presenter's
 * view: an error code and message go to showErrorMsg, and success, whatever its body, only
 * triggers onJobChosen.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;

public class AckResultObserver extends BaseObserver<Object> {
    public final NoticePresenter presenter;

    /**
     * The BaseView given here goes only to the BaseObserver constructor, while both callbacks
     * reach the view through the presenter's baseView field.
     */
    public AckResultObserver(NoticePresenter noticePresenter, BaseView baseView) {
        super(baseView);
        this.presenter = noticePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.baseView.onJobChosen();
    }
}
