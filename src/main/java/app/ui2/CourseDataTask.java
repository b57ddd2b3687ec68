/*
 * Restores a course page's playback state in three steps, each chosen by mode. Mode 0 looks up the
 * saved record for the course and picks the catalogue entry to play, or the first entry if no
 * record exists. It then passes playback and tab setup to runOnUiThread as later runs of this same
 * class. Mode 1 plays entry 0 from position 0, and any other mode builds the tabs from the
 * catalogue list. Every mode reads the bean's course image 0 and user course, so these must be
 * present.
 */
package app.ui2;

import com.college.examination.phone.student.activity.CourseDetailActivity;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import com.college.examination.phone.db.VideoModle;

public final class CourseDataTask implements Runnable {
    public final int mode;
    public final CourseDetailActivity activity;
    public final CourseTypeEntity.ListBean bean;

    public CourseDataTask(CourseDetailActivity activity, CourseTypeEntity.ListBean listBean, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bean = listBean;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // A non-null record means this course was played before and holds the catalogue id
                // and position to resume from.
                VideoModle record = activity.dataManager.query(activity.courseId);
                if (record != null) {
                    activity.userCourseId = bean.getUserCourse().getUserCourseId();
                    int size = bean.getUserCourse().getUserCourseCatalogueList().size();
                    // Select the catalogue that was watched last
                    for (int i = 0; i < size; i++) {
                        // For example, with catalogue ids 11, 12 and 13 and a saved id of 12, the
                        // loop stops at i = 1, so selectedPosition becomes 1. If no id matches,
                        // the selection fields keep their earlier values.
                        if (record.catalogueId != bean.getUserCourse().getUserCourseCatalogueList().get(i).getCatalogueId()) {
                            continue;
                        }
                        activity.selectedPosition = i;
                        activity.catalogueId = bean.getUserCourse().getUserCourseCatalogueList().get(i).getCatalogueId();
                        activity.catalogueVideo = bean.getUserCourse().getUserCourseCatalogueList().get(i).getCatalogueVideo();
                        activity.catalogueName = bean.getUserCourse().getUserCourseCatalogueList().get(i).getCatalogueName();
                        break;
                    }
                    // The lambda reads selectedPosition, catalogueVideo and catalogueName when it
                    // runs, not when it is posted, and resumes from the saved playTime.
                    activity.runOnUiThread(() -> activity.playVideo(activity.selectedPosition, bean.getCourseImg().get(0), activity.catalogueVideo, activity.catalogueName, record.playTime));
                } else {
                    bean.getUserCourse().getUserCourseCatalogueList().get(0).getStatus();
                    activity.userCourseId = bean.getUserCourse().getUserCourseId();
                    // Without a record the first catalogue entry is selected, so the list must not
                    // be empty here.
                    activity.catalogueId = bean.getUserCourse().getUserCourseCatalogueList().get(0).getCatalogueId();
                    activity.catalogueVideo = bean.getUserCourse().getUserCourseCatalogueList().get(0).getCatalogueVideo();
                    activity.catalogueName = bean.getUserCourse().getUserCourseCatalogueList().get(0).getCatalogueName();
                    activity.runOnUiThread(new CourseDataTask(activity, bean, 1));
                }
                // Both branches end by posting a mode-2 run, so the tabs are built after the
                // playback request has been handed over.
                activity.runOnUiThread(new CourseDataTask(activity, bean, 2));
                return;
            }
            case 1:
                activity.playVideo(0, bean.getCourseImg().get(0),
                        bean.getUserCourse().getUserCourseCatalogueList().get(0).getCatalogueVideo(),
                        bean.getUserCourse().getUserCourseCatalogueList().get(0).getCatalogueName(), 0L);
                return;
            default:
                activity.setupTabs(null, bean.getUserCourse().getUserCourseCatalogueList(), true);
                return;
        }
    }
}
