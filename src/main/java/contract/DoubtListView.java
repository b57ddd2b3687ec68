package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The student's Q&A list: a page of questions arrived, the pictures were uploaded, the question
 * was asked, an answer was changed.
 */
public interface DoubtListView extends BaseView {

    void showQuestions(ServiceQuestionEntity entity);

    void submitAnswer(UploadImageEntity entity);

    void onSubmitSuccess();

    void onComplete();
}
