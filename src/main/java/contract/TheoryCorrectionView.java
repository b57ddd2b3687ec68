package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.TheoryEntity;

/**
 * The teacher's correction of one essay, as the student reads it.
 */
public interface TheoryCorrectionView extends BaseView {

    void showTheory(TheoryEntity entity);
}
