/*
 * Unlike the other bindings, this one finds its own views. bind looks up the back button, title,
 * right text and right icon by id under the given view, fails if any is missing, and wraps them.
 * The constructor is private, so bind is the only way in. Each view is then stored under several
 * field names that point at the same object; ivRight has only the one name. getRoot returns the
 * ConstraintLayout that bind was given.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.college.examination.phone.R;

/**
 * The title bar included at the top of a screen (layout_title_bar): back button, title, and a
 * right-hand text or icon, hidden until a screen shows one. The screens read these views under
 * several names (title/tvTitle/titleView, back/ivBack/backView, right/rightView,
 * clTitleBar), so each is held under all of them.
 */
public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout titleRoot;
    public final ImageView backButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView tvRight;
    public final AppCompatImageView ivRight;

    public final ConstraintLayout clTitleBar;
    public final ImageView back;
    public final ImageView ivBack;
    public final ImageView backView;
    public final AppCompatTextView title;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView titleView;
    public final AppCompatTextView right;
    public final AppCompatTextView rightView;

    private TitleBarBinding(ConstraintLayout titleRoot, ImageView backButton, AppCompatTextView titleText,
                            AppCompatTextView tvRight, AppCompatImageView ivRight) {
        this.titleRoot = titleRoot;
        this.backButton = backButton;
        this.titleText = titleText;
        this.tvRight = tvRight;
        this.ivRight = ivRight;
        this.clTitleBar = titleRoot;
        this.back = backButton;
        this.ivBack = backButton;
        this.backView = backButton;
        this.title = titleText;
        this.tvTitle = titleText;
        this.titleView = titleText;
        this.right = tvRight;
        this.rightView = tvRight;
    }

    /**
     * The view must be the bar's ConstraintLayout itself; otherwise the cast below throws
     * ClassCastException.
     */
    public static TitleBarBinding bind(View view) {
        ImageView back = ViewBindings.findChildViewById(view, R.id.back);
        AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.tv_title);
        AppCompatTextView tvRight = ViewBindings.findChildViewById(view, R.id.tv_right);
        AppCompatImageView ivRight = ViewBindings.findChildViewById(view, R.id.iv_right);
        // All four views are required, even though a screen may show only one of the right-hand
        // ones.
        if (back == null || title == null || tvRight == null || ivRight == null) {
            // Reports the first missing id in the order back, tv_title, tv_right, iv_right: with
            // both tv_title and iv_right absent, the message names tv_title only.
            int missing = back == null ? R.id.back : title == null ? R.id.tv_title
                    : tvRight == null ? R.id.tv_right : R.id.iv_right;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missing)));
        }
        return new TitleBarBinding((ConstraintLayout) view, back, title, tvRight, ivRight);
    }

    @Override
    public View getRoot() {
        return titleRoot;
    }
}
