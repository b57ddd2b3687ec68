/*
 * Holds the profile form's views as fields set by the constructor, with the title bar nested as a
 * TitleBarBinding. Nineteen references are passed in, but twenty fields are filled: areaText is
 * not a parameter and is set to the same view as addressText. Either name therefore reaches one
 * TextView, and text written through one shows in the other. No view is looked up or checked for
 * null here. getRoot returns the outer ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The profile form: title bar, avatar, nickname, phone, gender and (students only) the area row.
 */
public final class PersonalInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout addressLayout;
    public final ConstraintLayout contentLayout;
    public final TitleBarBinding titleBar;
    public final AppCompatImageView arrowImage;
    public final AppCompatImageView secondArrowImage;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView avatarArrowImage;
    public final AppCompatImageView genderArrowImage;
    public final View addressLine;
    public final AppCompatTextView labelText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView phoneText;
    /**
     * The only editable field: nameEdit is an AppCompatEditText, while the other values are shown
     * in AppCompatTextViews.
     */
    public final AppCompatEditText nameEdit;
    public final AppCompatTextView hintText;
    public final AppCompatTextView tipText;
    public final AppCompatTextView genderText;
    public final AppCompatTextView extraText;
    /**
     * An alias, not its own view: it is assigned from addressText in the constructor.
     */
    public final AppCompatTextView areaText;

    public PersonalInfoBinding(ConstraintLayout rootView, ConstraintLayout addressLayout, ConstraintLayout contentLayout, TitleBarBinding titleBar, AppCompatImageView arrowImage, AppCompatImageView secondArrowImage, AppCompatImageView avatarImage, AppCompatImageView avatarArrowImage, AppCompatImageView genderArrowImage, View addressLine, AppCompatTextView labelText, AppCompatTextView addressText, AppCompatTextView infoText, AppCompatTextView phoneText, AppCompatEditText nameEdit, AppCompatTextView hintText, AppCompatTextView tipText, AppCompatTextView genderText, AppCompatTextView extraText) {
        this.rootView = rootView;
        this.addressLayout = addressLayout;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.arrowImage = arrowImage;
        this.secondArrowImage = secondArrowImage;
        this.avatarImage = avatarImage;
        this.avatarArrowImage = avatarArrowImage;
        this.genderArrowImage = genderArrowImage;
        this.addressLine = addressLine;
        this.labelText = labelText;
        this.addressText = addressText;
        this.infoText = infoText;
        this.phoneText = phoneText;
        this.nameEdit = nameEdit;
        this.hintText = hintText;
        this.tipText = tipText;
        this.genderText = genderText;
        this.extraText = extraText;
        // areaText shares addressText's view; there is no separate area view to pass in.
        this.areaText = addressText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
