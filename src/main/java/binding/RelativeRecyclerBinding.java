/*
 * Binds a nested IncludedHeaderBinding and a RecyclerView under a RelativeLayout root, and getRoot
 * returns the root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {
    public final IncludedHeaderBinding contentBinding;
    public final RelativeLayout rootView;
    public final RecyclerView recycler;
    /** The names the mistake notebook reads: its header and its list. */
    public final IncludedHeaderBinding header;
    public final RecyclerView recyclerView;

    /**
     * header and contentBinding share the same IncludedHeaderBinding, and recyclerView and
     * recycler share the same list, so either name can be used.
     */
    public RelativeRecyclerBinding(RelativeLayout rootView, IncludedHeaderBinding contentBinding, RecyclerView recycler) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.recycler = recycler;
        this.header = contentBinding;
        this.recyclerView = recycler;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
