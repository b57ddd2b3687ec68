/*
 * Sends doubt requests through three Retrofit services and routes each reply to the DoubtView
 * passed in: creating a doubt, changing an answer, loading one doubt by id, and uploading images.
 * Each method builds its request and registers it with addDisposable together with an anonymous
 * observer. That observer calls one view callback on success, or showErrorMsg on failure.
 * updateDoubt and loadServiceQuestion share the params map and clear it before each use, while
 * submitDoubt builds a map of its own. An image upload hands its result to the view as an
 * UploadImageEntity.
 */
package app.exam.presenter;

import app.api.DoubtApi;
import app.api.DoubtListApi;
import app.api.ImageUploadApi;
import doubt.DoubtView;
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

public class DoubtDetailPresenter extends BasePresenter<DoubtView> {

    public DoubtApi serviceApi;
    public DoubtListApi doubtApi;
    /**
     * Shared request map for updateDoubt and loadServiceQuestion; each of them clears it before
     * filling it.
     */
    public Map<String, Object> params;
    public ImageUploadApi uploadApi;

    public DoubtDetailPresenter(DoubtView baseView) {
        super(baseView);
        serviceApi = RetrofitManager.getInstance().create(DoubtApi.class);
        doubtApi = RetrofitManager.getInstance().create(DoubtListApi.class);
        params = new HashMap<>();
        uploadApi = RetrofitManager.getInstance().create(ImageUploadApi.class);
    }

    public void submitDoubt(String content, long doubtSortId, int doubtType, long id, long mainId,
                            String picture, long teacherId, String title) {
        // A fresh local map rather than the shared params field, so the eight keys of this request
        // are kept apart from the other calls.
        Map<String, Object> oneParam = new HashMap<>();
        oneParam.put("content", content);
        oneParam.put("doubtSortId", doubtSortId);
        oneParam.put("doubtType", doubtType);
        oneParam.put("id", id);
        oneParam.put("mainId", mainId);
        oneParam.put("picture", picture);
        oneParam.put("teacherId", teacherId);
        oneParam.put("title", title);

        this.addDisposable(doubtApi.addOrUpdateDoubt(oneParam), new BaseObserver<Object>(baseView) {
            @Override
            public void onError(String code, String msg) {
                DoubtDetailPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                DoubtDetailPresenter.this.baseView.onAskSubmitted();
            }
        });
    }

    public void updateDoubt(String content, long doubtId, long id, String picture) {
        params.clear();
        params.put("content", content);
        params.put("doubtId", doubtId);
        params.put("id", id);
        params.put("picture", picture);

        this.addDisposable(doubtApi.modifyAnswer(params), new BaseObserver<Object>(baseView) {
            @Override
            public void onError(String code, String msg) {
                DoubtDetailPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                DoubtDetailPresenter.this.baseView.onCorrectionSubmitted();
            }
        });
    }

    public void loadServiceQuestion(long id) {
        // Clearing matters here: without it, the content, doubtId and picture left by an earlier
        // updateDoubt would be sent alongside id.
        params.clear();
        params.put("id", id);

        this.addDisposable(serviceApi.getDoubts(params), new BaseObserver<Object>(baseView) {
            @Override
            public void onError(String code, String msg) {
                DoubtDetailPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // The cast assumes the service returns a ServiceQuestionEntity.ListDTO; any other
                // type throws ClassCastException inside this callback.
                ServiceQuestionEntity.ListDTO listDTO = (ServiceQuestionEntity.ListDTO) data;
                DoubtDetailPresenter.this.baseView.showQuestionDetail(listDTO);
            }
        });
    }

    public void uploadImages(List<File> files) {
        // Multipart form body with every file added as a "files" part
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each file becomes its own part under the same field name "files", carrying its own file
        // name, so the files arrive as a repeated field.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Every part is typed multipart/form-data, whatever the image format.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), body);
        }
        // Only the parts are handed to the api call, not the built body; OkHttp's build() throws
        // IllegalStateException when files is empty, because a multipart body needs at least one
        // part.
        List<MultipartBody.Part> parts = builder.build().parts();
        // This observer uses the no-argument BaseObserver constructor, so unlike the other
        // observers in this class it is not given the view.
        this.addDisposable(uploadApi.uploadImages(parts), new BaseObserver() {
            @Override
            public void onError(String code, String msg) {
                DoubtDetailPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                UploadImageEntity entity = (UploadImageEntity) data;
                DoubtDetailPresenter.this.baseView.onUploadImage(entity);
            }
        });
    }
}
