/*
 * Creates the essay and image-upload services once and sends two requests through the essay
 * service: loading one essay and storing a correction. Each reply goes straight to the
 * ArguementDetailView. Both requests build their arguments in the one shared params map, so the
 * map holds only the keys of the latest call. A failure in either request goes to showErrorMsg
 * with the server's code and message.
 */
package presenter;

import app.api.ArgumentApi;
import app.api.ImageUploadApi;
import contract.ArguementDetailView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.teacher.entity.ArguementDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The teacher grading one essay: loads it and sends the correction. The screen uploads the
 * correction's pictures itself through apiService.
 */
public class ArguementDetailPresenter extends BasePresenter<ArguementDetailView> {

    public ArgumentApi api;
    public ImageUploadApi apiService;
    /**
     * One map is reused by every request rather than built per call, so each method must clear it
     * before filling it.
     */
    public Map<String, Object> params = new HashMap<>();

    public ArguementDetailPresenter(ArguementDetailView baseView) {
        super(baseView);
        api = RetrofitManager.getInstance().create(ArgumentApi.class);
        apiService = RetrofitManager.getInstance().create(ImageUploadApi.class);
    }

    public void loadDetail(long id) {
        // The clear matters: after a submitCorrection the map still holds argumentId, content and
        // picture, and without it they would go out with this load.
        params.clear();
        params.put("id", id);
        addDisposable(api.getArgument(params), new BaseObserver<ArguementDetailEntity>(baseView) {
            @Override
            public void onError(String code, String msg) {
                ArguementDetailPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ArguementDetailEntity data) {
                ArguementDetailPresenter.this.baseView.showDetail(data);
            }
        });
    }

    /**
     * Stores the correction (id 0 for a new one) of the essay argumentId, with its comma-joined
     * picture paths.
     */
    public void submitCorrection(long argumentId, String content, long id, String picture) {
        // The clear leaves exactly the four correction keys, whatever an earlier request put in
        // the map.
        params.clear();
        params.put("argumentId", argumentId);
        params.put("content", content);
        params.put("id", id);
        params.put("picture", picture);
        // The success reply carries nothing the screen reads, so onCorrectSuccess is the only
        // signal that the correction was stored.
        addDisposable(api.addOrUpdateArgument(params), new BaseObserver<Object>(baseView) {
            @Override
            public void onError(String code, String msg) {
                ArguementDetailPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                ArguementDetailPresenter.this.baseView.onCorrectSuccess();
            }
        });
    }
}
