package presenter;

import app.api.PostDetailApi;
import contract.ScreeningDetailView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

/**
 * Loads one post for the post detail screen, which sends the request itself through apiServer.
 */
public class ScreeningDetailPresenter extends BasePresenter<ScreeningDetailView> {

    public PostDetailApi apiServer;

    public ScreeningDetailPresenter(ScreeningDetailView baseView) {
        super(baseView);
        apiServer = RetrofitManager.getInstance().create(PostDetailApi.class);
    }
}
