package i6;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.JobEntity;
import com.college.examination.phone.student.entity.NoticeDetailEntity;
import com.college.examination.phone.student.entity.QueryNoticeRecordEntity;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;

import okhttp3.ResponseBody;

/**
 * One exam notice: its text arrived, an attachment's bytes arrived. The notice list
 * (ServiceNoticeView) shares the presenter; its callbacks do nothing here.
 */
public interface NoticeView extends BaseView {

    void showNoticeDetail(NoticeDetailEntity noticeDetail);

    void onResponseBody(ResponseBody downloadBody);

    default void showNotices(ServiceNoticeEntity model) {
    }

    default void setJob(JobEntity job) {
    }

    default void showFilterDialog(QueryNoticeRecordEntity record) {
    }

    default void onJobChosen() {
    }
}
