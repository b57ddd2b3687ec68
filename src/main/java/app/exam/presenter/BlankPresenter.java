/*
 * A presenter bound to a BlankView that adds no requests or state of its own.
 */
package app.exam.presenter;

import contract.BlankView;
import com.college.examination.phone.base.net.BasePresenter;

public class BlankPresenter extends BasePresenter<BlankView> {
    public BlankPresenter(BlankView blankView) {
        super(blankView);
    }
}
