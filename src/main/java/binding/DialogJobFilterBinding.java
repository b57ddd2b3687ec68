/*
 * Keeps the job filter dialog's views as final fields: a RelativeLayout root, a close ImageView,
 * the rvScreen RecyclerView and two TextViews. The constructor stores them unchanged and getRoot
 * returns the root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The job filter dialog: close, the filter sections, reset and confirm.
 */
public final class DialogJobFilterBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView rvScreen;
    public final TextView tvReset;
    public final TextView tvConfirm;

    public DialogJobFilterBinding(RelativeLayout rootView, ImageView ivClose, RecyclerView rvScreen, TextView tvReset, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvScreen = rvScreen;
        this.tvReset = tvReset;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
