/*
 * Lists papers and creates an exercise from a paper, returning the same CreateExercisesEntity as
 * ExerciseCreateApi.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CreateExercisesEntity;
import com.college.examination.phone.student.entity.ExamEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaperApi {
    /**
     * Both paths start with a slash, so they resolve against the host root and ignore any base-URL
     * path.
     */
    @POST("/paper/list")
    Observable<BaseModle<ExamEntity>> listPapers(@Body Map<String, Object> body);

    @POST("/exercises/paper_create")
    Observable<BaseModle<CreateExercisesEntity>> createExercises(@Body Map<String, Object> body);
}
