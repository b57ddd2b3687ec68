/*
 * Inflates a layout and binds an EditText, a RecyclerView, a SmartRefreshLayout and two text views
 * under its RelativeLayout root. inflate finds each view in a fixed order and either builds the
 * binding or throws, naming the first missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import util.ViewFinder;
import com.college.examination.phone.student.R;

public final class SearchListBinding implements ViewBinding {
    public final EditText input;
    public final RecyclerView list;
    public final RelativeLayout rootView;
    public final SmartRefreshLayout refresh;
    public final TextView firstText;
    public final TextView secondText;
    /** The filter (firstText), under which the filter popup opens. */
    public final TextView filterLayout;

    /**
     * firstText and secondText keep the argument order, and inflate passes status_text and then
     * title_text into them.
     */
    public SearchListBinding(RelativeLayout rootView, EditText input, RecyclerView list, SmartRefreshLayout refresh, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.input = input;
        this.list = list;
        this.refresh = refresh;
        this.firstText = firstText;
        this.secondText = secondText;
        this.filterLayout = firstText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates fragment_search_list with no parent and without attaching, so the root's layout
     * params are not applied until the caller adds it to a container.
     */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_search_list, null, false);
        // id of the view looked up last, reported if it is missing
        int id = R.id.search_edit;
        EditText editText = (EditText) ViewFinder.findRequiredView(rootView, R.id.search_edit);
        if (editText != null) {
            // For example, when recycler_view is missing, id was just set to R.id.recycler_view,
            // the chain falls through, and the message ends with that resource name.
            id = R.id.recycler_view;
            RecyclerView list = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.recycler_view);
            if (list != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findRequiredView(rootView, R.id.refresh_layout);
                if (refreshLayout != null) {
                    id = R.id.status_text;
                    // status_text becomes firstText, which filterLayout also names.
                    TextView statusText = (TextView) ViewFinder.findRequiredView(rootView, R.id.status_text);
                    if (statusText != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView) ViewFinder.findRequiredView(rootView, R.id.title_text);
                        if (titleText != null) {
                            // The root cast requires the layout's top element to be a
                            // RelativeLayout; anything else throws ClassCastException.
                            return new SearchListBinding((RelativeLayout)rootView, editText, list, refreshLayout, statusText, titleText);
                        }
                    }
                }
            }
        }

        // Runs only after a null lookup. id names that view, and the NullPointerException stops
        // inflate before it can return a partly built binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
