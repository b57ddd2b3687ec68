package common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.college.examination.phone.R;

/**
 * One of the two bars included at the top of a list: the action bar (layout_action_bar: a title,
 * a label and an action icon) or the filter bar (layout_filter_bar: the status filter and the
 * order filter). The screens read the bar's views under several names, so each view is held
 * under all of them; the views are typed View and the screens cast them.
 */
public final class ContentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /** Action bar: its title. */
    public final View barTitle;
    /** Action bar: the label beside the icon. */
    public final View titleView;
    public final View labelView;
    /** Action bar: the icon. Filter bar: the status filter. */
    public final View actionView;
    public final View mainView;
    /** Filter bar: the status filter. */
    public final View contentText;
    public final View statusText;
    /** Filter bar: the order filter. */
    public final View orderView;
    public final View sideView;
    public final View orderText;

    private ContentBinding(RelativeLayout rootView, View barTitle, View label, View main, View order) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.titleView = label;
        this.labelView = label;
        this.actionView = main;
        this.mainView = main;
        this.contentText = main;
        this.statusText = main;
        this.orderView = order;
        this.sideView = order;
        this.orderText = order;
    }

    /** Binds an included layout_action_bar. */
    public static ContentBinding bindHeader(View view) {
        View title = required(view, R.id.bar_title);
        View label = required(view, R.id.bar_label);
        View icon = required(view, R.id.contentIv);
        return new ContentBinding((RelativeLayout) view, title, label, icon, null);
    }

    /** Binds an included layout_filter_bar. */
    public static ContentBinding bindFilter(View view) {
        View status = required(view, R.id.correctionEt);
        View order = required(view, R.id.orderEt);
        return new ContentBinding((RelativeLayout) view, null, null, status, order);
    }

    public static ContentBinding bindActionBar(View view) {
        return bindHeader(view);
    }

    public static ContentBinding bindFilterBar(View view) {
        return bindFilter(view);
    }

    private static View required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
