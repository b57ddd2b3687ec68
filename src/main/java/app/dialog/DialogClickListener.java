package app.dialog;

import android.view.View;

/**
 * Handler for the date picker buttons. Action 0 only closes the picker. Any other action, such as
 * 1 from confirm, applies the date first.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final JobFilterDialog dialog;

    public DialogClickListener(JobFilterDialog jobFilterDialog, int action) {
        this.action = action;
        this.dialog = jobFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.pickerView.dismiss();
                return;
            default:
                // apply the picked date before closing the picker
                this.dialog.pickerView.returnData();
                this.dialog.pickerView.dismiss();
                return;
        }
    }
}
