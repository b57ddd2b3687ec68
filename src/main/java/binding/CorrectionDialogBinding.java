/*
 * Keeps the dialog's views as final fields, filled by the constructor from ten arguments. One more
 * field, optionalView, is not passed in but read from the included header binding while the
 * constructor runs.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The answer/correction dialog: question title, the asker's header, the text box, the picture grid and submit. optionalView is the asker's header, hidden where no question is shown.
 */
public final class CorrectionDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText contentEdit;
    public final IncludedHeaderBinding header;
    public final ImageView closeButton;
    public final LinearLayout inputLayout;
    public final RecyclerView photoList;
    public final RelativeLayout submitLayout;
    public final TextView submitButton;
    public final TextView countText;
    public final TextView titleText;
    public final View optionalView;

    public CorrectionDialogBinding(RelativeLayout rootView, EditText contentEdit, IncludedHeaderBinding header, ImageView closeButton, LinearLayout inputLayout, RecyclerView photoList, RelativeLayout submitLayout, TextView submitButton, TextView countText, TextView titleText) {
        this.rootView = rootView;
        this.contentEdit = contentEdit;
        this.header = header;
        this.closeButton = closeButton;
        this.inputLayout = inputLayout;
        this.photoList = photoList;
        this.submitLayout = submitLayout;
        this.submitButton = submitButton;
        this.countText = countText;
        this.titleText = titleText;
        // header.getRoot() is called here, so a null header throws NullPointerException while the
        // binding is built. optionalView keeps that same root view, so changing its visibility
        // changes the header's own root.
        this.optionalView = header.getRoot();
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
