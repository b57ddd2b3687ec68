/*
 * Fetches one course and reports watch progress through start, stop and end calls. Each call posts
 * a map body and is sent when its Observable is subscribed.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CourseWatchApi {

    /**
     * The result is CourseTypeEntity.ListBean, which is the nested type of the entity that
     * CourseListApi.listCourses returns.
     */
    @POST("course/one")
    Observable<BaseModle<CourseTypeEntity.ListBean>> getCourseOne(@Body Map<String, Object> body);


    /**
     * The three watch calls type their payload as Object, so no result class is bound for the
     * data.
     */
    @POST("user_course/start_watch")
    Observable<BaseModle<Object>> startWatch(@Body Map<String, Object> body);


    @POST("user_course/stop_watch")
    Observable<BaseModle<Object>> stopWatch(@Body Map<String, Object> body);

    @POST("user_course/end_watch")
    Observable<BaseModle<Object>> endWatch(@Body Map<String, Object> body);
}
