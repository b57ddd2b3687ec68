/*
 * Declares the calls that build an exercise: list question categories, set the question count,
 * then create the exercise.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CreateExercisesEntity;
import com.college.examination.phone.student.entity.EssayLevelEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExerciseCreateApi {

    /**
     * The Map<String,Integer> type limits this body's values to integers, while the other two
     * calls accept any object.
     */
    @POST("exercises/question_cate_list")
    Observable<BaseModle<EssayLevelEntity>> listQuestionCategories(@Body Map<String,Integer> body);

    @POST("exercises/set_question_num")
    Observable<BaseModle<Object>> setQuestionNum(@Body Map<String,Object> body);

    /**
     * Returns CreateExercisesEntity, the same payload type as PaperApi.createExercises.
     */
    @POST("exercises/create")
    Observable<BaseModle<CreateExercisesEntity>> createExercises(@Body Map<String,Object> body);
}
