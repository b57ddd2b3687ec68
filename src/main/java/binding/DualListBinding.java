/*
 * Binds a RecyclerView root and a second RecyclerView, and getRoot returns the root list.
 */
package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    public final RecyclerView secondList;
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public DualListBinding(RecyclerView rootView, RecyclerView secondList) {
        this.rootView = rootView;
        this.secondList = secondList;
        // recyclerView is a second name for the secondList argument, so both fields point at the
        // same view and not at the root.
        this.recyclerView = secondList;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
