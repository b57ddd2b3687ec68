/*
 * Delivers a BannerEntity result to the PracticePresenter's view through showBanner, or the error
 * code and message through showErrorMsg.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.BannerEntity;

public class BannerObserver extends BaseObserver<BannerEntity> {
    public final PracticePresenter presenter;

    /**
     * Uses the no-argument BaseObserver constructor, unlike the observers here that pass a
     * BaseView to super.
     */
    public BannerObserver(PracticePresenter practicePresenter) {
        this.presenter = practicePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(BannerEntity bannerEntity) {
        this.presenter.baseView.showBanner(bannerEntity);
    }
}
