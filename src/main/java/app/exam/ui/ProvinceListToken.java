/*
 * A Guava TypeToken subclass that captures List<ProvinceEntity.ListBean> as a full generic type.
 * The constructor ignores its owner argument.
 */
package app.exam.ui;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class ProvinceListToken extends TypeToken<List<ProvinceEntity.ListBean>>{
    public ProvinceListToken(CorrectionFragment owner) {
    }
}
