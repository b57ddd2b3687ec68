/*
 * Declares one Retrofit call that posts a free-form map to classify/list and yields a
 * CourseTabEntity. The map becomes the request body through the configured converter.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CourseTabEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClassifyApi {

    @POST("classify/list")
    Observable<BaseModle<CourseTabEntity>> listClassify(@Body Map<String, Object> body);

}
