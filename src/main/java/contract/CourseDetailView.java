package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CourseTypeEntity;

/**
 * The course detail screen: the course arrived, and the three watch reports were answered
 * (start_watch, end_watch, stop_watch).
 */
public interface CourseDetailView extends BaseView {

    void showCourseDetail(CourseTypeEntity.ListBean courseInfo);

    void onCatalogueFinished();

    void reloadCourse();

    void showCourseLoadFailed();

    /** The stop_watch report was taken; the screen is gone by then. */
    default void onRefresh() {
    }
}
