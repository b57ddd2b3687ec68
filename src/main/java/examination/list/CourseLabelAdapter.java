/*
 * Binds course labels to a text view. Each bind first resets the theme text color and tag_bg
 * background, then applies the entry's own colors if it has them.
 */
package examination.list;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.List;

public class CourseLabelAdapter extends app.adapter2.BaseQuickAdapter {

    public CourseLabelAdapter(List<CourseTypeEntity.ListBean.CourseLabelBean> data) {
        super(R.layout.item_course_label, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        CourseTypeEntity.ListBean.CourseLabelBean item = (CourseTypeEntity.ListBean.CourseLabelBean) o;
        helper.setText(R.id.tv_label,item.getLabelName());
        TextView textView=(TextView) helper.findChildView(R.id.tv_label);
        textView.setTextColor(textView.getContext().getColor(R.color.theme)); // a reused view starts at the layout's
        // setBackgroundColor further down swaps this drawable for a plain color. A custom
        // background therefore drops the tag_bg shape for that bind only.
        textView.setBackgroundResource(R.drawable.tag_bg);
        // Only non-empty strings override the defaults set above. Color.parseColor throws
        // IllegalArgumentException if the string is not a form it accepts, such as "#RRGGBB".
        if (!TextUtils.isEmpty(item.getColor())){
            textView.setTextColor(Color.parseColor(item.getColor()));
        }
        if (!TextUtils.isEmpty(item.getBackgroundColor())){
            textView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        }
    }
}
