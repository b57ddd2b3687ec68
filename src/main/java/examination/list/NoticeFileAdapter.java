/*
 * Lists a notice's attached files by name, one per row. Each row's button is registered as a child
 * click target, so the host screen can act on the chosen file.
 */
package examination.list;

import android.content.Context;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.NoticeDetailEntity;

import java.util.List;

public class NoticeFileAdapter extends app.adapter2.BaseQuickAdapter {
    public NoticeFileAdapter(Context context, List<NoticeDetailEntity.FileBean> data) {
        super(R.layout.item_interaction, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        NoticeDetailEntity.FileBean data = (NoticeDetailEntity.FileBean) item;
        helper.setText(R.id.base_content_tv, data.getName());
        helper.addChildClick(R.id.base_btn_tv);
    }
}
