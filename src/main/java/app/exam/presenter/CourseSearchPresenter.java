/*
 * Searches courses by several filters and shows the matching page in a CourseListView.
 * searchCourses packs its six arguments into a request map and passes the listCourses call,
 * together with an observer, to addDisposable. That observer hands a CourseTypeEntity to
 * showCourseList, or the error code and message to showErrorMsg.
 */
package app.exam.presenter;

import app.api.CourseListApi;
import app.api.DeviceConfigApi;
import contract.CourseListView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.HashMap;

public class CourseSearchPresenter extends BasePresenter<CourseListView> {
    public CourseListApi api;
    public DeviceConfigApi configApi;

    public CourseSearchPresenter(CourseListView courseListView) {
        super(courseListView);
        this.api = RetrofitManager.getInstance().create(CourseListApi.class);
        this.configApi = RetrofitManager.getInstance().create(DeviceConfigApi.class);
    }

    public void searchCourses(String address, long courseClassify, String courseName, int page, int size, String teacherName) {
        // A fresh map is built on each call, so no filter from one search carries over to the
        // next. A null address, courseName or teacherName stays in the map as a null value.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("address", address);
        hashMap.put("courseClassify", courseClassify);
        hashMap.put("courseName", courseName);
        hashMap.put("page", page);
        hashMap.put("size", size);
        hashMap.put("teacherName", teacherName);
        // The view is given to the observer's constructor and is also used in both of its
        // callbacks.
        addDisposable(this.api.listCourses(hashMap), new BaseObserver<CourseTypeEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                CourseSearchPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(CourseTypeEntity courseTypeEntity) {
                CourseSearchPresenter.this.baseView.showCourseList(courseTypeEntity);
            }
        });
    }
}
