/*
 * Keeps the post list screen's views as final fields set once by the constructor. It has the same
 * shape as the my-courses binding, a ConstraintLayout root with a title bar, one RecyclerView and
 * a SmartRefreshLayout, except that the list field is named serviceRecycler.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The post list: title bar and a refreshable list.
 */
public final class ActivityScreeningBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TitleBarBinding titleBar;
    public final RecyclerView serviceRecycler;
    public final SmartRefreshLayout refreshLayout;

    public ActivityScreeningBinding(ConstraintLayout rootView, TitleBarBinding titleBar, RecyclerView serviceRecycler, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.serviceRecycler = serviceRecycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
