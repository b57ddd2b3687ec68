/*
 * Routes an enrolled-course response to the view held by a MainTabHelper: a MineCourseEntity goes
 * to showCourse, and an error's code and message go to showErrorMsg unchanged.
 */
package app.exam.presenter;

import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.student.entity.MineCourseEntity;

/**
 * Hands the mine tab's enrolled courses to its view.
 */
public class MineCallback extends BaseObserver<MineCourseEntity> {
    /**
     * The view is read through this helper when each callback runs, so results reach whatever
     * baseView the helper holds at that moment.
     */
    public final MainTabHelper presenter;

    public MineCallback(MainTabHelper mainTabHelper) {
        this.presenter = mainTabHelper;
    }

    @Override
    public void onError(String code, String msg) {
        this.presenter.baseView.showErrorMsg(code, msg);
    }

    @Override
    public void onSuccess(MineCourseEntity mineCourseEntity) {
        this.presenter.baseView.showCourse(mineCourseEntity);
    }
}
