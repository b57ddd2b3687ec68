/*
 * Declares calls to save a device token, list provinces for papers, and fetch a config entry as a
 * KefuEntity.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.KefuEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceConfigApi {

    /**
     * The leading slash resolves against the host root and drops any base-URL path.
     */
    @POST("/user/device_tokens")
    Observable<BaseModle<Object>> saveDeviceToken(@Body Map<String, Object> body);

    /**
     * There is no body parameter, so Retrofit posts an empty body.
     */
    @POST("paper/province_list")
    Observable<BaseModle<ProvinceEntity>> getProvinceList();

    @POST("config/one")
    Observable<BaseModle<KefuEntity>> getKefuConfig(@Body Map<String, Object> body);
}
