/*
 * Declares two calls on a single doubt: marking it solved, and fetching it.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoubtApi {

    @POST("doubt/solve_doubt")
    Observable<BaseModle<Object>> finishDoubt(@Body Map<String, Object> body);

    /**
     * This returns one ServiceQuestionEntity.ListDTO, the nested type of the entity that
     * DoubtListApi.listDoubts returns.
     */
    @POST("doubt/get")
    Observable<BaseModle<ServiceQuestionEntity.ListDTO>> getDoubts(@Body Map<String, Object> body);
}
