package examination.list;

import android.widget.ImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ErrorTopicEntity;
import com.college.examination.phone.student.entity.ErrorTopicSecondLevelEntity;

import java.util.List;

/**
 * Two-level error-topic list. Both levels share one layout and are told apart by entity class at
 * bind time.
 */
public class ErrorTopicAdapter extends m5.a_2 {

    public ErrorTopicAdapter(List data) {
        super(data);
        a(1, R.layout.item_error_topic);
        a(2, R.layout.item_error_topic);
    }

    @Override
    public void convert(m5.c_2 helper, Object item) {
        // Items must be castable to o5.c_2. Any other type throws ClassCastException.
        o5.c_2 data = (o5.c_2) item;
        if (data instanceof ErrorTopicEntity.ListBean) {
            ErrorTopicEntity.ListBean errorTopic = (ErrorTopicEntity.ListBean) data;
            helper.d(R.id.essay_type_tv, errorTopic.getTitle());
            helper.d(R.id.error_nums_tv, errorTopic.getErrorNum() + "道");
        } else if (data instanceof ErrorTopicSecondLevelEntity) {
            ErrorTopicSecondLevelEntity errorTopicSecondLevel =
                    (ErrorTopicSecondLevelEntity) data;
            // Second-level rows show the same title and count text as first-level rows, plus a
            // blue check icon.
            helper.d(R.id.essay_type_tv, errorTopicSecondLevel.getTitle());
            helper.d(R.id.error_nums_tv, errorTopicSecondLevel.getErrorNum() + "道");
            ((ImageView) helper.b(R.id.select_level_iv)).setImageResource(R.mipmap.ic_blue_check);
        }
    }

}
