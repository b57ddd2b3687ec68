/*
 * Declares one call that fetches an exercise's result report by id.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReportDetailApi {

    /**
     * The leading slash drops any base-URL path. The id is URL-encoded into {exercises_id}, and an
     * empty body is posted.
     */
    @POST("/exercises/report_detail/{exercises_id}")
    Observable<BaseModle<ResultEntity>> getResult(@Path("exercises_id") long exercisesId);
}
