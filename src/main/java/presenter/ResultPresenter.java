package presenter;

import app.api.ReportDetailApi;
import contract.ResultView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

/**
 * Loads the report of a handed-in exercise for the result screen (not the login presenter of the
 * same name in app.exam.presenter).
 */
public class ResultPresenter extends BasePresenter<ResultView> {

    public ReportDetailApi apiServer;

    public ResultPresenter(ResultView baseView) {
        super(baseView);
        apiServer = RetrofitManager.getInstance().create(ReportDetailApi.class);
    }
}
