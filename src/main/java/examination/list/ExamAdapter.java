package examination.list;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ExamEntity;

import java.util.List;

/**
 * Exam picker row. It shows only the paper name.
 */
public class ExamAdapter extends m5.b_2 {
    public ExamAdapter(List list) {
        super(R.layout.item_exam_select, list);
    }

    @Override
    public void convert(m5.c_2 helper, Object item) {
        ExamEntity.ListDTO data = (ExamEntity.ListDTO) item;
        helper.d(R.id.exam_name_tv, data.getPaperName());
    }
}
