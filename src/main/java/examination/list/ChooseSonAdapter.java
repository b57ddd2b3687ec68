package examination.list;

import com.college.examination.phone.student.entity.ChooseSonEntity;

import java.util.List;

public class ChooseSonAdapter extends app.adapter2.BaseQuickAdapter {

    public ChooseSonAdapter(List<ChooseSonEntity.ListBean> data) {
        // This uses the same layout id as ServiceNoticeAdapter, so both bind the same view ids and
        // must change together.
        super(2131558468, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ChooseSonEntity.ListBean item = (ChooseSonEntity.ListBean) o;
        helper.setText(2131362596,item.getName());
        helper.setText(2131362627,"招聘人数："+item.getAmount());
        helper.setText(2131362678,"发布时间："+item.getCreatedAt());
        helper.setText(2131362526,item.getPost());
        helper.setTextRes(2131362580,2131820731);
        helper.addChildClick(2131362580);
    }
}
