package app.dialog;

import com.college.examination.phone.wheelview.WheelView;

/**
 * Wheel selection listener holding a reference to the owning DictPickerDialog.
 */
public class DictWheelSelectListener implements WheelView.OnItemSelectedListener {
    public final DictPickerDialog owner;

    public DictWheelSelectListener(DictPickerDialog owner) {
        this.owner = owner;
    }

}
