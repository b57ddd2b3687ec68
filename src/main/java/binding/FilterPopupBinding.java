/*
 * Keeps the course list's views as final fields, six of them from four constructor arguments. The
 * root is itself a SmartRefreshLayout, and refreshLayout is passed as its own argument.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The course list: refreshable list and the province filter (provinceView), under which the filter popup opens.
 */
public final class FilterPopupBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView provinceView;
    public final TextView firstText;
    public final TextView filterLayout;

    public FilterPopupBinding(SmartRefreshLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView provinceView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.provinceView = provinceView;
        // firstText and filterLayout both hold the provinceView TextView, so any change through
        // one of the three shows on the same view.
        this.firstText = provinceView;
        this.filterLayout = provinceView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
