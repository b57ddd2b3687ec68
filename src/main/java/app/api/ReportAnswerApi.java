/*
 * Declares one call that posts a map to exercises/report_list and returns AnswerRecordEntity data.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.AnswerRecordEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportAnswerApi {

    @POST("exercises/report_list")
    Observable<BaseModle<AnswerRecordEntity>> listAnswerRecords(@Body Map<String, Object> body);
}
