/*
 * Gathers notice and job calls: the user's notice list, the notice record query, adding a notice
 * record, the front post list, and a correction fetch for an essay. Two calls carry no parameters:
 * the GET and the getJobs POST.
 */
package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.JobEntity;
import com.college.examination.phone.student.entity.QueryNoticeRecordEntity;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;
import com.college.examination.phone.student.entity.TheoryEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ServiceApi {
    @POST("notice/my_list")
    Observable<BaseModle<ServiceNoticeEntity>> listMyNotices(@Body Map<String, Object> body);
    /**
     * This GET sends no query parameters, so the request is identified by the URL and headers
     * alone.
     */
    @GET("notice/query_record")
    Observable<BaseModle<QueryNoticeRecordEntity>> queryNoticeRecord();
    /**
     * Despite the method name, this call posts to notice/add_record and returns an untyped
     * payload.
     */
    @POST("notice/add_record")
    Observable<BaseModle<Object>> chooseJob(@Body Map<String, Object> body);

    /**
     * There is no body parameter, so this POST goes out with an empty body.
     */
    @POST("post/front_list")
    Observable<BaseModle<JobEntity>> getJobs();
    /**
     * This reads from the argument/get_correction endpoint and binds the result as a TheoryEntity.
     */
    @POST("argument/get_correction")
    Observable<BaseModle<TheoryEntity>> getTheory(@Body Map<String, Object> body);
}
