/*
 * Captures the generic type List<ProvinceEntity.ListBean> in a Guava TypeToken subclass so that
 * the element type is available at run time.
 */
package app.exam.ui;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class ProvinceTypeToken extends TypeToken<List<ProvinceEntity.ListBean>> {
    public ProvinceTypeToken(ExamListFragment fragment) {
    }

}
