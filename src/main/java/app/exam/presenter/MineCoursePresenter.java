/*
 * Requests one page of the student's enrolled courses and passes the outcome to MineCourseView.
 * loadCourses packs page and size into a map and subscribes through addDisposable. The anonymous
 * observer sends success to onCoursesLoaded and failure to showErrorMsg.
 */
package app.exam.presenter;

import app.api.UserProfileApi;
import contract.MineCourseView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.MineCourseEntity;

import java.util.HashMap;

/**
 * Pages through the student's enrolled courses.
 */
public class MineCoursePresenter extends BasePresenter<MineCourseView> {
    public UserProfileApi api;

    public MineCoursePresenter(MineCourseView mineCourseView) {
        super(mineCourseView);
        // The API proxy is built once per presenter, and every loadCourses call reuses it.
        this.api = RetrofitManager.getInstance().create(UserProfileApi.class);
    }

    public void loadCourses(int page, int size) {
        // A new map is built on each call rather than a shared field, so one call's page and size
        // are never cleared or overwritten by a later call.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("size", size);
        addDisposable(this.api.getMineCourse(hashMap), new BaseObserver<MineCourseEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                MineCoursePresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(MineCourseEntity mineCourseEntity) {
                MineCoursePresenter.this.baseView.onCoursesLoaded(mineCourseEntity);
            }
        });
    }
}
