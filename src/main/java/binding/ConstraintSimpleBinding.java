/*
 * Wraps one ConstraintLayout as a ViewBinding with no child fields, and getRoot simply returns the
 * layout passed to the constructor.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintSimpleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintSimpleBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
