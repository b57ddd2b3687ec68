package examination.list;

import android.content.Context;
import android.widget.ImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import image.ImageLoader;

import java.util.List;

/**
 * Row showing one teacher's name and avatar. The context passed in is used for loading the avatar
 * image.
 */
public class TeacherAdapter extends m5.b_2 {
    public Context context;

    public TeacherAdapter(Context context, List<CourseTypeEntity.ListBean.TeachersBean> list) {
        super(R.layout.item_role_iv, list);
        this.context = context;
    }

    @Override
    public void convert(m5.c_2 helper, Object item) {
        CourseTypeEntity.ListBean.TeachersBean data = (CourseTypeEntity.ListBean.TeachersBean) item;
        helper.d(R.id.teacher_name_tv, data.getUserName());
        ImageLoader.loadUserImage(context, data.getUserImg(), (ImageView) helper.b(R.id.teacher_avatar_iv));
    }

}
