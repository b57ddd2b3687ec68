package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.KefuEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;

/**
 * The student home's start-up loads: a customer-service setting, the province list, and the
 * answer to the push-token upload.
 */
public interface KefuView extends BaseView {

    void showKefu(KefuEntity entity, String type);

    void showProvinces(ProvinceEntity entity);

    void showEmpty();
}
