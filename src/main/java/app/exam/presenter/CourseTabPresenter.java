/*
 * Loads a page of course categories filtered by name and shows them in a CourseTabView.
 * loadCourseTabs builds the query in an ArrayMap and hands the listClassify call, with an
 * observer, to addDisposable. That observer passes a CourseTabEntity to showCourseTabs, or the
 * failure to showErrorMsg.
 */
package app.exam.presenter;

import android.util.ArrayMap;

import app.api.ClassifyApi;
import app.api.DeviceConfigApi;
import contract.CourseTabView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.CourseTabEntity;

public class CourseTabPresenter extends BasePresenter<CourseTabView> {
    public ClassifyApi api;
    public DeviceConfigApi configApi;

    public CourseTabPresenter(CourseTabView courseTabView) {
        super(courseTabView);
        this.api = RetrofitManager.getInstance().create(ClassifyApi.class);
        this.configApi = RetrofitManager.getInstance().create(DeviceConfigApi.class);
    }

    public void loadCourseTabs(String classifyName, int page, int size) {
        // The page and size ints are autoboxed into the map. For example, page 2 with size 10
        // stores the values 2 and 10 under their keys, next to classifyName.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("classifyName", classifyName);
        arrayMap.put("page", page);
        arrayMap.put("size", size);
        // This observer uses the no-argument BaseObserver constructor, so unlike most loaders here
        // it is given no view.
        addDisposable(this.api.listClassify(arrayMap), new BaseObserver<CourseTabEntity>() {
            @Override
            public void onError(String code, String msg) {
                CourseTabPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(CourseTabEntity courseTabEntity) {
                CourseTabPresenter.this.baseView.showCourseTabs(courseTabEntity);
            }
        });
    }
}
