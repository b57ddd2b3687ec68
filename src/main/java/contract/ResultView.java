package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ResultEntity;

/**
 * The report of a handed-in exercise arrived.
 */
public interface ResultView extends BaseView {

    void showResult(ResultEntity resultEntity);
}
