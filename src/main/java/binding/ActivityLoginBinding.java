package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import layout.ButtonBarBinding;

/**
 * Binds the login form and the identity tabs under a RelativeLayout root. content is set
 * from contentBinding.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final RelativeHeaderBinding headerBinding;
    public final RelativeLayout rootView;
    public final ButtonBarBinding content;


    public ActivityLoginBinding(RelativeLayout rootView, RelativeHeaderBinding headerBinding, ButtonBarBinding contentBinding, ImageView previewImage) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.content = contentBinding;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
