/*
 * Shows wrong-answer counts as a two-level list. Top-level topics and second-level entries share
 * one row layout, registered as item types 1 and 2, and convert tells them apart by their runtime
 * class. Both levels show a title and a count followed by a question-count suffix. Only
 * second-level rows set the blue check icon.
 */
package examination.list;

import android.widget.ImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ErrorTopicEntity;
import com.college.examination.phone.student.entity.ErrorTopicSecondLevelEntity;

import java.util.List;

public class ErrorTopicAdapter extends app.adapter2.MultiItemAdapter {

    public ErrorTopicAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_error_topic);
        addItemType(2, R.layout.item_error_topic);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        // Items must be castable to app.adapter2.MultiItemEntity. Any other type throws ClassCastException.
        app.adapter2.MultiItemEntity data = (app.adapter2.MultiItemEntity) item;
        // The class test, not the registered item type, decides which branch fills the row.
        if (data instanceof ErrorTopicEntity.ListBean) {
            ErrorTopicEntity.ListBean errorTopic = (ErrorTopicEntity.ListBean) data;
            helper.setText(R.id.essay_type_tv, errorTopic.getTitle());
            helper.setText(R.id.error_nums_tv, errorTopic.getErrorNum() + "道");
        } else if (data instanceof ErrorTopicSecondLevelEntity) {
            ErrorTopicSecondLevelEntity errorTopicSecondLevel =
                    (ErrorTopicSecondLevelEntity) data;
            helper.setText(R.id.essay_type_tv, errorTopicSecondLevel.getTitle());
            helper.setText(R.id.error_nums_tv, errorTopicSecondLevel.getErrorNum() + "道");
            ((ImageView) helper.findChildView(R.id.select_level_iv)).setImageResource(R.mipmap.ic_blue_check);
        }
    }

}
