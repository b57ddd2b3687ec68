// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: up to three
// linked option wheels (the second lists the entries under the first one's pick, the third those
// under the second's); returnData hands the picked indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = addWheel();
            fill(columns[i], null);
        }
        columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The later wheels restart on their first entry here, while the library by default
                // keeps their index, cut down to the last entry of the new list.
                fillFrom(1);
            }
        });
        columns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillFrom(2);
            }
        });
    }

    /** Sets the wheels' entries; a null list leaves its wheel out. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fillFrom(0);
    }

    /** Refills the wheel at column and those after it from the picks before it. */
    private void fillFrom(int column) {
        if (column <= 0) {
            fill(columns[0], options1Items);
        }
        int first = columns[0].getValue();
        if (column <= 1) {
            fill(columns[1], options2Items != null && first < options2Items.size() ? options2Items.get(first) : null);
        }
        int second = columns[1].getValue();
        List<List<T>> thirdGroups = options3Items != null && first < options3Items.size() ? options3Items.get(first) : null;
        fill(columns[2], thirdGroups != null && second < thirdGroups.size() ? thirdGroups.get(second) : null);
    }

    private void fill(NumberPicker wheel, List<T> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The library passes the view that was clicked, where this stub always passes the root
            // view.
            options.optionsSelectListener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(),
                    columns[2].getValue(), rootView);
        }
    }
}
