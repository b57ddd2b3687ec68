/*
 * Holds two nested ContentBinding parts, a RecyclerView and a SmartRefreshLayout under a
 * ConstraintLayout root, and getRoot returns that root.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.ContentBinding;

public final class ConstraintRefreshPairBinding implements ViewBinding {
    public final ContentBinding firstContent;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final ContentBinding secondContent;
    public final SmartRefreshLayout refresh;


    /**
     * The two ContentBinding arguments share one type and land in firstContent and secondContent
     * in argument order, so a caller that passes them the other way round silently exchanges the
     * two fields.
     */
    public ConstraintRefreshPairBinding(ConstraintLayout rootView, ContentBinding firstContent, ContentBinding secondContent, RecyclerView list, SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
