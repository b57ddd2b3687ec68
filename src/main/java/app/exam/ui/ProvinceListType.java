/*
 * Guava TypeToken of List<ProvinceEntity.ListBean>; ServiceQuestionFragment hands its getType() to
 * Gson to parse sort options.
 */
package app.exam.ui;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class ProvinceListType extends TypeToken<List<ProvinceEntity.ListBean>>{
    
    public ProvinceListType(ServiceQuestionFragment fragment){
    
    }
    
}
