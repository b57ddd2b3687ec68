/*
 * Binds an image and a text view under a NestedScrollView root, and getRoot returns that scroll
 * view.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class NestedScrollBinding implements ViewBinding {
    public final AppCompatImageView image;
    public final NestedScrollView rootView;
    public final TextView text;

    /**
     * The arguments go straight to the fields of the same name, with no lookup or checking done
     * here.
     */
    public NestedScrollBinding(NestedScrollView rootView, AppCompatImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
