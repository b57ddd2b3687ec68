package app.api;

import okhttp3.MultipartBody;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserProfileApi {

    @POST("user/user_edit")
    a8.l_2<BaseModle<Object>> editUser(@Body Map<String, Object> body);

    @Multipart
    @POST("api/uploadImg")
    a8.l_2<BaseModle<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);

    /**
     * This is the same endpoint and payload as CommonDataApi.listAreas.
     */
    @GET("area/all_list")
    a8.l_2<BaseModle<ProvinceAndCityEntity>> listAreas();

    /**
     * The body map allows only Integer values; other types fail at compile time.
     */
    @POST("user_course/my_course")
    a8.l_2<BaseModle<MineCourseEntity>> listMyCourses(@Body Map<String,Integer> body);

    @POST("teacher/edit")
    a8.l_2<BaseModle<Object>> editTeacher(@Body Map<String, Object> body);

    @POST("config/question")
    a8.l_2<BaseModle<Object>> updateConfigQuestion(@Body Map<String, Object> body);

    @POST("user/user_one")
    a8.l_2<BaseModle<MineDetailEntity>> getUserDetail(@Body Map<String, Object> body);
}
