/*
 * Declares two Retrofit calls: a banner list whose body values are limited to integers, and the
 * practice chapter list.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.BannerEntity;
import com.college.examination.phone.student.entity.PracticeTypeEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BannerPracticeApi {

    @POST("admin/banner/list")
    Observable<BaseModle<BannerEntity>> getBannerList(@Body Map<String, Integer> body);

    /**
     * This POST has no body parameter, so Retrofit sends an empty request body.
     */
    @POST("exercises/chapter_list")
    Observable<BaseModle<PracticeTypeEntity>> getPracticeTypeList();
}
