/*
 * Keeps the paper list's views as final fields: the search box, the list, the pull-to-refresh
 * wrapper and two TextViews. Eight fields come from six constructor arguments.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The exam paper list: search box, list, refresh, the province filter (filterText) and the total.
 */
public final class ExamSearchBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView filterText;
    public final TextView totalText;
    public final TextView provinceView;
    public final TextView filterLayout;

    public ExamSearchBinding(RelativeLayout rootView, EditText searchInput, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView filterText, TextView totalText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.filterText = filterText;
        this.totalText = totalText;
        // provinceView and filterLayout are not extra views but further names for filterText, so
        // text, visibility or listeners set through any of the three apply to one TextView;
        // filterLayout is typed TextView, not a layout.
        this.provinceView = filterText;
        this.filterLayout = filterText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
