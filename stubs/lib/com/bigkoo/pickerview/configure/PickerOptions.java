// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the settings
// the app fills in before it builds a TimePickerView or an OptionsPickerView. The wheels are the
// framework's NumberPicker, so the look settings (text size, visible rows, line spacing, column
// offsets, centred labels, divider colour) are kept but not drawn.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    /** The app's layout shown above the wheels, handed to customListener once inflated. */
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** The date the time wheels start on; now when null. */
    public Calendar selectedDate;
    /** Which time columns show: year, month, day, hour, minute, second. */
    public boolean[] fieldsShown = {true, true, true, false, false, false};
    public String labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond;
    /** The wheels wrap around from their last value to their first. */
    public boolean cyclic;

    public int textSize;
    public int itemsVisibleCount;
    public float lineSpacing;
    public int offsetYear, offsetMonth, offsetDay, offsetHour, offsetMinute, offsetSecond;
    public boolean centerLabel;
    public int dividerColor;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
