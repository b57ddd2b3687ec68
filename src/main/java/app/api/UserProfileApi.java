/*
 * Collects profile calls for both students and teachers. They edit student or teacher info, upload
 * one image, load the area list, list the user's courses, update a config question, and fetch
 * user, teacher or message data. Most calls post a map body. The image upload is multipart, and
 * the area list is a bodiless GET.
 */
package app.api;

import okhttp3.MultipartBody;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;
import com.college.examination.phone.teacher.entity.MessageCenterEntity;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserProfileApi {

    @POST("user/user_edit")
    Observable<BaseModle<Object>> updateStudentInfo(@Body Map<String, Object> body);

    /**
     * A single MultipartBody.Part is sent as the only part. ImageUploadApi.uploadImages sends a
     * list of parts to a different endpoint, with the same UploadImageEntity result.
     */
    @Multipart
    @POST("api/uploadImg")
    Observable<BaseModle<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);

    /**
     * This is the same GET and result type as CommonDataApi.listAreas.
     */
    @GET("area/all_list")
    Observable<BaseModle<ProvinceAndCityEntity>> getProvinceCity();

    /**
     * The body values are typed as Integer only.
     */
    @POST("user_course/my_course")
    Observable<BaseModle<MineCourseEntity>> getMineCourse(@Body Map<String,Integer> body);

    @POST("teacher/edit")
    Observable<BaseModle<Object>> updateTeacherInfo(@Body Map<String, Object> body);

    /**
     * The payload is untyped, so only the response wrapper carries usable fields.
     */
    @POST("config/question")
    Observable<BaseModle<Object>> updateConfigQuestion(@Body Map<String, Object> body);

    /**
     * User detail and teacher detail come from separate endpoints with separate result types,
     * MineDetailEntity and TeacherInfoEntity.
     */
    @POST("user/user_one")
    Observable<BaseModle<MineDetailEntity>> getUserDetail(@Body Map<String, Object> body);

    @POST("teacher/one")
    Observable<BaseModle<TeacherInfoEntity>> getTeacherInfo(@Body Map<String, Object> body);

    /**
     * The signed-in teacher's messages.
     */
    @POST("message/list")
    Observable<BaseModle<MessageCenterEntity>> getMessages(@Body Map<String, Object> body);
}
