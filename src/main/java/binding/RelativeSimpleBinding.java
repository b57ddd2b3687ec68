/*
 * Wraps a RelativeLayout root as a ViewBinding. The constructor takes it along with a
 * TitleBarBinding, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeSimpleBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public RelativeSimpleBinding(RelativeLayout rootView, TitleBarBinding messageText) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
