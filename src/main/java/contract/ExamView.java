package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CreateExercisesEntity;
import com.college.examination.phone.student.entity.ExamEntity;

/**
 * The exam paper list: a page of papers arrived, or an exercise was created from a paper.
 */
public interface ExamView extends BaseView {

    void showExamList(ExamEntity examEntity);

    void openExercise(CreateExercisesEntity createExercisesEntity);
}
