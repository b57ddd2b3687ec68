package layout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The identity choice on the login screen: a title and two tabs. The last argument is the number
 * of views in the bar.
 */
public final class ButtonBarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView titleText;
    public final TextView tabOne;
    public final TextView tabTwo;

    public ButtonBarBinding(RelativeLayout rootView, TextView titleText, TextView tabOne, TextView tabTwo, int viewCount) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
