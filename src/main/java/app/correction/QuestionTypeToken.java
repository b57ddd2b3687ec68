package app.correction;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<ProvinceEntity.ListBean> as a runtime Type for Gson.
 */
public class QuestionTypeToken extends TypeToken<List<ProvinceEntity.ListBean>> {
    public QuestionTypeToken(QuestionFragment fragment) {}
}
