package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.college.examination.phone.R;

/**
 * The title bar included at the top of a screen: back button and title.
 */
public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout titleRoot;
    public final ImageView backButton;
    public final AppCompatTextView titleText;

    private TitleBarBinding(ConstraintLayout titleRoot, ImageView backButton, AppCompatTextView titleText) {
        this.titleRoot = titleRoot;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public static TitleBarBinding bind(View view) {
        ImageView back = ViewBindings.findChildViewById(view, R.id.back);
        AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.tv_title);
        if (back == null || title == null) {
            int missing = back == null ? R.id.back : R.id.tv_title;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missing)));
        }
        return new TitleBarBinding((ConstraintLayout) view, back, title);
    }

    @Override
    public View getRoot() {
        return titleRoot;
    }
}
