/*
 * Shows chosen screening options as rows. Every row except the one in the last position gets a
 * clickable close icon. screenList is the same list given to the base adapter, so its size
 * identifies the last position.
 */
package examination.list;

import android.view.View;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ScreenEntity;

import java.util.List;

import app.util.VisibilityUtils;

public class ScreenOptionAdapter extends app.adapter2.BaseQuickAdapter {
    public int viewType;
    public List<ScreenEntity.ScreenList> screenList;

    public ScreenOptionAdapter(int viewType, List screenList) {
        super(R.layout.item_screen, screenList);
        this.viewType = viewType;
        this.screenList = screenList;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        ScreenEntity.ScreenList data = (ScreenEntity.ScreenList) item;
        // For viewType 1, filter_rlv is first made visible, but every row except the last then
        // sets it invisible. As a result it remains visible only on the last row.
        if (viewType == 1) {
            helper.findChildView(R.id.filter_rlv).setVisibility(View.VISIBLE);
        }
        // For a three-item list, rows 0 and 1 get a clickable close icon and row 2 hides it.
        if (helper.getLayoutPosition() != screenList.size() - 1) {
            VisibilityUtils.setVisibilities(helper,
                    R.id.filter_rlv, View.INVISIBLE,
                    R.id.close_filter_iv, View.VISIBLE);
            helper.addChildClick(R.id.close_filter_iv);
        } else {
            helper.findChildView(R.id.close_filter_iv).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.subject_title_tv, data.getItemName());
    }
}
