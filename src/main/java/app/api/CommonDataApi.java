package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.DictEntity;
import com.college.examination.phone.student.entity.PostRecordEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonDataApi {

    @POST("post/query_record")
    a8.l_2<BaseModle<PostRecordEntity>> queryPostRecords(@Body Map<String, Object> body);

    /**
     * The leading slash resolves this path from the host root and drops any path in the base URL.
     * The other entries here are relative.
     */
    @POST("/post/mobile_list")
    a8.l_2<BaseModle<ChooseSonEntity>> listMobilePosts(@Body Map<String, Object> body);

    /**
     * This GET takes no parameters and returns the full area list in one call.
     */
    @GET("area/all_list")
    a8.l_2<BaseModle<ProvinceAndCityEntity>> listAreas();

    @POST("dict/list")
    a8.l_2<BaseModle<DictEntity>> listDicts(@Body Map<String, Object> body);
}
