package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a list, a title bar and one text view under a ConstraintLayout root.
 */
public final class ConstraintTextBinding implements ViewBinding {
    public final TitleBarBinding titleBar;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final AppCompatTextView text;



    /**
     * rootView is the first argument, list comes from recyclerView and text comes from secondText.
     */
    public ConstraintTextBinding(ConstraintLayout rootView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, TitleBarBinding titleBar, RecyclerView recyclerView, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        this.rootView = rootView;

        this.titleBar = titleBar;
        this.list = recyclerView;
        this.text = secondText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
