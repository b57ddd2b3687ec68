package app.util;

import app.adapter2.ItemViewHolder;

/**
 * Row helpers for the list adapters.
 */
public class VisibilityUtils {

    /** Sets the visibility of two views of a row at once, e.g. a status label and its opposite. */
    public static void setVisibilities(ItemViewHolder helper, int firstId, int firstVisibility,
                                       int secondId, int secondVisibility) {
        helper.findChildView(firstId).setVisibility(firstVisibility);
        helper.findChildView(secondId).setVisibility(secondVisibility);
    }
}
