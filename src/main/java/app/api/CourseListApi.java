/*
 * Declares one call that posts a free-form map to course/list and returns a CourseTypeEntity.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CourseListApi {

    @POST("course/list")
    Observable<BaseModle<CourseTypeEntity>> listCourses(@Body Map<String, Object> body);

}
