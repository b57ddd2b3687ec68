/*
 * Declares one call that posts a map to post/get and returns the detail as a
 * ScreeningDetailEntity.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ScreeningDetailEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostDetailApi {

    @POST("post/get")
    Observable<BaseModle<ScreeningDetailEntity>> getPostDetail(@Body Map<String, Object> body);
}
