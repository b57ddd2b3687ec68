/*
 * Loads the mistakes notebook and shows it in an ErrorTopicView. loadErrorTopics sends
 * listMistakesNotebook with no parameters through addDisposable. Its observer passes the
 * ErrorTopicEntity to showErrorTopics, or the code and message to showErrorMsg.
 */
package app.exam.presenter;

import app.api.MistakesNotebookApi;
import contract.ErrorTopicView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.ErrorTopicEntity;

public class ErrorTopicPresenter extends BasePresenter<ErrorTopicView> {
    public MistakesNotebookApi api;

    public ErrorTopicPresenter(ErrorTopicView errorTopicView) {
        super(errorTopicView);
        this.api = RetrofitManager.getInstance().create(MistakesNotebookApi.class);
    }

    public void loadErrorTopics() {
        // No paging or filter is sent, so each call asks for the same list afresh.
        addDisposable(this.api.listMistakesNotebook(), new BaseObserver<ErrorTopicEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                ErrorTopicPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ErrorTopicEntity errorTopicEntity) {
                ErrorTopicPresenter.this.baseView.showErrorTopics(errorTopicEntity);
            }
        });
    }
}
