package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout root, a title bar and one label. getRoot returns the
 * LinearLayout.
 */
public final class LinearLabelBinding implements ViewBinding {
    public final TextView label;
    public final TitleBarBinding titleBar;
    public final LinearLayout rootView;

    public LinearLabelBinding(LinearLayout rootView, TitleBarBinding titleBar, TextView label) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
