/*
 * Declares the list call for doubts plus two writes, add-or-update and answer modification. Both
 * writes return untyped payloads.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoubtListApi {

    @POST("doubt/list")
    Observable<BaseModle<ServiceQuestionEntity>> listDoubts(@Body Map<String, Object> body);

    @POST("doubt/add_or_update")
    Observable<BaseModle<Object>> addOrUpdateDoubt(@Body Map<String, Object> body);

    @POST("doubt/modify_answer")
    Observable<BaseModle<Object>> modifyAnswer(@Body Map<String, Object> body);
}
