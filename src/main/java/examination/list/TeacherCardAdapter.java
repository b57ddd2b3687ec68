/*
 * Renders teacher cards with the avatar, position title and name. It uses the same teacher entity
 * as TeacherAdapter and TeacherIntroAdapter and loads the avatar through
 * ImageLoader.loadUserImage.
 */
package examination.list;

import android.content.Context;
import android.widget.ImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import app.image.ImageLoader;

import java.util.List;

public class TeacherCardAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public TeacherCardAdapter(Context context, List<CourseTypeEntity.ListBean.TeachersBean> list) {
        super(R.layout.item_role_card, list);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        CourseTypeEntity.ListBean.TeachersBean data = (CourseTypeEntity.ListBean.TeachersBean) item;

        ImageLoader.loadUserImage(context, data.getUserImg(), (ImageView) helper.findChildView(R.id.title_iv));
        helper.setText(R.id.title_type_tv, data.getPosition());
        helper.setText(R.id.teacher_name_tv, data.getUserName());

    }

}
