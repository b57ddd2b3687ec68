/*
 * Declares order creation, which returns an OrderEntity, and a WeChat pay application, which
 * returns a PayEntity. Each posts a free-form map.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.OrderEntity;
import com.college.examination.phone.student.entity.PayEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayOrderApi {

    @POST("order/add")
    Observable<BaseModle<OrderEntity>> createOrder(@Body Map<String, Object> body);

    @POST("pay/wechat_apply")
    Observable<BaseModle<PayEntity>> payOrder(@Body Map<String, Object> body);
}
