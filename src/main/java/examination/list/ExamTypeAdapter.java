/*
 * Shows exam types as selectable text items. The row whose id matches selectedExamTypeId is marked
 * selected; the caller sets that string before the list is redrawn.
 */
package examination.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.List;

public class ExamTypeAdapter extends app.adapter2.BaseQuickAdapter {
    /**
     * Holds the selected id as decimal text; null or empty means no row is selected.
     */
    public String selectedExamTypeId;

    public ExamTypeAdapter(List list) {
        super(R.layout.item_exam_type, list);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        CourseTypeEntity.ListBean.ExamTypeListBean data = (CourseTypeEntity.ListBean.ExamTypeListBean) item;
        helper.findChildView(R.id.item_text).setSelected(false); // a reused row starts unselected
        // The string is parsed on every bind, and non-numeric text makes Long.parseLong throw
        // NumberFormatException. For example, "12" selects the row whose examTypeId is 12.
        if (!TextUtils.isEmpty(selectedExamTypeId) && data.getExamTypeId() == Long.parseLong(selectedExamTypeId)) {
            TextView tv_exam_type_name = (TextView) helper.findChildView(R.id.item_text);
            tv_exam_type_name.setSelected(true);
        }
        helper.setText(R.id.item_text, data.getExamName());
    }
}
