package examination.list;

import com.college.examination.phone.student.entity.AnswerRecordEntity;

import java.util.List;

public class AnswerRecordAdapter extends app.adapter2.BaseQuickAdapter {
    public AnswerRecordAdapter(List<AnswerRecordEntity.ListDTO> data) {
        super(2131558540, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        AnswerRecordEntity.ListDTO item = (AnswerRecordEntity.ListDTO) o;
        helper.setText(2131362681,item.getTitle());
        helper.setText(2131362678,item.getCreateTime());
        // The count sits between 共 and 道, so an item with 12 questions renders as 共12道.
        helper.setText(2131362685,"共"+item.getQuestionNum()+"道");
    }
}
