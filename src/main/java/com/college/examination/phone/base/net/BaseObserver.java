package com.college.examination.phone.base.net;

import com.college.examination.phone.base.BaseModle;

import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps the server's envelope: its success code gives onSuccess(data), any other code or a
 * failed request gives onError(code, msg). Given a view, it shows the loading dialog meanwhile.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseModle<T>> {

    public static final String NETWORK_ERROR = "-1";

    private BaseView view;

    public BaseObserver() {
    }

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null) view.showLoading();
    }

    @Override
    public void onNext(BaseModle<T> modle) {
        if (view != null) view.hideLoading();
        if (modle.code == BaseModle.SUCCESS) {
            onSuccess(modle.data);
        } else {
            onError(String.valueOf(modle.code), modle.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) view.hideLoading();
        onError(NETWORK_ERROR, "网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String code, String msg);
}
