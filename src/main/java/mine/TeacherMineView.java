package mine;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;

/**
 * The teacher home and profile: the teacher's info arrived, and the push-token upload was
 * answered.
 */
public interface TeacherMineView extends BaseView {

    void showTeacherInfo(TeacherInfoEntity teacherInfoEntity);

    void onInfoEmpty();
}
