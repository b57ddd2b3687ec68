/*
 * Keeps the hand-in dialog's views as final fields set once by the constructor: a RelativeLayout
 * root, the close ImageView and three TextViews. The TextViews arrive as tvCancel, tvSubmit,
 * tvContent, so the message is the last argument.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The hand-in dialog: close, cancel, submit and the message.
 */
public final class DialogQuestionSubmitBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final TextView tvCancel;
    public final TextView tvSubmit;
    public final TextView tvContent;

    public DialogQuestionSubmitBinding(RelativeLayout rootView, ImageView ivClose, TextView tvCancel, TextView tvSubmit, TextView tvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
