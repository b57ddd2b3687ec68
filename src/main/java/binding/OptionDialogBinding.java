/*
 * Stores the practice option dialog's views as passed to the constructor, unchecked, so dialog
 * code can set click handling on the close button and each topic layout directly. getRoot returns
 * the outer RelativeLayout, which is the view the dialog displays.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The practice option dialog: close, the two topic choices and the title.
 */
public final class OptionDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView closeButton;
    public final LinearLayout topicOneLayout;
    public final LinearLayout topicTwoLayout;
    public final TextView titleText;

    public OptionDialogBinding(RelativeLayout rootView, AppCompatImageView closeButton, LinearLayout topicOneLayout, LinearLayout topicTwoLayout, TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.topicOneLayout = topicOneLayout;
        this.topicTwoLayout = topicTwoLayout;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
