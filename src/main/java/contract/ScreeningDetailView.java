package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ScreeningDetailEntity;

/**
 * One post found by the post filter.
 */
public interface ScreeningDetailView extends BaseView {

    void showDetail(ScreeningDetailEntity detailEntity);
}
