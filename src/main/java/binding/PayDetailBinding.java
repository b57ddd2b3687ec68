/*
 * Stores the payment result screen's views as handed to the constructor, unchecked, with the title
 * bar nested as a TitleBarBinding. tvBackHome and tvViewCourse are plain TextViews that carry the
 * two actions, so click handling is set on them directly. getRoot returns the outer
 * ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The payment result: title bar, status, amount, way, time, back home and view course.
 */
public final class PayDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TitleBarBinding titleBar;
    /**
     * A single ImageView shows the status; there is no separate status text field.
     */
    public final ImageView ivPayStatus;
    public final TextView tvBackHome;
    public final TextView tvViewCourse;
    public final TextView tvPayMoney;
    public final TextView tvPayType;
    public final TextView tvPayTime;

    public PayDetailBinding(ConstraintLayout rootView, TitleBarBinding titleBar, ImageView ivPayStatus, TextView tvBackHome, TextView tvViewCourse, TextView tvPayMoney, TextView tvPayType, TextView tvPayTime) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivPayStatus = ivPayStatus;
        this.tvBackHome = tvBackHome;
        this.tvViewCourse = tvViewCourse;
        this.tvPayMoney = tvPayMoney;
        this.tvPayType = tvPayType;
        this.tvPayTime = tvPayTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
