/*
 * Lists exam papers by name, one row per entry. convert casts every item to ExamEntity.ListDTO, so
 * any other type throws.
 */
package examination.list;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ExamEntity;

import java.util.List;

public class ExamAdapter extends app.adapter2.BaseQuickAdapter {
    public ExamAdapter(List list) {
        super(R.layout.item_exam_select, list);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        ExamEntity.ListDTO data = (ExamEntity.ListDTO) item;
        helper.setText(R.id.exam_name_tv, data.getPaperName());
    }
}
