package contract;

import com.college.examination.phone.base.net.BaseView;
import com.college.examination.phone.student.entity.ErrorTopicEntity;

/**
 * The mistake notebook: the error counts and chapters arrived.
 */
public interface ErrorTopicView extends BaseView {

    void showErrorTopics(ErrorTopicEntity entity);
}
