package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CourseTabEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;

/**
 * The course and service search tabs: the course classifications and the province list arrived.
 */
public interface CourseTabView extends BaseView {

    void showCourseTabs(CourseTabEntity entity);

    void showProvinces(ProvinceEntity entity);
}
