/*
 * Keeps a reference to the job filter dialog as a ScreenAdapter add-click listener; it overrides
 * nothing itself.
 */
package app.dialog;

import examination.list.ScreenAdapter;

public class FilterCallback implements ScreenAdapter.OnAddClickListener {
    public final JobFilterDialog dialog;

    public FilterCallback(JobFilterDialog jobFilterDialog) {
        this.dialog = jobFilterDialog;
    }
}
