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

    /** Records the row the wheel now shows, so confirm reports it. */
    @Override
    public void onItemSelected(int index) {
        owner.selectedIndex = index;
        owner.selectedValue = owner.items.get(index).getValue();
    }

}
