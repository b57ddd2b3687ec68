package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CourseTypeEntity;

/**
 * The course list of one classification tab: a page of courses arrived.
 */
public interface CourseListView extends BaseView {

    void showCourseList(CourseTypeEntity entity);
}
