/*
 * Subclasses Guava's TypeToken with List<ProvinceEntity.ListBean>, so the full generic list type
 * can be read at runtime through getType().
 */
package app.exam.ui;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class CourseProvinceListType extends TypeToken<List<ProvinceEntity.ListBean>>{
    public CourseProvinceListType(CourseListFragment fragment){
    }
}
