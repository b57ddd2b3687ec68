/*
 * Passes a payment request's outcome to the OrderPresenter's view: a PayEntity goes to
 * onPayResult, and a failure goes to showErrorMsg with its code and message unchanged.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.PayEntity;

/**
 * Hands the answer to the payment request to the order screen.
 */
public class PayOrderObserver extends BaseObserver<PayEntity> {
    public final OrderPresenter presenter;

    public PayOrderObserver(OrderPresenter orderPresenter, BaseView baseView) {
        // BaseObserver gets the view directly, while both callbacks read it from the presenter.
        super(baseView);
        this.presenter = orderPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(PayEntity payEntity) {
        this.presenter.baseView.onPayResult(payEntity);
    }
}
