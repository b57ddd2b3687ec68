package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.ContentBinding;

/**
 * Binds a refreshable list and two ContentBinding sections under a ConstraintLayout root.
 */
public final class ConstraintRefreshPairBinding implements ViewBinding {
    public final ContentBinding firstContent;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final ContentBinding secondContent;
    public final SmartRefreshLayout refresh;


    /**
     * firstContent and secondContent follow argument order. Both share a type, so swapping the two
     * arguments compiles and silently swaps the sections.
     */
    public ConstraintRefreshPairBinding(ConstraintLayout rootView2, ContentBinding firstContent2, ContentBinding secondContent2, RecyclerView list2, SmartRefreshLayout refresh2) {
        this.rootView = rootView2;
        this.firstContent = firstContent2;
        this.secondContent = secondContent2;
        this.list = list2;
        this.refresh = refresh2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
