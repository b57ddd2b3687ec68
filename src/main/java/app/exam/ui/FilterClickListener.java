/*
 * Handles taps on the post filter rows of PostFilterFragment, choosing which picker opens for each
 * row position. Before acting, it records the tapped position in the fragment's dictType and the
 * row's value TextView in valueView. The picker callback and onDictLoaded read both of these later
 * to decide where a chosen or loaded value goes.
 */
package app.exam.ui;

import android.view.View;

import com.college.examination.phone.R;

import app.adapter2.BaseQuickAdapter;
import app.exam.presenter.PostRecordPresenter;

public class FilterClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PostFilterFragment fragment;

    public FilterClickListener(PostFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set before any picker opens or request starts, since a dictionary load answers
        // asynchronously and onDictLoaded switches on this value to choose the cache to fill.
        fragment.dictType = position;
        // The row's R.id.second view; showOptionPicker's callback writes the picked text into it.
        fragment.valueView = view.findViewById(R.id.second);
        // Positions 1, 3 and any above 8 do nothing here beyond updating dictType and valueView.
        switch (position) {
            case 0:
                // Row 0 opens the time picker built in initData.
                fragment.timePicker.show();
                break;
            case 2:
                // Rows 2 and 4 to 7 follow one pattern: show the cached options if an earlier load
                // filled them, otherwise ask the presenter to load them by a label string, after
                // which onDictLoaded caches the list and opens the picker.
                if (fragment.testTypeOptions.size() > 0) {
                    fragment.showOptionPicker(fragment.getContext().getResources().getString(R.string.test_type), fragment.testTypeOptions);
                } else {
                    ((PostRecordPresenter) fragment.mPresenter).loadOptions(fragment.getContext().getResources().getString(R.string.choose_test));
                }
                break;
            case 4:
                if (fragment.educationOptions.size() > 0) {
                    fragment.showOptionPicker(fragment.getContext().getResources().getString(R.string.education), fragment.educationOptions);
                } else {
                    ((PostRecordPresenter) fragment.mPresenter).loadOptions(fragment.getContext().getResources().getString(R.string.education_title));
                }
                break;
            case 5:
                if (fragment.politicalOptions.size() > 0) {
                    fragment.showOptionPicker(fragment.getContext().getResources().getString(R.string.political_outlook), fragment.politicalOptions);
                } else {
                    ((PostRecordPresenter) fragment.mPresenter).loadOptions(fragment.getContext().getResources().getString(R.string.political_title));
                }
                break;
            case 6:
                if (fragment.ageOptions.size() > 0) {
                    fragment.showOptionPicker(fragment.getContext().getResources().getString(R.string.min_age), fragment.ageOptions);
                } else {
                    ((PostRecordPresenter) fragment.mPresenter).loadOptions(fragment.getContext().getResources().getString(R.string.min_age));
                }
                break;
            case 7:
                if (fragment.experienceOptions.size() > 0) {
                    fragment.showOptionPicker(fragment.getContext().getResources().getString(R.string.work_year), fragment.experienceOptions);
                } else {
                    ((PostRecordPresenter) fragment.mPresenter).loadOptions(fragment.getContext().getResources().getString(R.string.work_year));
                }
                break;
            case 8:
                // Row 8 opens the province and city picker, whose data is set when the area list
                // loads.
                fragment.optionsPicker.show();
                break;
        }
    }
}
