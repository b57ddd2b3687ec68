package app.exam.view;

import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The teacher's Q&A list, served by the same presenter as the student's. It answers questions and
 * never asks one; the student list's callbacks lead to its own.
 */
public interface TeacherDoubtView extends contract.DoubtListView {

    void showDoubts(ServiceQuestionEntity data);

    void onUploadImage(UploadImageEntity data);

    void onDoubtSubmitted();

    @Override
    default void showQuestions(ServiceQuestionEntity entity) {
        showDoubts(entity);
    }

    @Override
    default void submitAnswer(UploadImageEntity entity) {
        onUploadImage(entity);
    }

    @Override
    default void onComplete() {
        onDoubtSubmitted();
    }

    @Override
    default void onSubmitSuccess() {
    }
}
