/*
 * Fetches the details of one course by id and shows them in a CourseDetailView. loadCourseTypes
 * fills the shared paramsMap field, then hands the getCourseOne call to addDisposable. Its
 * observer passes the single CourseTypeEntity.ListBean to showCourseDetail, or the error to
 * showErrorMsg.
 */
package app.exam.presenter;

import app.api.CourseWatchApi;
import contract.CourseDetailView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.HashMap;
import java.util.Map;

public class CourseTypePresenter extends BasePresenter<CourseDetailView> {
    public CourseWatchApi api;
    /**
     * A request map kept on the presenter and refilled on every call rather than built anew.
     */
    public Map<String, Object> paramsMap = new HashMap<>();

    public CourseTypePresenter(CourseDetailView courseDetailView) {
        super(courseDetailView);
        this.api = RetrofitManager.getInstance().create(CourseWatchApi.class);
    }

    public void loadCourseTypes(long courseId) {
        // Clearing first means the request holds only courseId, even if an earlier call left other
        // keys in the map.
        this.paramsMap.clear();
        this.paramsMap.put("courseId", courseId);
        addDisposable(this.api.getCourseOne(this.paramsMap), new BaseObserver<CourseTypeEntity.ListBean>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                CourseTypePresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(CourseTypeEntity.ListBean listBean) {
                CourseTypePresenter.this.baseView.showCourseDetail(listBean);
            }
        });
    }
}
