/*
 * Covers the answering flow for exercises. It fetches questions by exercise id or essay category,
 * posts single answers, and submits an exercise or a paper. It also posts and lists answers for
 * mistaken questions. Id-based calls put the id in the URL path and send no body.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.AnswerAddEntity;
import com.college.examination.phone.student.entity.QuestionListEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExerciseAnswerApi {
    /**
     * Retrofit substitutes the long into {exercises_id} as URL-encoded text; for example, 42
     * yields exercises/question_list/42. The POST carries an empty body.
     */
    @POST("exercises/question_list/{exercises_id}")
    Observable<BaseModle<QuestionListEntity>> getExerciseQuestions(@Path("exercises_id") long exercisesId);

    /**
     * The category id fills the path the same way, and the result type is the same
     * QuestionListEntity.
     */
    @POST("exercises/question_expounding_list/{question_cate_id}")
    Observable<BaseModle<QuestionListEntity>> getEssayQuestions(@Path("question_cate_id") long questionCateId);

    @POST("exercises/answer_expounding_add")
    Observable<BaseModle<Object>> submitQuestionAnswer(@Body Map<String, Object> body);

    /**
     * Both submitExercise and submitPaper send only the id in the path, but to different
     * endpoints.
     */
    @POST("exercises/submit_add/{exercises_id}")
    Observable<BaseModle<Object>> submitExercise(@Path("exercises_id") long exercisesId);

    /**
     * This is the only answer write here that binds a typed result, AnswerAddEntity.
     */
    @POST("exercises/answer_add")
    Observable<BaseModle<AnswerAddEntity>> addAnswer(@Body Map<String, Object> body);

    @POST("exercises/mistakes_answer_add")
    Observable<BaseModle<Object>> addMistakeAnswer(@Body Map<String, Object> body);

    @POST("exercises/mistakes_answer_list")
    Observable<BaseModle<QuestionListEntity>> getMistakeQuestions(@Body Map<String, Object> body);

    /**
     * 专用于提交试卷答案的方法
     */
    @POST("exercises/paper_submit_add/{exercises_id}")
    Observable<BaseModle<Object>> submitPaper(@Path("exercises_id") long exercisesId);
}
