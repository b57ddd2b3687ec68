/*
 * Holds a ServiceApi client and a params map for a TheoryCorrectionView. TheoryObserver reports
 * its results through this presenter's baseView.
 */
package app.exam.presenter;

import app.api.ServiceApi;
import contract.TheoryCorrectionView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class TheoryPresenter extends BasePresenter<TheoryCorrectionView> {
    public ServiceApi api;
    public Map<String, Object> params = new HashMap<>();

    public TheoryPresenter(TheoryCorrectionView theoryCorrectionView) {
        super(theoryCorrectionView);
        this.api = RetrofitManager.getInstance().create(ServiceApi.class);
    }
}
