package examination.list;

import com.college.examination.phone.student.entity.ServiceNoticeEntity;

import java.util.List;

public class ServiceNoticeAdapter extends app.adapter2.BaseQuickAdapter {

    public ServiceNoticeAdapter(List<ServiceNoticeEntity.ListDTO> data) {
        super(2131558468, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceNoticeEntity.ListDTO item = (ServiceNoticeEntity.ListDTO) o;
        helper.setText(2131362596,item.getTitle());
        helper.setText(2131362627,"招聘人数："+item.getAmount());
        // The period reads start至end, so start A and end B give 报名时间：A至B.
        helper.setText(2131362678,"报名时间："+item.getStartTime()+"至"+item.getEndTime());
        helper.setText(2131362526,item.getPost());

        // Sign-up statuses outside 1 to 3 skip this call, so a recycled row keeps the previous
        // item's state.
        switch (item.getSignUpStatus()){
            case 1:
                helper.setTextRes(2131362580,2131820918);
                break;
            case 2:
                helper.setTextRes(2131362580,2131820920);
                break;
            case 3:
                helper.setTextRes(2131362580,2131820919);
                break;
        }



    }
}
