/*
 * Binds course labels to a text view and applies the optional text and background colors given in
 * each entry.
 */
package examination.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class CourseColorLabelAdapter extends app.adapter2.BaseQuickAdapter {
    public CourseColorLabelAdapter(Context context, List<CourseTypeEntity.ListBean.CourseLabelBean> data) {
        super(R.layout.item_course_label, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        CourseTypeEntity.ListBean.CourseLabelBean item = (CourseTypeEntity.ListBean.CourseLabelBean) o;
        helper.setText(R.id.tv_label,item.getLabelName());
        TextView textView=(TextView) helper.findChildView(R.id.tv_label);
        // Colors are applied only when the string is non-empty. Color.parseColor accepts forms
        // such as "#RRGGBB" and "#AARRGGBB" and throws IllegalArgumentException on anything else.
        // An empty or null value keeps whatever color the view already has.
        if (!TextUtils.isEmpty(item.getColor())){
            textView.setTextColor(Color.parseColor(item.getColor()));
        }
        if (!TextUtils.isEmpty(item.getBackgroundColor())){
            textView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        }
    }
}
