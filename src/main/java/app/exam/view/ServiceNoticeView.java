package app.exam.view;

import com.college.examination.phone.student.entity.JobEntity;
import com.college.examination.phone.student.entity.NoticeDetailEntity;
import com.college.examination.phone.student.entity.QueryNoticeRecordEntity;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;

import i6.NoticeView;
import okhttp3.ResponseBody;

/**
 * The exam notice list: a page of notices arrived, the jobs for the filter arrived, the last
 * filter arrived (the filter dialog opens with it), the filter was saved.
 */
public interface ServiceNoticeView extends NoticeView {

    @Override
    void showNotices(ServiceNoticeEntity model);

    @Override
    void setJob(JobEntity jobEntity);

    @Override
    void showFilterDialog(QueryNoticeRecordEntity record);

    @Override
    void onJobChosen();

    @Override
    default void showNoticeDetail(NoticeDetailEntity noticeDetail) {
    }

    @Override
    default void onResponseBody(ResponseBody downloadBody) {
    }
}
