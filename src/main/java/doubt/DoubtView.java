package doubt;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The teacher's question detail: the question arrived, the pictures were uploaded, a follow-up
 * was asked, the answer was corrected, the question was closed.
 */
public interface DoubtView extends BaseView {

    void showQuestionDetail(ServiceQuestionEntity.ListDTO item);

    void onUploadImage(UploadImageEntity entity);

    void onAskSubmitted();

    void onCorrectionSubmitted();

    void hideSubmitView();
}
