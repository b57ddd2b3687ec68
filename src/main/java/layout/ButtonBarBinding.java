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
    public final RelativeLayout relativeText;
    public final TextView titleText;
    public final TextView tabOne;
    public final TextView tabTwo;

    public ButtonBarBinding(RelativeLayout relativeText, TextView titleText, TextView tabOne, TextView tabTwo, int viewCount) {
        this.relativeText = relativeText;
        this.titleText = titleText;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
    }

    @Override
    public View getRoot() {
        return relativeText;
    }
}
