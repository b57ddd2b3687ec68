package i6;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.OrderEntity;
import com.college.examination.phone.student.entity.PayEntity;

/**
 * The order screen: the order was created, and the payment request was answered.
 */
public interface OrderView extends BaseView {

    void onOrderCreated(OrderEntity orderEntity);

    void onPayResult(PayEntity payEntity);
}
