/*
 * Wraps a lone LinearLayout as a ViewBinding without child views, and getRoot returns the layout
 * the constructor received.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearSimpleBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LinearSimpleBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
