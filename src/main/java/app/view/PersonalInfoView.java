package app.view;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The personal info screen: the area list arrived, the avatar was uploaded, or the profile was
 * saved.
 */
public interface PersonalInfoView extends BaseView {

    void onSaveSuccess();

    void onProvinceLoaded(ProvinceAndCityEntity entity);

    void onImageUploaded(UploadImageEntity entity);
}
