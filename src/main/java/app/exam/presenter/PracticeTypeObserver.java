package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.PracticeTypeEntity;

public class PracticeTypeObserver extends BaseObserver<PracticeTypeEntity> {
    public final PracticePresenter presenter;

    public PracticeTypeObserver(PracticePresenter practicePresenter, BaseView baseView) {
        super(baseView);
        this.presenter = practicePresenter;
    }

    @Override
    public void onError(String str, String str2) {
        this.presenter.baseView.showErrorMsg(str, str2);
    }

    @Override
    public void onSuccess(PracticeTypeEntity practiceTypeEntity) {
        this.presenter.baseView.onPracticeTypesLoaded(practiceTypeEntity);
    }
}
