/*
 * Declares teacher login, code login, a request for a code, and a bodiless GET of a switch value.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.LoginEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * The Map<String,String> body type allows only string values in the login fields.
     */
    @POST("teacher/login")
    Observable<BaseModle<LoginEntity>> loginTeacher(@Body Map<String,String> body);

    /**
     * The payload is bound as a plain String.
     */
    @GET("switch/query")
    Observable<BaseModle<String>> getSwitch();

    @POST("user_login/code_login")
    Observable<BaseModle<LoginEntity>> loginByCode(@Body Map<String,String> body);

    @POST("user_login/scode")
    Observable<BaseModle<Object>> loginByScode(@Body Map<String,String> body);
}
