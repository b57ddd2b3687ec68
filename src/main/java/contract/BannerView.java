package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.BannerEntity;
import com.college.examination.phone.student.entity.PracticeTypeEntity;

/**
 * The practice home: its banners and its practice-type tabs arrived.
 */
public interface BannerView extends BaseView {

    void showBanner(BannerEntity data);

    void onPracticeTypesLoaded(PracticeTypeEntity data);
}
