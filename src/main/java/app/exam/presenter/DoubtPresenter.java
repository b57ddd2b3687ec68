/*
 * Drives a DoubtListView. It adds or updates a doubt, changes an answer, pages through doubts and
 * uploads pictures. The three form methods fill one shared params map for DoubtListApi, while
 * uploadDoubtImages builds multipart parts for a separate ImageUploadApi. Each request is handed
 * to addDisposable with an observer that sends failures to showErrorMsg and successes to a view
 * callback.
 */
package app.exam.presenter;

import app.api.DoubtListApi;
import app.api.ImageUploadApi;
import contract.DoubtListView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DoubtPresenter extends BasePresenter<DoubtListView> {
    public DoubtListApi api;
    /**
     * Shared by submitDoubt, updateDoubt and queryDoubts. Each clears it before filling it, so
     * keys from an earlier call are dropped; for example, page and size from queryDoubts are not
     * sent with updateDoubt.
     */
    public Map<String, Object> params = new HashMap<>();
    public ImageUploadApi uploadApi;

    public DoubtPresenter(DoubtListView doubtView) {
        super(doubtView);
        this.api = RetrofitManager.getInstance().create(DoubtListApi.class);
        this.uploadApi = RetrofitManager.getInstance().create(ImageUploadApi.class);
    }

    /**
     * All eight arguments are stored as given, including a null picture or title. The request goes
     * to addOrUpdateDoubt.
     */
    public void submitDoubt(String content, long doubtSortId, int doubtType, long id, long mainId, String picture, long teacherId, String title) {
        this.params.clear();
        this.params.put("content", content);
        this.params.put("doubtSortId", doubtSortId);
        this.params.put("doubtType", doubtType);
        this.params.put("id", id);
        this.params.put("mainId", mainId);
        this.params.put("picture", picture);
        this.params.put("teacherId", teacherId);
        this.params.put("title", title);
        addDisposable(this.api.addOrUpdateDoubt(this.params), new BaseObserver<Object>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                DoubtPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                DoubtPresenter.this.baseView.onSubmitSuccess();
            }
        });
    }

    /**
     * Unlike submitDoubt, this goes to modifyAnswer with four fields and tells the view through
     * onComplete rather than onSubmitSuccess.
     */
    public void updateDoubt(String content, long doubtId, long id, String picture) {
        this.params.clear();
        this.params.put("content", content);
        this.params.put("doubtId", doubtId);
        this.params.put("id", id);
        this.params.put("picture", picture);
        addDisposable(this.api.modifyAnswer(this.params), new BaseObserver<Object>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                DoubtPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                DoubtPresenter.this.baseView.onComplete();
            }
        });
    }

    /**
     * Asks listDoubts for one page of doubts filtered by status, title and userName. It hands the
     * whole ServiceQuestionEntity to showQuestions.
     */
    public void queryDoubts(int page, int size, int status, String title, String userName) {
        this.params.clear();
        this.params.put("page", page);
        this.params.put("size", size);
        this.params.put("status", status);
        this.params.put("title", title);
        this.params.put("userName", userName);
        addDisposable(this.api.listDoubts(this.params), new BaseObserver<ServiceQuestionEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                DoubtPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ServiceQuestionEntity serviceQuestionEntity) {
                DoubtPresenter.this.baseView.showQuestions(serviceQuestionEntity);
            }
        });
    }

    /**
     * With an empty list, OkHttp's MultipartBody.Builder.build() throws IllegalStateException,
     * because a multipart body needs at least one part. Callers must therefore pass one file or
     * more.
     */
    public void uploadDoubtImages(List<File> list) {
        // one multipart form part per file, all under the "files" field
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            // Each part takes the file's name and the multipart/form-data type; the file is read
            // when the request body is written, not here.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The built body is used only to collect its parts, which the upload call takes as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        // Unlike the other three requests here, this observer is built without a view. The upload
        // result goes to the view's submitAnswer.
        addDisposable(this.uploadApi.uploadImages(parts), new BaseObserver<UploadImageEntity>() {
            @Override
            public void onError(String code, String msg) {
                DoubtPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(UploadImageEntity uploadImageEntity) {
                DoubtPresenter.this.baseView.submitAnswer(uploadImageEntity);
            }
        });
    }
}
