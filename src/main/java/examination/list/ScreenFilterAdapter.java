/*
 * Shows filter options as text items whose selected state follows each entry's check flag.
 */
package examination.list;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ScreenEntity;

import java.util.List;

public class ScreenFilterAdapter extends app.adapter2.BaseQuickAdapter {
    public ScreenFilterAdapter(List list) {
        super(R.layout.item_screen_filter, list);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        ScreenEntity.ScreenList data = (ScreenEntity.ScreenList) item;
        // Both branches set the state, so a recycled row does not keep the selection of the entry
        // it showed before.
        if (data.isCheck()) {
            helper.findChildView(R.id.subject_title_tv).setSelected(true);
        } else {
            helper.findChildView(R.id.subject_title_tv).setSelected(false);
        }
        helper.setText(R.id.subject_title_tv, data.getItemName());
    }
}
