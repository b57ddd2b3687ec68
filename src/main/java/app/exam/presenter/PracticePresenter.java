/*
 * Holds the BannerPracticeApi client for a BannerView. BannerObserver and PracticeTypeObserver
 * report their results through this presenter's baseView.
 */
package app.exam.presenter;

import app.api.BannerPracticeApi;
import contract.BannerView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

public class PracticePresenter extends BasePresenter<BannerView> {
    public BannerPracticeApi api;

    public PracticePresenter(BannerView bannerView) {
        super(bannerView);
        this.api = RetrofitManager.getInstance().create(BannerPracticeApi.class);
    }
}
