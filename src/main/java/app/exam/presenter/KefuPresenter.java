/*
 * Loads kefu settings for a KefuView, and through mainDataFetchList it loads profile and course
 * data for any MainDataView. Requests go through two api objects created once in the constructor.
 * Each request is handed to addDisposable with an observer that forwards the result or the error
 * code and message. mainDataFetchList starts two independent requests without waiting between
 * them, so nothing here orders their callbacks, and one can fail while the other succeeds.
 */
package app.exam.presenter;

import app.api.DeviceConfigApi;
import app.api.UserProfileApi;
import app.utils.AppUtils;
import contract.KefuView;
import contract.MainDataView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.KefuEntity;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;

import java.util.HashMap;

public class KefuPresenter extends BasePresenter<KefuView> {
    public DeviceConfigApi api;
    public UserProfileApi userApi;

    public KefuPresenter(KefuView kefuView) {
        super(kefuView);
        this.api = RetrofitManager.getInstance().create(DeviceConfigApi.class);
        this.userApi = RetrofitManager.getInstance().create(UserProfileApi.class);
    }

    /**
     * type is final so that the anonymous observer can pass it back to showKefu alongside the
     * KefuEntity, telling the view which configuration arrived.
     */
    public void loadKefu(final String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        addDisposable(this.api.getKefuConfig(hashMap), new BaseObserver<KefuEntity>() {
            @Override
            public void onError(String code, String msg) {
                KefuPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(KefuEntity kefuEntity) {
                KefuPresenter.this.baseView.showKefu(kefuEntity, type);
            }
        });
    }

    /**
     * Loads the signed-in student's profile and the first page (one course) of the enrolled
     * courses, the same data the mine tab loads, and hands them to the given view.
     */
    public void mainDataFetchList(final MainDataView mainDataView) {
        AppUtils.getInstance();
        HashMap<String, Object> userParams = new HashMap<>();
        // The user is named by userId, read through AppUtils under "user_id", with id fixed at 0.
        userParams.put("id", 0L);
        userParams.put("userId", AppUtils.getLong("user_id"));
        // Both observers in this method report to the mainDataView argument, not to this
        // presenter's baseView, so results and errors reach whichever view asked.
        addDisposable(this.userApi.getUserDetail(userParams), new BaseObserver<MineDetailEntity>() {
            @Override
            public void onError(String code, String msg) {
                mainDataView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(MineDetailEntity mineDetailEntity) {
                mainDataView.showUserInfo(mineDetailEntity);
            }
        });
        // A separate Integer map is used for paging: page 1 with size 1 asks for exactly one
        // course.
        HashMap<String, Integer> courseParams = new HashMap<>();
        courseParams.put("page", 1);
        courseParams.put("size", 1);
        addDisposable(this.userApi.getMineCourse(courseParams), new BaseObserver<MineCourseEntity>() {
            @Override
            public void onError(String code, String msg) {
                mainDataView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(MineCourseEntity mineCourseEntity) {
                mainDataView.showCourse(mineCourseEntity);
            }
        });
    }
}
