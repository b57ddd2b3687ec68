/*
 * Declares one bodiless POST that returns the mistakes notebook as an ErrorTopicEntity.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ErrorTopicEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface MistakesNotebookApi {

    @POST("exercises/mistakes_notebook")
    Observable<BaseModle<ErrorTopicEntity>> listMistakesNotebook();
}
