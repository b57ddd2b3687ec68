/*
 * Inflates a layout holding an EditText, a SlidingTabLayout, two text views and a
 * NoScrollViewPager, and binds them under its RelativeLayout root. inflate checks each view in
 * turn and throws with the name of the first one that is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import util.ViewFinder;
import com.college.examination.phone.student.R;

public final class SearchTabBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText input;
    public final SlidingTabLayout tabs;
    public final TextView firstText;
    public final TextView secondText;
    public final NoScrollViewPager pager;

    /**
     * tabs is set from tabLayout, which carries the SlidingTabLayout.
     */
    public SearchTabBinding(RelativeLayout rootView, EditText input, SlidingTabLayout tabLayout, TextView filterText, TextView titleText, NoScrollViewPager pager) {
        this.rootView = rootView;
        this.input = input;
        this.tabs = tabLayout;
        // firstText takes filterText and secondText takes titleText, which is the order in which
        // inflate passes them.
        this.firstText = filterText;
        this.secondText = titleText;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }



    /**
     * Inflates fragment_search_tab detached from any parent, so the caller must attach the root
     * that getRoot returns.
     */
    public static SearchTabBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_search_tab, null, false);
        // id of the view looked up last, reported if it is missing
        int id = R.id.search_edit;
        EditText editText = (EditText) ViewFinder.findRequiredView(rootView, R.id.search_edit);
        if (editText != null) {
            // Each step overwrites id before its lookup. If tabs is missing, id is R.id.tabs and
            // the error names tabs, not search_edit.
            id = R.id.tabs;
            SlidingTabLayout tabLayout = (SlidingTabLayout) ViewFinder.findRequiredView(rootView, R.id.tabs);
            if (tabLayout != null) {
                id = R.id.filter_text;
                TextView filterText = (TextView) ViewFinder.findRequiredView(rootView, R.id.filter_text);
                if (filterText != null) {
                    id = R.id.title_text;
                    TextView titleText = (TextView) ViewFinder.findRequiredView(rootView, R.id.title_text);
                    if (titleText != null) {
                        id = R.id.viewPager;
                        // viewPager is checked last, so a layout that lacks only this view still
                        // fails, with viewPager in the message.
                        NoScrollViewPager viewPager = (NoScrollViewPager) ViewFinder.findRequiredView(rootView, R.id.viewPager);
                        if (viewPager != null) {
                            // Casting the root to RelativeLayout requires that to be the layout's
                            // top element, or ClassCastException is thrown.
                            return new SearchTabBinding((RelativeLayout)rootView, editText, tabLayout, filterText, titleText, viewPager);
                        }
                    }
                }
            }
        }

        // getResourceName turns id into the full resource name that the thrown message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
