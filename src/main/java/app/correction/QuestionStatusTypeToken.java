/*
 * Guava TypeToken subclass that captures List<ProvinceEntity.ListBean>; QuestionFragment passes
 * its getType() to Gson.
 */
package app.correction;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class QuestionStatusTypeToken extends TypeToken<List<ProvinceEntity.ListBean>> {
    public QuestionStatusTypeToken(QuestionFragment fragment) {}
}
