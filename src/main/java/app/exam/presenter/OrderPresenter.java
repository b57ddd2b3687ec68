package app.exam.presenter;

import app.api.PayOrderApi;
import i6.OrderView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

/**
 * Buying a course: the order screen creates the order, then asks for its payment, through
 * apiService with CreateOrderObserver and PayOrderObserver.
 */
public class OrderPresenter extends BasePresenter<OrderView> {
    public PayOrderApi apiService;

    public OrderPresenter(OrderView orderView) {
        super(orderView);
        this.apiService = RetrofitManager.getInstance().create(PayOrderApi.class);
    }
}
