/*
 * Handles taps on the buttons of a ProvincialPostFilterFragment's pickers, chosen by action.
 * Action 0 commits the option picker's choice and closes it, 1 closes the date picker without
 * committing, and any other value commits the date picker's choice and then closes it.
 */
package app.exam.ui;

import android.view.View;

public final class ProvincialPickerButtonListener implements View.OnClickListener {
    public final int action;
    public final ProvincialPostFilterFragment form;

    public ProvincialPickerButtonListener(ProvincialPostFilterFragment form, int action) {
        this.action = action;
        this.form = form;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                form.optionPicker.returnData();
                form.optionPicker.dismiss();
                break;
            case 1:
                form.datePicker.dismiss();
                break;
            default:
                form.datePicker.returnData();
                form.datePicker.dismiss();
        }
    }

}
