/*
 * Gson TypeToken subclass whose getType yields List<ProvinceEntity.ListBean>, used to read a JSON
 * array of that element type.
 */
package app.correction;

import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CorrectionStatusTypeToken extends TypeToken<List<ProvinceEntity.ListBean>> {
    public CorrectionStatusTypeToken(CorrectionListFragment fragment) {}
}
