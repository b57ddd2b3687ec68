/*
 * Keeps the notice detail's views as fields filled by the constructor. The shared title bar is
 * held as its own TitleBarBinding rather than as loose views, so its back button and title are
 * reached through titleBar. Nothing here is looked up or checked: the references are stored as
 * passed. getRoot returns the outer ConstraintLayout, while clContent is an inner layout.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The notice detail: title bar, cover, title, source, content and the attachment list.
 */
public final class NoticeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clContent;
    /**
     * Nested binding of the included title bar; its own getRoot is the bar, not this screen.
     */
    public final TitleBarBinding titleBar;
    public final AppCompatImageView ivTop;
    public final RecyclerView rvFile;
    public final NestedScrollView scrollView;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvSource;
    public final AppCompatTextView tvTitle;
    public final View lineView;

    public NoticeBinding(ConstraintLayout rootView, ConstraintLayout clContent, TitleBarBinding titleBar, AppCompatImageView ivTop, RecyclerView rvFile, NestedScrollView scrollView, AppCompatTextView tvContent, AppCompatTextView tvSource, AppCompatTextView tvTitle, View lineView) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.titleBar = titleBar;
        this.ivTop = ivTop;
        this.rvFile = rvFile;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
        this.lineView = lineView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
