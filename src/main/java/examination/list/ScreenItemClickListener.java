/*
 * Handles taps on the filter screen's region list. Tapping the last entry opens a province picker.
 * Tapping an entry's child view removes that region from both the list and the dialog's selected
 * codes.
 */
package examination.list;

import android.view.View;

import app.dialog.FilterCallback;
import app.dialog.JobFilterDialog;
import app.dialog.ProvinceDialog;
import com.college.examination.phone.student.R;

public final class ScreenItemClickListener implements app.adapter2.BaseQuickAdapter.OnItemClickListener, app.adapter2.BaseQuickAdapter.OnItemChildClickListener {
    public final ScreenAdapter screenAdapter;

    public ScreenItemClickListener(ScreenAdapter screenAdapter) {
        this.screenAdapter = screenAdapter;
    }

    // 点击最后一项时弹出选择框
    @Override
    public void onItemClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The last entry acts as the add button. With 4 entries, only position 3 opens the picker,
        // and other positions do nothing.
        if (position == screenAdapter.filterAdapter.getData().size() - 1) {
            ScreenAdapter.OnAddClickListener listener = screenAdapter.addClickListener;
            if (listener != null) {
                FilterCallback callback = (FilterCallback) listener;
                JobFilterDialog dialog = callback.dialog;
                // The province dialog is given the JobFilterDialog, and its context comes from
                // that dialog.
                new ProvinceDialog(dialog.context, R.style.dialog_style, dialog).show();
            }
        }
    }

    @Override
    public void onItemChildClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ScreenAdapter.OnAddClickListener listener = this.screenAdapter.addClickListener;
        if (listener != null) {
            FilterCallback callback = (FilterCallback) listener;
            // Both removals use the same position, which keeps the adapter's rows and
            // selectedRegionCodes index-aligned. They stay correct only if both lists were built
            // in the same order.
            callback.dialog.adapter.filterAdapter.remove(position);
            callback.dialog.selectedRegionCodes.remove(position);
        }
    }
}
