/*
 * Keeps the essay dialog's views as final fields of AppCompat types, set once by the constructor
 * and returned by name; getRoot gives the RelativeLayout root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The essay answer dialog: the answer box, close, OK and the title.
 */
public final class EssayHomeworkBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatEditText contentEdit;
    public final AppCompatImageView closeButton;
    /**
     * okButton and titleText are both AppCompatTextViews taken one after the other, so the
     * constructor accepts them swapped without complaint.
     */
    public final AppCompatTextView okButton;
    public final AppCompatTextView titleText;

    public EssayHomeworkBinding(RelativeLayout rootView, AppCompatEditText contentEdit, AppCompatImageView closeButton, AppCompatTextView okButton, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.contentEdit = contentEdit;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
