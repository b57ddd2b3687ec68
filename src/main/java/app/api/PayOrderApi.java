package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.OrderEntity;
import com.college.examination.phone.student.entity.PayEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayOrderApi {

    @POST("order/add")
    a8.l_2<BaseModle<OrderEntity>> addOrder(@Body Map<String, Object> body);

    /**
     * Returns PayEntity, not OrderEntity. Creating the order and requesting WeChat Pay are two
     * separate calls.
     */
    @POST("pay/wechat_apply")
    a8.l_2<BaseModle<PayEntity>> applyWechatPay(@Body Map<String, Object> body);
}
