/*
 * Acts as the callback set for a ProvincialPostFilterFragment's pickers and writes each chosen
 * value into the form. An option selection becomes either a province name or a province, city and
 * area string in selectedText. A date selection becomes a year in both selectedText and form.year.
 * customLayout connects each picker's own buttons to ProvincialPickerButtonListener, and action
 * decides which set it expects: 1 means a lone confirm button for the option picker, and any other
 * value means a close and confirm pair for the date picker.
 */
package app.exam.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.college.examination.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RegionPickerListener implements CustomListener, OnOptionsSelectListener, OnTimeSelectListener {
    /**
     * Read only by customLayout; the selection callbacks do not look at it.
     */
    public final int action;
    public final ProvincialPostFilterFragment form;

    public RegionPickerListener(ProvincialPostFilterFragment form, int action) {
        this.action = action;
        this.form = form;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // With provinceOnly set, only the first column is read and the province code is kept. Otherwise
        // options1 to options3 index the province, city and area lists, which must line up index
        // by index.
        if (form.provinceOnly) {
            String province = form.provinceItems.get(options1).getName();
            // provinceCode is updated only in this branch, so a full province, city and area pick
            // leaves any earlier code in place.
            form.provinceCode = form.provinceItems.get(options1).getCode();
            form.selectedText.setText(province);
        } else {
            String province = form.cityItems.get(options1).getName();
            String city = form.cityNames.get(options1).get(options2);
            String area = form.areaNames.get(options1).get(options2).get(options3);
            // The three names are joined with no separator, for example province "A", city "B" and
            // area "C" show as "ABC".
            form.selectedText.setText(province + city + area);
        }
    }

    @Override
    public void customLayout(View view) {
        switch (action){
            case 1:
                // Confirm on the option picker commits its choice, which brings the picker back
                // into onOptionsSelect, and then closes it.
                view.findViewById(R.id.tv_time_confirm).setOnClickListener(new ProvincialPickerButtonListener(form, 0));
                break;
            default:
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_time_close);
                TextView textView = (TextView) view.findViewById(R.id.tv_time_confirm);
                // Close dismisses the date picker without returning a date, while confirm returns
                // the date into onTimeSelect before dismissing.
                imageView.setOnClickListener(new ProvincialPickerButtonListener(form, 1));
                textView.setOnClickListener(new ProvincialPickerButtonListener(form, 2));
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Only the four-digit year is kept, both on screen and in form.year.
        String year = new SimpleDateFormat("yyyy").format(date);
        form.selectedText.setText(year);
        form.year = year;
    }
}
