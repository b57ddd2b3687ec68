package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout root, a nested QuestionFragment binding and one label. getRoot returns the
 * LinearLayout.
 */
public final class LinearLabelBinding implements ViewBinding {
    public final TextView label;
    public final TitleBarBinding labelBinding;
    public final LinearLayout rootView;

    public LinearLabelBinding(LinearLayout rootView2, TitleBarBinding labelBinding2, TextView label2) {
        this.rootView = rootView2;
        this.labelBinding = labelBinding2;
        this.label = label2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
