/*
 * Binds course-catalogue entries to a row with the chapter and name, an introduction, and a study
 * button whose taps go to the child-click listener.
 */
package examination.list;

import android.content.Context;
import android.widget.TextView;

import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class CourseCatalogueAdapter extends app.adapter2.BaseQuickAdapter {

    public CourseCatalogueAdapter(Context context, List<CourseTypeEntity.ListBean.CourseCatalogueBean> data) {
        super(R.layout.item_course_catalogue, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        CourseTypeEntity.ListBean.CourseCatalogueBean item = (CourseTypeEntity.ListBean.CourseCatalogueBean) o;
        // A chapter "1" and name "Intro" show as "1：Intro", with a full-width colon.
        helper.setText(R.id.title_text,item.getChapter()+"："+item.getCatalogueName());
        TextView textView=(TextView) helper.findChildView(R.id.second);
        textView.setText(item.getIntroduce());
        helper.addChildClick(R.id.tv_study);
    }
}
