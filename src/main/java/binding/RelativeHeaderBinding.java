package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import common.ContentBinding;

/**
 * Binds a nested chapter header and a ContentBinding under a RelativeLayout root. content is set
 * from contentBinding.
 */
public final class RelativeHeaderBinding implements ViewBinding {
    public final ChapterFragment headerBinding;
    public final RelativeLayout rootView;
    public final ContentBinding content;


    public RelativeHeaderBinding(RelativeLayout rootView2, ChapterFragment headerBinding2, ContentBinding contentBinding, ImageView previewImage) {
        this.rootView = rootView2;
        this.headerBinding = headerBinding2;
        this.content = contentBinding;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
