package examination.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.VisibilityUtils;

import com.college.examination.phone.student.entity.CorrectionEntity;

import java.util.List;

public class CorrectionAdapter extends app.adapter2.BaseQuickAdapter {
    public CorrectionAdapter(Context context, List<CorrectionEntity.ListDTO> data) {
        super(2131558461, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        CorrectionEntity.ListDTO item = (CorrectionEntity.ListDTO) o;
        helper.setText(2131362545,item.getTitle());
        helper.setText(2131362535,item.getContent());
        helper.setText(2131362678,"提问时间:"+item.getCreatedAt());
        // The view must be an AppCompatTextView or the cast throws.
        TextView appCompatTextView = (AppCompatTextView) helper.findChildView(2131362650);
        // Statuses other than 1 and 2 leave both views as the previous bind set them.
        switch (item.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper,2131362616, View.VISIBLE,2131362668, View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper,2131362616, View.INVISIBLE,2131362668, View.VISIBLE);
                break;
        }

        // A null correction, null picture list or empty list hides the view; INVISIBLE keeps its
        // space in the layout.
        if (item.getCorrection() == null || item.getCorrection().getPicture() == null || item.getCorrection().getPicture().size() <= 0) {
            appCompatTextView.setVisibility(View.INVISIBLE);
        } else {
            appCompatTextView.setVisibility(View.VISIBLE);


        }
    }
}
