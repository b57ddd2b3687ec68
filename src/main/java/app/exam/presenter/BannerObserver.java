package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.BannerEntity;

public class BannerObserver extends BaseObserver<BannerEntity> {
    public final PracticePresenter presenter;

    public BannerObserver(PracticePresenter practicePresenter) {
        this.presenter = practicePresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(BannerEntity bannerEntity) {
        this.presenter.baseView.showBanner(bannerEntity);
    }
}
