/*
 * Shows each teacher of a course as a name with an avatar loaded through
 * ImageLoader.loadUserImage. It fills the horizontal role list in CourseListAdapter's rows, where
 * TeacherSpaceDecoration adds the gaps.
 */
package examination.list;

import android.content.Context;
import android.widget.ImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import app.image.ImageLoader;

import java.util.List;

public class TeacherAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public TeacherAdapter(Context context, List<CourseTypeEntity.ListBean.TeachersBean> list) {
        super(R.layout.item_role_iv, list);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        CourseTypeEntity.ListBean.TeachersBean data = (CourseTypeEntity.ListBean.TeachersBean) item;
        helper.setText(R.id.teacher_name_tv, data.getUserName());
        ImageLoader.loadUserImage(context, data.getUserImg(), (ImageView) helper.findChildView(R.id.teacher_avatar_iv));
    }

}
