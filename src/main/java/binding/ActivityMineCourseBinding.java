/*
 * Holds the views of a screen with a title bar, a list and a pull-to-refresh wrapper, so callers
 * reach each one as a field instead of looking it up. The constructor only stores what it is
 * given, and getRoot hands back the top ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * My courses: title bar and a refreshable list.
 */
public final class ActivityMineCourseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TitleBarBinding titleBar;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public ActivityMineCourseBinding(ConstraintLayout rootView, TitleBarBinding titleBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
