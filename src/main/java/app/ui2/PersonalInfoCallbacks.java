/*
 * Joins the area picker on the personal info screen to the screen's fields. A chosen option pair
 * is turned into a province and city name shown in the area field. The picker's custom layout gets
 * a confirm button that returns the picker's data and then dismisses it, through ClickHandler mode
 * 1.
 */
package app.ui2;

import android.view.View;

import binding.PersonalInfoBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.student.activity.PersonalInfoActivity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;

public final class PersonalInfoCallbacks implements OnOptionsSelectListener, CustomListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoCallbacks(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        String provinceName = activity.provinces.get(options1).getName();
        // options1 indexes both the province list and the outer city list, so the two lists must
        // stay aligned. For example, options1 = 2 and options2 = 0 shows province 2's name
        // followed by the name of the first city under it, with no separator. options3 is ignored.
        String cityName = activity.cities.get(options1).get(options2).getName();
        ((PersonalInfoBinding) activity.binding).areaText.setText(provinceName + cityName);
    }

    @Override
    public void customLayout(View v) {
        // Mode 1 of ClickHandler casts the activity to PersonalInfoActivity and uses its picker
        // field.
        v.findViewById(R.id.tv_time_confirm).setOnClickListener(new ClickHandler(activity, 1));
    }
}
