package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.teacher.entity.ArguementDetailEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The teacher grading one essay: the essay arrived, the pictures were uploaded, the correction
 * was sent.
 */
public interface ArguementDetailView extends BaseView {

    void showDetail(ArguementDetailEntity data);

    void onUploadSuccess(UploadImageEntity entity);

    void onCorrectSuccess();
}
