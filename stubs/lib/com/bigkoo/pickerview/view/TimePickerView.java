// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: year, month,
// day, hour, minute and second wheels (the ones PickerOptions.fieldsShown asks for), starting on
// PickerOptions.selectedDate; returnData hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    public static final int FIRST_YEAR = 1900;
    public static final int LAST_YEAR = 2100;

    /** Year, month (1-12), day, hour, minute, second. */
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.selectedDate != null ? options.selectedDate : Calendar.getInstance();
        int[] min = {FIRST_YEAR, 1, 1, 0, 0, 0};
        int[] max = {LAST_YEAR, 12, 31, 23, 59, 59};
        int[] value = {start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH),
                start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), start.get(Calendar.SECOND)};
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay,
                options.labelHour, options.labelMinute, options.labelSecond};
        for (int i = 0; i < columns.length; i++) {
            NumberPicker wheel = addWheel();
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(Math.max(min[i], Math.min(max[i], value[i])));
            final String label = labels[i];
            if (label != null) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int v) {
                        return v + label;
                    }
                });
            }
            boolean shown = options.fieldsShown == null || (i < options.fieldsShown.length && options.fieldsShown[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            columns[i] = wheel;
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        columns[0].setOnValueChangedListener(monthLength);
        columns[1].setOnValueChangedListener(monthLength);
        fitDays();
    }

    /** Limits the day wheel to the length of the picked month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        columns[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar getSelected() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(columns[0].getValue(), columns[1].getValue() - 1, columns[2].getValue(),
                columns[3].getValue(), columns[4].getValue(), columns[5].getValue());
        return picked;
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The library hands the listener the view that was clicked, where this stub always
            // passes the root view.
            options.timeSelectListener.onTimeSelect(getSelected().getTime(), rootView);
        }
    }
}
