/*
 * Creates the CancelUserApi client once, in the constructor, from the RetrofitManager singleton,
 * for the cancellation view to use.
 */
package app.exam.presenter;

import app.api.CancelUserApi;
import contract.CancellationView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

/**
 * Cancelling the student's account: the screen sends apiService.cancelAccount() with a
 * CancellationObserver.
 */
public class CancellationPresenter extends BasePresenter<CancellationView> {
    /**
     * Public so the screen can call cancelAccount on it directly.
     */
    public CancelUserApi apiService;

    public CancellationPresenter(CancellationView cancellationView) {
        super(cancellationView);
        this.apiService = RetrofitManager.getInstance().create(CancelUserApi.class);
    }
}
