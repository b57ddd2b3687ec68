/*
 * Binds service notices to the adapter_service_notice row with title, headcount, sign-up period
 * and post. Sign-up status picks the status label.
 */
package examination.list;

import com.college.examination.phone.student.entity.ServiceNoticeEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class ServiceNoticeAdapter extends app.adapter2.BaseQuickAdapter {

    public ServiceNoticeAdapter(List<ServiceNoticeEntity.ListDTO> data) {
        super(R.layout.adapter_service_notice, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceNoticeEntity.ListDTO item = (ServiceNoticeEntity.ListDTO) o;
        helper.setText(R.id.notice_title,item.getTitle());
        helper.setText(R.id.notice_amount,"招聘人数："+item.getAmount());
        // The start and end times are joined with 至 after the 报名时间： prefix.
        helper.setText(R.id.tv_date,"报名时间："+item.getStartTime()+"至"+item.getEndTime());
        helper.setText(R.id.notice_post,item.getPost());

        // Status 1 is not started, 2 is ongoing and 3 is ended. Other values leave the label's
        // text as it was.
        switch (item.getSignUpStatus()){
            case 1:
                helper.setTextRes(R.id.notice_status,R.string.signup_not_started);
                break;
            case 2:
                helper.setTextRes(R.id.notice_status,R.string.signup_ongoing);
                break;
            case 3:
                helper.setTextRes(R.id.notice_status,R.string.signup_ended);
                break;
        }



    }
}
