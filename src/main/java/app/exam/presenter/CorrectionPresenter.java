/*
 * Sends the correction-list query and the new-essay request through ArgumentApi, and each reports
 * back to the CorrectionView. Errors go to showErrorMsg, and results go to showCorrections or
 * onQuestionAdded. Both methods refill the shared params map from scratch before sending.
 */
package app.exam.presenter;

import app.api.ArgumentApi;
import app.api.ImageUploadApi;
import app.exam.view.CorrectionView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.CorrectionEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The essay corrections: the student's list with its essay dialog, and the teacher's list. The
 * student's screen uploads the essay's pictures itself through api.
 */
public class CorrectionPresenter extends BasePresenter<CorrectionView> {
    public ArgumentApi argumentApi;
    public ImageUploadApi api;
    /**
     * Shared by both requests and cleared before each one, so list-query keys such as page never
     * go along with an essay request.
     */
    public Map<String, Object> params = new HashMap<>();

    public CorrectionPresenter(CorrectionView correctionView) {
        super(correctionView);
        this.argumentApi = RetrofitManager.getInstance().create(ArgumentApi.class);
        // Both clients come from the same RetrofitManager instance.
        this.api = RetrofitManager.getInstance().create(ImageUploadApi.class);
    }

    /**
     * Puts all six filters into params, null title or userName included, since a HashMap keeps
     * null values.
     */
    public void queryCorrections(int page, int size, int status, String title, String userName, int orderType) {
        this.params.clear();
        this.params.put("page", page);
        this.params.put("size", size);
        this.params.put("status", status);
        this.params.put("title", title);
        this.params.put("userName", userName);
        this.params.put("orderType", orderType);
        addDisposable(this.argumentApi.listArguments(this.params), new BaseObserver<CorrectionEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                CorrectionPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(CorrectionEntity correctionEntity) {
                // The whole entity is handed on unchanged.
                CorrectionPresenter.this.baseView.showCorrections(correctionEntity);
            }
        });
    }

    /**
     * Sends a new essay (id 0) with its title, category and comma-joined picture paths.
     */
    public void addQuestion(String content, long id, String picture, long argumentSortId, String title) {
        // Clearing first drops the page, size, status, userName and orderType left over from a
        // list query.
        this.params.clear();
        this.params.put("content", content);
        this.params.put("id", id);
        this.params.put("picture", picture);
        this.params.put("argumentSortId", argumentSortId);
        this.params.put("title", title);
        addDisposable(this.argumentApi.addOrUpdateArgument(this.params), new BaseObserver<Object>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                CorrectionPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // Success only signals the view, and the response body is not read.
                CorrectionPresenter.this.baseView.onQuestionAdded();
            }
        });
    }
}
