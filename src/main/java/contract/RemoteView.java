package contract;

import com.college.examination.phone.base.net.BaseView;

/**
 * A plain-text answer of the remote switch query.
 */
public interface RemoteView extends BaseView {

    void onStringResult(String result);
}
