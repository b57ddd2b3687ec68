package app.api;

import com.college.examination.phone.base.BaseModle;

import retrofit2.http.POST;

public interface CancelUserApi {

    /**
     * No body parameter is declared, so Retrofit sends this POST with an empty request body.
     */
    @POST("user/cancel")
    a8.l_2<BaseModle<Object>> cancelAccount();
}
