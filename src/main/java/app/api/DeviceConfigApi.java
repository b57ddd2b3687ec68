package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.KefuEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceConfigApi {

    /**
     * The leading slash resolves from the host root and ignores any base URL path, unlike the two
     * relative calls below.
     */
    @POST("/user/device_tokens")
    a8.l_2<BaseModle<Object>> addDeviceTokens(@Body Map<String, Object> body);

    /**
     * No body parameter, so Retrofit sends an empty POST body.
     */
    @POST("paper/province_list")
    a8.l_2<BaseModle<ProvinceEntity>> listProvinces();

    @POST("config/one")
    a8.l_2<BaseModle<KefuEntity>> getKefuConfig(@Body Map<String, Object> body);
}
