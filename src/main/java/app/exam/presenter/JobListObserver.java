package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.JobEntity;

/**
 * Hands the jobs to the notice list, which fills its filter dialog from them.
 */
public class JobListObserver extends BaseObserver<JobEntity> {
    public final NoticePresenter presenter;

    public JobListObserver(NoticePresenter noticePresenter) {
        this.presenter = noticePresenter;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(JobEntity jobEntity) {
        this.presenter.baseView.setJob(jobEntity);
    }
}
