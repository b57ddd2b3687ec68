/*
 * Binds a RecyclerView and a SmartRefreshLayout, with a SmartRefreshLayout also serving as the
 * root.
 */
package binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartListBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refresh;

    public final RecyclerView list;


    /**
     * rootView and refresh are separate arguments and may be the same view or different ones.
     * getRoot always returns rootView.
     */
    public SmartListBinding(SmartRefreshLayout rootView, RecyclerView list, SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
