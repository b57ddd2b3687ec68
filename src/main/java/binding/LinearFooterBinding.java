/*
 * Holds a LinearLayout root with a title bar, a nested IncludedHeaderBinding, a RecyclerView and
 * three text views, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearFooterBinding implements ViewBinding {
    public final TitleBarBinding titleBar;
    /**
     * Any of the three IncludedHeaderBinding kinds can be passed in, so which of its named fields
     * are non-null depends on how that header was built.
     */
    public final IncludedHeaderBinding header;
    public final RecyclerView list;
    public final LinearLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView countText;

    public LinearFooterBinding(LinearLayout rootView, TitleBarBinding titleBar, IncludedHeaderBinding header, RecyclerView list, TextView titleText, TextView subtitleText, TextView countText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.header = header;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
