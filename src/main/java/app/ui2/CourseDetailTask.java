package app.ui2;

import binding.MainLayoutBinding;

import com.college.examination.phone.student.activity.CourseDetailActivity;

import com.college.examination.phone.db.VideoModle;

/**
 * Mode picks the work: 0 picks the resume position and then posts mode 2 to the UI thread, 1 saves
 * the current position, and any other value starts playback.
 */
public final class CourseDetailTask implements Runnable {
    public final int mode;
    public final CourseDetailActivity activity;
    /** Mode 1: the player's position when the task was made. */
    public final long playTime;

    public CourseDetailTask(CourseDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        // Taken now: the screen may release the player before this runs on its thread.
        this.playTime = mode == 1 ? ((MainLayoutBinding) activity.binding).videoPlayer.getCurrentPositionWhenPlaying() : 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Resume from the saved position only when the record belongs to the current catalogue
                VideoModle record = activity.dataManager.query(activity.courseId);
                if (record == null) {
                    // With no saved record, playback starts from the beginning.
                    activity.seekPosition = 0L;
                } else if (record.catalogueId == activity.currentPlayEvent.getCatalogueId()) {
                    activity.seekPosition = record.playTime;
                } else {
                    // A record from another catalogue would seek into the wrong video, so its
                    // position is ignored.
                    activity.seekPosition = 0L;
                }
                // Posted only after seekPosition is assigned, so playback reads the value chosen
                // above.
                activity.runOnUiThread(new CourseDetailTask(activity, 2));
                return;
            }
            case 1: {
                VideoModle record = new VideoModle();
                record.id = activity.courseId;
                record.catalogueId = activity.catalogueId;
                record.catalogueName = activity.catalogueName;
                record.playUrl = activity.catalogueVideo;
                // The saved position is what the player reported when this task was made.
                record.playTime = playTime;
                activity.dataManager.insert(record);
                return;
            }
            default:
                activity.playVideo(activity.selectedPosition, activity.courseInfo.getCourseImg().get(0),
                        activity.currentPlayEvent.getUrl(), activity.currentPlayEvent.getTitle(),
                        activity.seekPosition);
                return;
        }
    }
}
