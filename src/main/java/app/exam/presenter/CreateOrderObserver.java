package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.OrderEntity;

/**
 * Hands the created order to the order screen, which then asks for its payment.
 */
public class CreateOrderObserver extends BaseObserver<OrderEntity> {
    public final OrderPresenter presenter;

    public CreateOrderObserver(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(OrderEntity orderEntity) {
        this.presenter.baseView.onOrderCreated(orderEntity);
    }
}
