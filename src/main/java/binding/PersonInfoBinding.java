/*
 * Keeps the avatar and three row layouts as fields set by the constructor without checks. The rows
 * are known only by position, first to third, so what each row does is settled by the code that
 * binds their clicks. getRoot returns the outer RelativeLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The profile menu: avatar and three rows.
 */
public final class PersonInfoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView avatarImage;
    public final RelativeLayout firstItemLayout;
    public final RelativeLayout secondItemLayout;
    public final RelativeLayout thirdItemLayout;

    public PersonInfoBinding(RelativeLayout rootView, ImageView avatarImage, RelativeLayout firstItemLayout, RelativeLayout secondItemLayout, RelativeLayout thirdItemLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
