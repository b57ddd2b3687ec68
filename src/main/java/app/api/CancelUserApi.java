/*
 * Declares one POST to user/cancel that carries no body and returns an untyped payload.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface CancelUserApi {

    @POST("user/cancel")
    Observable<BaseModle<Object>> cancelAccount();
}
