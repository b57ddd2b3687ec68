/*
 * Binds answer results as numbered rows with an icon for each answer's correctness state.
 */
package examination.list;

import android.widget.ImageView;

import com.college.examination.phone.student.entity.ResultEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class ResultAdapter extends app.adapter2.BaseQuickAdapter {
    public ResultAdapter(List<ResultEntity.ListDTO> data) {
        super(R.layout.item_result_answer, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ResultEntity.ListDTO item = (ResultEntity.ListDTO) o;
        // This evaluates left to right as (position + 1) + "". Adapter position 4 therefore shows
        // "5", not "41".
        helper.setText(R.id.tv_answer_index,helper.getAdapterPosition()+1+"");
        ImageView imageView = (ImageView) helper.findChildView(R.id.iv_answer_state);
        // Type 0 gets the none icon, 1 the right icon and 2 the wrong icon. Other values keep the
        // image the view already had.
        switch (item.getCorrectType()){
            case 0:
                imageView.setImageResource(R.drawable.bg_answer_none);
                break;
            case 1:
                imageView.setImageResource(R.drawable.bg_answer_right);
                break;
            case 2:
                imageView.setImageResource(R.drawable.bg_answer_wrong);
                break;
        }
    }
}
