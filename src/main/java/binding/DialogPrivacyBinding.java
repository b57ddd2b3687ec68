/*
 * Keeps the privacy dialog's RelativeLayout root and four TextViews as final fields set by the
 * constructor. They are taken in the order title, agree, content, exit, and a swap of these
 * same-typed TextViews still compiles.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The first-run privacy dialog: title, text with the two links, agree and exit.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView title;
    public final TextView agree;
    public final TextView content;
    public final TextView exit;

    public DialogPrivacyBinding(RelativeLayout rootView, TextView title, TextView agree, TextView content, TextView exit) {
        this.rootView = rootView;
        this.title = title;
        this.agree = agree;
        this.content = content;
        this.exit = exit;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
