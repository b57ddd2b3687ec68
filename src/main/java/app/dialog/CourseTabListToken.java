/*
 * Captures the generic type List of CourseTabEntity.ListDTO for Gson parsing; the argument is
 * ignored.
 */
package app.dialog;

import com.college.examination.phone.student.entity.CourseTabEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class CourseTabListToken extends TypeToken<List<CourseTabEntity.ListDTO>> {

    public CourseTabListToken(Object dialog) {
    }
}
