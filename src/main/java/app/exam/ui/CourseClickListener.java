package app.exam.ui;

import android.view.View;

/**
 * action 0 confirms the option picker, 1 closes the date picker without a result, and any other
 * value confirms the date picker.
 */
public final class CourseClickListener implements View.OnClickListener {
    public final int action;
    public final ProvincialPostFilterFragment dialog;

    public CourseClickListener(ProvincialPostFilterFragment regionPickerDialog, int action) {
        this.action = action;
        this.dialog = regionPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Each confirm calls returnData before dismiss, so the picker's select callback runs with
        // the current choice before it closes.
        switch (action){
            case 0:
                ProvincialPostFilterFragment regionPickerDialog = dialog;
                regionPickerDialog.optionPicker.returnData();
                regionPickerDialog.optionPicker.dismiss();
                break;
            case 1:
                dialog.datePicker.dismiss();
                break;
            default:
                ProvincialPostFilterFragment regionPickerDialog2 = dialog;
                regionPickerDialog2.datePicker.returnData();
                regionPickerDialog2.datePicker.dismiss();
        }
    }

}
