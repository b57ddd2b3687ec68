package app.exam.presenter;

import app.api.DeviceConfigApi;
import view.KefuView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.KefuEntity;

import java.util.HashMap;

public class KefuPresenter extends BasePresenter<KefuView> {
    public DeviceConfigApi api;

    public KefuPresenter(KefuView kefuView) {
        super(kefuView);
        this.api = RetrofitManager.getInstance().create(DeviceConfigApi.class);
    }

    public void loadKefu(final String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        addDisposable(this.api.getKefuConfig(hashMap), new BaseObserver<KefuEntity>() {
            @Override
            public void onError(String str, String str2) {
                KefuPresenter.this.baseView.showErrorMsg(str, str2);
            }

            @Override
            public void onSuccess(KefuEntity kefuEntity) {
                KefuPresenter.this.baseView.showKefu(kefuEntity, type);
            }
        });
    }
}
