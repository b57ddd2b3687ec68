package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CorrectionEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ArgumentApi {

    @POST("argument/list")
    a8.l_2<BaseModle<CorrectionEntity>> listArguments(@Body Map<String, Object> body);

    /**
     * The leading slash makes this path host-absolute, so any path prefix in the base URL is
     * skipped.
     */
    @POST("/argument/add_or_update")
    a8.l_2<BaseModle<Object>> addOrUpdateArgument(@Body Map<String, Object> body);

}
