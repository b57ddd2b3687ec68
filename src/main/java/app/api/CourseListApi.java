package app.api;

import com.college.examination.phone.base.BaseModle;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CourseListApi {

    /**
     * Returns the outer CourseTypeEntity; course/one returns just its nested ListBean.
     */
    @POST("course/list")
    a8.l_2<BaseModle<CourseTypeEntity>> listCourses(@Body Map<String, Object> body);

}
