package app.exam.presenter;

import app.api.FileNoticeApi;
import app.api.ServiceApi;
import i6.NoticeView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The exam notices: the notice list with its job filter (ServiceNoticeFragment) and one notice
 * with its attachments (NoticeActivity). The screens send the job, filter-record and detail
 * requests themselves through api and apiService.
 */
public class NoticePresenter extends BasePresenter<NoticeView> {
    public ServiceApi api;
    public FileNoticeApi apiService;
    public Map<String, Object> params = new HashMap<>();

    public NoticePresenter(NoticeView noticeView) {
        super(noticeView);
        this.api = RetrofitManager.getInstance().create(ServiceApi.class);
        this.apiService = RetrofitManager.getInstance().create(FileNoticeApi.class);
    }

    public void requestNotices(int page, int size, String title) {
        this.params.clear();
        this.params.put("page", page);
        this.params.put("size", size);
        this.params.put("title", title);
        addDisposable(this.api.listMyNotices(this.params), new BaseObserver<ServiceNoticeEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                NoticePresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ServiceNoticeEntity serviceNoticeEntity) {
                NoticePresenter.this.baseView.showNotices(serviceNoticeEntity);
            }
        });
    }

    /**
     * Fetches an attachment as a raw body, with no envelope; the screen writes it to storage.
     */
    public void downloadFile(String url) {
        this.apiService.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> this.baseView.onResponseBody(body),
                        e -> this.baseView.showErrorMsg(BaseObserver.NETWORK_ERROR, "下载失败，请稍后重试"));
    }
}
