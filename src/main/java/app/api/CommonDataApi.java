/*
 * Groups lookup calls for post records, mobile post choices, the full area list and dictionary
 * entries. Three of them are POSTs with a map body. The area list is a bodiless GET.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.DictEntity;
import com.college.examination.phone.student.entity.PostRecordEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonDataApi {

    @POST("post/query_record")
    Observable<BaseModle<PostRecordEntity>> getPostRecord(@Body Map<String, Object> body);

    /**
     * The leading slash resolves this path against the host root, so any base-URL path is dropped
     * here.
     */
    @POST("/post/mobile_list")
    Observable<BaseModle<ChooseSonEntity>> listMobilePosts(@Body Map<String, Object> body);

    /**
     * This hits the same endpoint, with the same result type, as UserProfileApi.getProvinceCity.
     */
    @GET("area/all_list")
    Observable<BaseModle<ProvinceAndCityEntity>> listAreas();

    @POST("dict/list")
    Observable<BaseModle<DictEntity>> listDicts(@Body Map<String, Object> body);
}
