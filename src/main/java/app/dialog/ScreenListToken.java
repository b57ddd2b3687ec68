/*
 * Captures the generic type List of ScreenEntity so Gson can parse the job filter asset; the
 * dialog argument is ignored.
 */
package app.dialog;

import com.college.examination.phone.student.entity.ScreenEntity;
import com.google.common.reflect.TypeToken;

import java.util.List;

public class ScreenListToken extends TypeToken<List<ScreenEntity>> {

    public ScreenListToken(JobFilterDialog dialog) {
    }
}
