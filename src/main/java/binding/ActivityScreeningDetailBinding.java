/*
 * Keeps the post detail's views as final fields, set once by the constructor and returned by name.
 * The root is a LinearLayout, and the ten TextViews follow the title bar in the same order as the
 * constructor's parameters.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The post detail: title bar and the post's requirement texts.
 */
public final class ActivityScreeningDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TitleBarBinding titleBar;
    /**
     * All ten text fields share one type, so arguments must come in declaration order; passing
     * majorText in the educationText slot still compiles and shows the education value in the
     * major row.
     */
    public final TextView minAgeText;
    public final TextView educationText;
    public final TextView amountText;
    public final TextView majorText;
    public final TextView postCodeText;
    public final TextView nameText;
    public final TextView markText;
    public final TextView experienceText;
    public final TextView noteText;
    public final TextView tipText;

    public ActivityScreeningDetailBinding(LinearLayout rootView, TitleBarBinding titleBar, TextView minAgeText, TextView educationText, TextView amountText, TextView majorText, TextView postCodeText, TextView nameText, TextView markText, TextView experienceText, TextView noteText, TextView tipText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.minAgeText = minAgeText;
        this.educationText = educationText;
        this.amountText = amountText;
        this.majorText = majorText;
        this.postCodeText = postCodeText;
        this.nameText = nameText;
        this.markText = markText;
        this.experienceText = experienceText;
        this.noteText = noteText;
        this.tipText = tipText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
