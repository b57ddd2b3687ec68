package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.CreateExercisesEntity;
import com.college.examination.phone.student.entity.EssayLevelEntity;

/**
 * The essay categories: the category tree arrived, the question count was set (so the exercise for
 * the chosen category can be created), or the exercise was created.
 */
public interface EssayView extends BaseView {

    void showEssayLevels(EssayLevelEntity entity);

    void submitSelection();

    void onExerciseCreated(CreateExercisesEntity exercisesEntity);
}
