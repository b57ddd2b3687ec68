package i6;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.AnswerAddEntity;
import com.college.examination.phone.student.entity.QuestionListEntity;

/**
 * The answering screen: questions loaded, an answer added, saved or submitted, the exercise handed
 * in, or a load failed.
 */
public interface ExerciseAnswerView extends BaseView {

    void onQuestionListLoaded(QuestionListEntity entity);

    void onWrongQuestionsLoaded(QuestionListEntity entity);

    void onAddAnswerSuccess(AnswerAddEntity entity);

    void onSubmitSuccess();

    void onSaveSuccess();

    void onExerciseFinished();

    void onError(String errorMsg);
}
