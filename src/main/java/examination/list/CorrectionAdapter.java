/*
 * Binds correction entries to a row with the title, the content and the time asked. Status picks
 * between a "waiting" label and a "finished" label, and a type label is shown only when the
 * correction has pictures.
 */
package examination.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.VisibilityUtils;

import com.college.examination.phone.student.entity.CorrectionEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class CorrectionAdapter extends app.adapter2.BaseQuickAdapter {
    public CorrectionAdapter(Context context, List<CorrectionEntity.ListDTO> data) {
        super(R.layout.adapter_correction, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        CorrectionEntity.ListDTO item = (CorrectionEntity.ListDTO) o;
        helper.setText(R.id.question_title,item.getTitle());
        helper.setText(R.id.answer_text,item.getContent());
        helper.setText(R.id.tv_date,"提问时间:"+item.getCreatedAt());
        TextView appCompatTextView = (AppCompatTextView) helper.findChildView(R.id.tv_correct_type);
        // Status 1 shows the waiting label and status 2 shows the finished label. Any other value
        // leaves both labels as they already were.
        switch (item.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper,R.id.tv_wait_correct, View.VISIBLE,R.id.tv_finished, View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper,R.id.tv_wait_correct, View.INVISIBLE,R.id.tv_finished, View.VISIBLE);
                break;
        }

        // A null correction, a null picture list or an empty one hides the label. INVISIBLE keeps
        // its space in the layout, so the row height stays the same either way.
        if (item.getCorrection() == null || item.getCorrection().getPicture() == null || item.getCorrection().getPicture().size() <= 0) {
            appCompatTextView.setVisibility(View.INVISIBLE);
        } else {
            appCompatTextView.setVisibility(View.VISIBLE);


        }
    }
}
