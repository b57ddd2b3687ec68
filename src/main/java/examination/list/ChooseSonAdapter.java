/*
 * Binds recruitment-notice entries to the adapter_service_notice row, showing name, headcount,
 * publish time and post, with a fixed "look detail" label.
 */
package examination.list;

import com.college.examination.phone.student.entity.ChooseSonEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class ChooseSonAdapter extends app.adapter2.BaseQuickAdapter {

    public ChooseSonAdapter(List<ChooseSonEntity.ListBean> data) {
        super(R.layout.adapter_service_notice, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ChooseSonEntity.ListBean item = (ChooseSonEntity.ListBean) o;
        helper.setText(R.id.notice_title,item.getName());
        helper.setText(R.id.notice_amount,"招聘人数："+item.getAmount());
        helper.setText(R.id.tv_date,"发布时间："+item.getCreatedAt());
        helper.setText(R.id.notice_post,item.getPost());
        helper.setTextRes(R.id.notice_status,R.string.look_detail);
        // This registers the label as a child view. Taps on it go to the adapter's child-click
        // listener rather than its item-click listener.
        helper.addChildClick(R.id.notice_status);
    }
}
