/*
 * Keeps the answer card dialog's views as final fields set once by the constructor, six fields
 * from five arguments.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The answer card dialog: close, the grid of questions, its title and the submit button (text).
 */
public final class DialogGridPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView tvSubmit;
    public final TextView text;

    public DialogGridPickerBinding(RelativeLayout rootView, ImageView image, RecyclerView recyclerView, TextView titleText, TextView tvSubmit) {
        this.rootView = rootView;
        this.image = image;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.tvSubmit = tvSubmit;
        // text is not a separate view: it holds the same TextView as tvSubmit, so setting text or
        // a listener through either changes the submit button.
        this.text = tvSubmit;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
