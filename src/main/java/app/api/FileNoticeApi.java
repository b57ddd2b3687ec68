package app.api;

import okhttp3.ResponseBody;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.NoticeDetailEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileNoticeApi {

    @Streaming
    @GET
    a8.l_2<ResponseBody> downloadFile(@Url String url);

    @POST("notice/get")
    a8.l_2<BaseModle<NoticeDetailEntity>> getNotice(@Body Map<String, Object> body);


}
