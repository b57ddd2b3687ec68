/*
 * Holds a pull-to-refresh list screen under a ConstraintLayout root: a SmartRefreshLayout, a
 * RecyclerView and a nested ContentBinding. getRoot returns the ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.ContentBinding;

public final class ConstraintListBinding implements ViewBinding {
    public final ContentBinding contentBinding;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refresh;

    /**
     * Each argument is stored in the field of the same name, so callers reach the list, the
     * refresh layout and the included content through this binding.
     */
    public ConstraintListBinding(ConstraintLayout rootView, ContentBinding contentBinding, RecyclerView list, SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
