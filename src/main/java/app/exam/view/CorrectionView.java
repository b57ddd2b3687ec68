package app.exam.view;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CorrectionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The essay-correction lists, the student's (CorrectionFragment) and the teacher's
 * (CorrectionListFragment): a page of essays arrived, the pictures were uploaded, the essay was
 * sent. The teacher's list names the last two onUploadImage and onDataEmpty.
 */
public interface CorrectionView extends BaseView {

    void showCorrections(CorrectionEntity entity);

    default void submitWithImages(UploadImageEntity entity) {
        onUploadImage(entity);
    }

    default void onQuestionAdded() {
        onDataEmpty();
    }

    default void onUploadImage(UploadImageEntity entity) {
    }

    default void onDataEmpty() {
    }
}
