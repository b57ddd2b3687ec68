package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

/**
 * The feedback screen: the images were uploaded, or the feedback was sent.
 */
public interface FeedBackView extends BaseView {

    void onSubmitSuccess();

    void onImagesUploaded(UploadImageEntity entity);
}
