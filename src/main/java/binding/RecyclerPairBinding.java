/*
 * Binds a RecyclerView root together with a second RecyclerView, and getRoot returns the root
 * list.
 */
package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
    public final RecyclerView secondList;
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public RecyclerPairBinding(RecyclerView rootView, RecyclerView secondList) {
        this.rootView = rootView;
        this.secondList = secondList;
        // recyclerView and secondList both take the secondList argument, so they name one view,
        // which is distinct from rootView.
        this.recyclerView = secondList;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
