/*
 * Handles button taps inside PostFilterFragment's picker dialogs and picks the action from type.
 */
package app.exam.ui;

import android.view.View;

public final class ExamClickListener implements View.OnClickListener {
    public final int type;
    public final PostFilterFragment owner;

    public ExamClickListener(PostFilterFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 commits the options picker's selection and closes it. Type 1 closes the time
        // picker without returning data. Any other value commits the time picker's selection, then
        // closes it. ExamDialogListener creates these with 0, 1 and 2.
        switch (this.type){
            case 0: {
                owner.optionsPicker.returnData();
                owner.optionsPicker.dismiss();
                break;
            }
            case 1: {
                owner.timePicker.dismiss();
                break;
            }
            default: {
                owner.timePicker.returnData();
                owner.timePicker.dismiss();
            }
        }
    }
}
