/*
 * Keeps the confirm dialog's LinearLayout root and three TextViews as final fields, set once by
 * the constructor. The message text is held by the field named del, passed last.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The confirm dialog: cancel, confirm and the message.
 */
public final class DialogConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView cancel;
    public final TextView confirm;
    public final TextView del;

    public DialogConfirmBinding(LinearLayout rootView, TextView cancel, TextView confirm, TextView del) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.del = del;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
