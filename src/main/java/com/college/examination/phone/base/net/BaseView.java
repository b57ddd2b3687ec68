package com.college.examination.phone.base.net;

/**
 * What every screen shows for its requests.
 */
public interface BaseView {

    void showProgress();

    void onProgress(int progress);

    void hideProgress();

    void showLoading();

    void hideLoading();

    void showErrorMsg(String code, String msg);
}
