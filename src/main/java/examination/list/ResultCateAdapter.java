/*
 * Summarises exam results per question category. Each row shows the category title and one
 * sentence built from the total, the correct count, the correct rate and the time used, each
 * inserted exactly as the entity returns it.
 */
package examination.list;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ResultEntity;

import java.util.List;

public class ResultCateAdapter extends app.adapter2.BaseQuickAdapter {
    public ResultCateAdapter(List list) {
        super(R.layout.item_result_cate, list);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        ResultEntity.QuestionCateListDTO data = (ResultEntity.QuestionCateListDTO) item;
        helper.setText(R.id.base_content_tv, data.getTitle());
        helper.setText(R.id.subject_title_tv, "共" + data.getTotalNum() + "道题,答对" + data.getSuccessNum() + "题,正确率" + data.getSuccessPercent() + ",用时" + data.getUseTime());
    }

}
