/*
 * Stores the picker dialog's views as passed, with no checks, and exposes the title under two
 * names. title is assigned the same AppCompatTextView as titleText, so five views fill six fields.
 * The WheelView holds the choices; getRoot returns the outer ConstraintLayout the dialog shows.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.wheelview.WheelView;

/**
 * The one-wheel picker dialog: close, OK, the title and the wheel.
 */
public final class PickerDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView okButton;
    public final AppCompatTextView titleText;
    public final WheelView wheelView;
    public final AppCompatTextView title;

    public PickerDialogBinding(ConstraintLayout rootView, AppCompatImageView closeButton, AppCompatTextView okButton, AppCompatTextView titleText, WheelView wheelView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.titleText = titleText;
        this.wheelView = wheelView;
        // An alias of titleText, not a separate view.
        this.title = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
