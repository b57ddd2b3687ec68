package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Groups a LinearLayout root with two nested bindings, a RecyclerView and three text views.
 */
public final class LinearFooterBinding implements ViewBinding {
    public final TitleBarBinding bodyBinding;
    public final IncludedHeaderBinding footerBinding;
    public final RecyclerView list;
    public final LinearLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView countText;

    /**
     * Each argument goes to the field of the same stem. titleText comes before subtitleText here,
     * then countText.
     */
    public LinearFooterBinding(LinearLayout rootView2, TitleBarBinding bodyBinding2, IncludedHeaderBinding footerBinding2, RecyclerView list2, TextView titleText2, TextView subtitleText2, TextView countText2) {
        this.rootView = rootView2;
        this.bodyBinding = bodyBinding2;
        this.footerBinding = footerBinding2;
        this.list = list2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.countText = countText2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
