package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoubtApi {

    @POST("doubt/solve_doubt")
    a8.l_2<BaseModle<Object>> solveDoubt(@Body Map<String, Object> body);

    /**
     * Returns a single ServiceQuestionEntity.ListDTO, whereas doubt/list returns the outer
     * ServiceQuestionEntity.
     */
    @POST("doubt/get")
    a8.l_2<BaseModle<ServiceQuestionEntity.ListDTO>> getDoubts(@Body Map<String, Object> body);
}
