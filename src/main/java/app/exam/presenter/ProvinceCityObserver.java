/*
 * Hands the ProvinceAndCityEntity fetched for a QuestionPresenter to its PersonalInfoView through
 * onProvinceLoaded; errors go to showErrorMsg with their code and message.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;

public class ProvinceCityObserver extends BaseObserver<ProvinceAndCityEntity> {
    public final QuestionPresenter presenter;

    /**
     * The BaseView goes only to the BaseObserver constructor; both callbacks use the presenter's
     * baseView.
     */
    public ProvinceCityObserver(QuestionPresenter questionPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = questionPresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(ProvinceAndCityEntity provinceAndCityEntity) {
        this.presenter.baseView.onProvinceLoaded(provinceAndCityEntity);
    }
}
