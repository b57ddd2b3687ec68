/*
 * Declares the Retrofit calls for essay records: a list, a combined add-or-update, and a fetch of
 * one record. Each call returns an RxJava Observable, and the request is sent only when that
 * Observable is subscribed. The body map is serialized by whatever converter the Retrofit instance
 * is built with.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CorrectionEntity;
import com.college.examination.phone.teacher.entity.ArguementDetailEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ArgumentApi {

    @POST("argument/list")
    Observable<BaseModle<CorrectionEntity>> listArguments(@Body Map<String, Object> body);

    /**
     * The leading slash makes Retrofit resolve this path against the host root. Any path segment
     * in the base URL is therefore dropped for this call but kept for the other two.
     */
    @POST("/argument/add_or_update")
    Observable<BaseModle<Object>> addOrUpdateArgument(@Body Map<String, Object> body);

    /**
     * One essay with its pictures, by {id}.
     */
    @POST("argument/get")
    Observable<BaseModle<ArguementDetailEntity>> getArgument(@Body Map<String, Object> body);

}
