/*
 * Holds the menu's views, handed in already found, so screens reach them as fields instead of
 * looking them up. The constructor only stores each reference and checks none, so a null passed in
 * stays null. getRoot gives the outer LinearLayout, the view a screen attaches.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The teacher profile's menu: unread dot, message centre, personal info and settings rows.
 */
public final class MineMenuBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView unreadDot;
    public final LinearLayout menuLayout;
    public final RelativeLayout messageCenterLayout;
    public final RelativeLayout personalLayout;
    public final RelativeLayout settingLayout;

    public MineMenuBinding(LinearLayout rootView, AppCompatImageView unreadDot, LinearLayout menuLayout, RelativeLayout messageCenterLayout, RelativeLayout personalLayout, RelativeLayout settingLayout) {
        this.rootView = rootView;
        this.unreadDot = unreadDot;
        this.menuLayout = menuLayout;
        this.messageCenterLayout = messageCenterLayout;
        this.personalLayout = personalLayout;
        this.settingLayout = settingLayout;
    }

    /**
     * Per the ViewBinding contract, this root is the view set as content or returned from
     * onCreateView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
