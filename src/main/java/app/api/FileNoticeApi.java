/*
 * Declares a streamed raw download from an arbitrary URL and a notice-detail fetch that posts a
 * map body.
 */
package app.api;

import okhttp3.ResponseBody;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.NoticeDetailEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileNoticeApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @POST("notice/get")
    Observable<BaseModle<NoticeDetailEntity>> getNoticeDetail(@Body Map<String, Object> body);


}
