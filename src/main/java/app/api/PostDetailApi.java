package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ScreeningDetailEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostDetailApi {

    /**
     * The lookup keys go in the body map, not in the URL path.
     */
    @POST("post/get")
    a8.l_2<BaseModle<ScreeningDetailEntity>> getPostDetail(@Body Map<String, Object> body);
}
