/*
 * Binds each answer-record entry to the item_answer_record row, showing its title, its creation
 * time and how many questions it holds.
 */
package examination.list;

import com.college.examination.phone.student.entity.AnswerRecordEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class AnswerRecordAdapter extends app.adapter2.BaseQuickAdapter {
    public AnswerRecordAdapter(List<AnswerRecordEntity.ListDTO> data) {
        super(R.layout.item_answer_record, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        AnswerRecordEntity.ListDTO item = (AnswerRecordEntity.ListDTO) o;
        helper.setText(R.id.record_title,item.getTitle());
        helper.setText(R.id.tv_date,item.getCreateTime());
        // A question number of 12 is shown as 共12道.
        helper.setText(R.id.record_count,"共"+item.getQuestionNum()+"道");
    }
}
