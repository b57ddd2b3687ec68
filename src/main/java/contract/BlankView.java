package contract;

import com.college.examination.phone.base.net.BaseView;

/**
 * A screen that makes no requests of its own.
 */
public interface BlankView extends BaseView {
}
