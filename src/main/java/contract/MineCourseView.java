package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.MineCourseEntity;

/**
 * The "my courses" screen: a page of the enrolled courses arrived.
 */
public interface MineCourseView extends BaseView {

    void onCoursesLoaded(MineCourseEntity entity);
}
