/*
 * Routes callbacks from several unrelated sources through one class, using the int type to pick a
 * branch and casting the shared target to what that branch expects. Item clicks and child clicks
 * update a screen's selection or fields, then open an activity by route, post an EventBus event or
 * call a presenter. The other interface methods use target directly, as an SQL string, a
 * track-selection factory, FLAC metadata or a download manager. Both fields are final, so each
 * instance serves one target and one branch, and a type that does not match its target fails with
 * ClassCastException when the callback runs.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import app.dialog.AskQuestionDialog;
import app.dialog.ConfirmDialog;
import app.dialog.GridPickerDialog;
import app.exam.presenter.CourseSearchPresenter;
import app.exam.presenter.NoticePresenter;
import app.exam.ui.AnswerRecordFragment;
import app.exam.ui.CourseCatalogFragment;
import app.exam.ui.CourseListFragment;
import app.exam.ui.PracticeFragment;
import app.ui2.FeedBackPermissionCallback;
import app.ui2.NoticeDownloadCallback;
import app.utils.DownloadManager;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import binding.FilterPopupBinding;

import com.college.examination.phone.R;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.activity.FeedBackActivity;
import com.college.examination.phone.student.activity.MineCourseActivity;
import com.college.examination.phone.student.activity.NoticeActivity;
import com.college.examination.phone.student.activity.ResultActivity;
import com.college.examination.phone.student.defined.video.LandLayoutVideo;
import com.college.examination.phone.student.entity.AnswerRecordEntity;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.student.entity.ResultEntity;
import com.college.examination.phone.student.event.MessageEvent;
import com.college.examination.phone.student.event.VideoPlayEvent;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.EventBus;

public final class ItemClickDispatcher
        implements Function, app.adapter2.BaseQuickAdapter.OnItemChildClickListener, app.adapter2.BaseQuickAdapter.OnItemClickListener, GridPickerDialog.OnItemClickListener, Predicate, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    /**
     * Read separately by onItemClick and onItemChildClick, so one number means different things in
     * each. For example 4 opens a question from a result screen in onItemClick, but has no case in
     * onItemChildClick, where it falls to the course-catalogue default.
     */
    public final int type;
    /**
     * Its class depends on type and on which interface method runs; every branch casts it without
     * an instanceof check.
     */
    public final Object target;

    public ItemClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Target must be a String. It is run as SQL on the database passed in, and the method always
     * returns null.
     */
    @Override
    public final Object apply(Object database) {
        // A target that is not a String throws ClassCastException here, before any SQL reaches the
        // database.
        String sql = (String) this.target;
        ((SupportSQLiteDatabase) database).execSQL(sql);
        return null;
    }

    /**
     * `position` indexes the target's adapter data or list, so it must be in range or get throws
     * IndexOutOfBoundsException. Any type not listed falls to the default branch, which casts
     * target to GridPickerDialog (the answer card).
     */
    @Override
    public final void onItemClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        switch (this.type) {
            case 4:
                ResultActivity resultActivity = (ResultActivity) this.target;
                // A cast lets null through, so requireNonNull makes a null target fail here,
                // before the bundle is built.
                Objects.requireNonNull(resultActivity);
                Bundle bundle = new Bundle();
                // The question id comes from the clicked adapter row and the exercise id from the
                // activity. The row must be a ResultEntity.ListDTO, or the cast throws.
                bundle.putLong("questionId", ((ResultEntity.ListDTO) resultActivity.answerAdapter.getData().get(position)).getQuestionId());
                bundle.putLong("exerciseId", resultActivity.exerciseId);
                bundle.putBoolean("isRecord", true);
                ARouterManager.startActivity("/activity/question", bundle);
                return;
            case 6:
                LandLayoutVideo landLayoutVideo = (LandLayoutVideo) this.target;
                // Every speed row is cleared first and then only the clicked row is marked, so
                // exactly one speed is selected afterwards. notifyDataSetChanged redraws the whole
                // list because both the old and the new row changed.
                Iterator<ProvinceEntity.ListBean> it = landLayoutVideo.speedAdapter.getData().iterator();
                while (it.hasNext()) {
                    it.next().setSelect(false);
                }
                landLayoutVideo.speedAdapter.getData().get(position).setSelect(true);
                landLayoutVideo.speedAdapter.notifyDataSetChanged();
                int speedCode = -1;
                // The label maps to a code, then the code maps to a speed; for example "1.25X"
                // gives 3, then 1.25f. An unknown label leaves speedCode at -1, so currentSpeed keeps
                // its old value, yet setSpeed is still called and the popup still closes. A null
                // name throws NullPointerException in the string switch.
                switch (landLayoutVideo.speedAdapter.getData().get(position).getName()) {
                    case "1.0X":
                        speedCode = 0;
                        break;
                    case "1.5X":
                        speedCode = 1;
                        break;
                    case "2.0X":
                        speedCode = 2;
                        break;
                    case "1.25X":
                        speedCode = 3;
                        break;
                    case "1.75X":
                        speedCode = 4;
                        break;
                }
                switch (speedCode) {
                    case 0:
                        landLayoutVideo.currentSpeed = 1.0f;
                        break;
                    case 1:
                        landLayoutVideo.currentSpeed = 1.5f;
                        break;
                    case 2:
                        landLayoutVideo.currentSpeed = 2.0f;
                        break;
                    case 3:
                        landLayoutVideo.currentSpeed = 1.25f;
                        break;
                    case 4:
                        landLayoutVideo.currentSpeed = 1.75f;
                        break;
                }
                landLayoutVideo.setSpeed(landLayoutVideo.currentSpeed);
                landLayoutVideo.speedPopup.dismiss();
                return;
            case 7:
                GridPickerDialog gridPickerDialog = (GridPickerDialog) this.target;
                Objects.requireNonNull(gridPickerDialog);
                // Posts the clicked position as an Integer with event code 35 and then closes the
                // dialog. The default branch does the same, so type 7 and any unlisted type behave
                // alike.
                EventBus.getDefault().post(new MessageEvent(Integer.valueOf(position), 35));
                gridPickerDialog.dismiss();
                return;
            case 10:
                CourseListFragment courseListFragment = (CourseListFragment) this.target;
                // categoryName stores the entry's code while the label shows its name. The search
                // then uses the new code with categoryId and keyword, from page 1.
                courseListFragment.categoryName = courseListFragment.provinceList.get(position).getCode();
                ((FilterPopupBinding) courseListFragment.binding).firstText.setText(courseListFragment.provinceList.get(position).getName());
                courseListFragment.provincePopup.dismiss();
                ((CourseSearchPresenter) courseListFragment.mPresenter).searchCourses(courseListFragment.categoryName, courseListFragment.categoryId, courseListFragment.searchKeyword, courseListFragment.pageIndex = 1, courseListFragment.pageSize, null);
                return;
            case 11:
                PracticeFragment practiceFragment = (PracticeFragment) this.target;
                // Stored before the loop, so even a click on the tab that is already selected
                // records the position.
                practiceFragment.currentIndex = position;
                int size = practiceFragment.practiceTypes.size();
                // The loop sets only the clicked tab to true and every other tab to false. If the
                // clicked tab is already true, the loop returns on reaching it: tabs before it
                // have been set to false, but the adapter is not refreshed and the fragment is not
                // switched.
                for (int i = 0; i < size; i++) {
                    if (position == i && practiceFragment.practiceTypes.get(position).isStatus()) {
                        return;
                    }
                    if (i == position) {
                        practiceFragment.practiceTypes.get(i).setStatus(true);
                    } else {
                        practiceFragment.practiceTypes.get(i).setStatus(false);
                    }
                }
                practiceFragment.tabAdapter.setNewData(practiceFragment.practiceTypes);
                // fragments is indexed by the same position as practiceTypes, so both lists must
                // have an entry for every tab.
                practiceFragment.switchFragment(practiceFragment.fragments.get(position));
                // Only the last fragment's tab posts EmptyEntity with code 4. For example, with
                // three fragments, position 2 posts it and positions 0 and 1 do not.
                if (position == practiceFragment.fragments.size() - 1) {
                    EventBus.getDefault().post(new EmptyEntity(4));
                    return;
                }
                return;
            case 12:
                AnswerRecordFragment answerRecordFragment = (AnswerRecordFragment) this.target;
                Objects.requireNonNull(answerRecordFragment);
                Bundle resultBundle = new Bundle();
                // The row's exercise id is the only extra sent to the result route. Rows must be
                // AnswerRecordEntity.ListDTO, or the cast throws.
                resultBundle.putLong("exerciseId", ((AnswerRecordEntity.ListDTO) answerRecordFragment.adapter.getData().get(position)).getExercisesId());
                ARouterManager.startActivity("/activity/result", resultBundle);
                return;
            default:
                GridPickerDialog answerCardDialog = (GridPickerDialog) this.target;
                Objects.requireNonNull(answerCardDialog);
                EventBus.getDefault().post(new MessageEvent(Integer.valueOf(position), 35));
                answerCardDialog.dismiss();
                return;
        }
    }

    @Override
    public final void onItemChildClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        // Used only by the default branch, as its loop counter.
        int i = 0;
        switch (this.type) {
            case 1:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                Objects.requireNonNull(feedBackActivity);
                int id = view.getId();
                if (id == R.id.iv_delete) {
                    feedBackActivity.imageFiles.remove(position - 1); // row 0 is the add cell
                    // imageFiles runs one index below the adapter, so deleting adapter row 3
                    // removes file 2. The file goes first and then the adapter row, and position
                    // must be at least 1 here, since remove(-1) throws.
                    feedBackActivity.imageAdapter.remove(position);
                    return;
                }
                // The add control reacts only in row 0. It shows a ConfirmDialog whose confirm
                // listener is a FeedBackPermissionCallback holding this activity. An add click at
                // any other position, or a click on any other view, does nothing.
                if (id == R.id.civ_add && position == 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(feedBackActivity, R.style.dialog_style);
                    confirmDialog.show();
                    confirmDialog.setOnConfirmListener(new FeedBackPermissionCallback(feedBackActivity));
                    return;
                }
                return;
            case 2:
                MineCourseActivity mineCourseActivity = (MineCourseActivity) this.target;
                Objects.requireNonNull(mineCourseActivity);
                Bundle bundle = new Bundle();
                // The view id is not checked, so a click on any child view of the row opens the
                // course detail for that row's course.
                bundle.putLong("courseId", ((MineCourseEntity.UserCourseDTO) mineCourseActivity.courseAdapter.getData().get(position)).getCourseId());
                ARouterManager.startActivity("/activity/detail", bundle);
                return;
            case 3:
                NoticeActivity noticeActivity = (NoticeActivity) this.target;
                // Stored before the version check, so it is set on every path, including older
                // systems where nothing else happens.
                noticeActivity.fileName = noticeActivity.fileList.get(position).getName();
                // Below API 23 the branch ends after storing fileName, so no download and no
                // permission request happen on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // With the permission held, a toast shows and the download starts. Without it,
                    // a request is made, and NoticeDownloadCallback gets the activity and the
                    // position.
                    if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        ToastUtils.showShort(R.string.download_start);
                        ((NoticePresenter) noticeActivity.mPresenter).downloadFile(noticeActivity.fileList.get(position).getUrl());
                        return;
                    }
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    PermissionUtils permissionRequest = PermissionUtils.permission(permissions);
                    permissionRequest.callback(new NoticeDownloadCallback(noticeActivity, position));
                    permissionRequest.request();
                    return;
                }
                return;
            case 5:
                // Here target is the list behind the clicked rows. Only a click on the
                // notice_status view opens the post detail with that row's id, and other child
                // views are ignored.
                List list = (List) this.target;
                if (view.getId() == R.id.notice_status) {
                    Bundle postBundle = new Bundle();
                    postBundle.putLong("id", ((ChooseSonEntity.ListBean) list.get(position)).getId());
                    ARouterManager.startActivity("/activity/post_detail", postBundle);
                    return;
                }
                return;
            case 8:
                AskQuestionDialog askQuestionDialog = (AskQuestionDialog) this.target;
                Objects.requireNonNull(askQuestionDialog);
                int viewId = view.getId();
                // A delete click removes nothing by itself; it hands the position and the
                // adapter's current data to imageListener. An add click passes the dialog's images
                // and adapter. With a null listener, both clicks do nothing.
                if (viewId != R.id.iv_delete) {
                    if (viewId == R.id.civ_add) {
                        AskQuestionDialog.OnImageActionListener uploadListener = askQuestionDialog.imageListener;
                        if (uploadListener != null) {
                            uploadListener.onAddImage(askQuestionDialog.images, askQuestionDialog.imageAdapter);
                        }
                    }
                    return;
                }
                List<UploadImageEntity> data = askQuestionDialog.imageAdapter.getData();
                AskQuestionDialog.OnImageActionListener removeListener = askQuestionDialog.imageListener;
                if (removeListener != null) {
                    removeListener.onRemoveImage(position, data);
                    return;
                }
                return;
            default:
                // After the loop only the clicked entry is selected. The event is then filled from
                // that entry: course id, catalogue id, name, video, status and position. position
                // must be valid for userCatalogues, or the first get throws
                // IndexOutOfBoundsException before anything changes.
                CourseCatalogFragment courseCatalogFragment = (CourseCatalogFragment) this.target;
                courseCatalogFragment.userCatalogues.get(position).setSelect(true);
                while (i < courseCatalogFragment.userCatalogues.size()) {
                    if (position != i) {
                        courseCatalogFragment.userCatalogues.get(i).setSelect(false);
                    }
                    i++;
                }
                courseCatalogFragment.mUserCatalogueAdapter.notifyDataSetChanged();
                VideoPlayEvent videoPlayEvent = new VideoPlayEvent();
                videoPlayEvent.setCourseId(courseCatalogFragment.userCatalogues.get(position).getCourseId());
                videoPlayEvent.setCatalogueId(courseCatalogFragment.userCatalogues.get(position).getCatalogueId());
                videoPlayEvent.setTitle(courseCatalogFragment.userCatalogues.get(position).getCatalogueName());
                videoPlayEvent.setUrl(courseCatalogFragment.userCatalogues.get(position).getCatalogueVideo());
                videoPlayEvent.setPosition(position);
                videoPlayEvent.setStatus(courseCatalogFragment.userCatalogues.get(position).getStatus());
                EventBus.getDefault().post(videoPlayEvent);
                return;
        }
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Wraps the one definition in a one-element array, passes null for the remaining arguments
        // and returns the first selection built by the RandomTrackSelection.Factory in target.
        return ((RandomTrackSelection.Factory) this.target).createTrackSelections(new ExoTrackSelection.Definition[]{definition}, null, null, null)[0];
    }

    public final void onDefaultDisplayChanged(Display display) {
    }

    public final long timeUsToTargetTime(long timeUs) {
        // Converts a time in microseconds to a sample number by delegating to the FLAC stream
        // metadata held in target.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override
    public final boolean test(Object value) {
        DownloadManager downloadManager = (DownloadManager) this.target;
        String url = (String) value;
        // Returns false for a URL already present as a key in the manager's tasks map, so it is
        // filtered out. Only URLs with no recorded task pass.
        return !downloadManager.tasks.containsKey(url);
    }
}
