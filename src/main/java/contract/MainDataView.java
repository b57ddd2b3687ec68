package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;

/**
 * The student's own data: the profile and the first page of the enrolled courses.
 */
public interface MainDataView extends BaseView {

    void showUserInfo(MineDetailEntity entity);

    void showCourse(MineCourseEntity entity);
}
