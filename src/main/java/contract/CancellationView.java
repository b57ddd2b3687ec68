package contract;

import com.college.examination.phone.base.net.BaseView;

/**
 * The account cancellation screen: the account was cancelled.
 */
public interface CancellationView extends BaseView {

    void onCancelSuccess();
}
