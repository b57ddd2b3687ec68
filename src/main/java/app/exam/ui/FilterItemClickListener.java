/*
 * Sends a tap on a row of the provincial post filter list to the matching picker. Before branching
 * it stores the row position in pickerType and the row's R.id.second TextView in selectedText,
 * both on the owner. Row 0 opens the date picker and row 1 the province picker. Rows whose options
 * come from the server show a dialog only when the owner's cached list is non-empty; otherwise
 * they ask the presenter to load options. Rows 6 and 10 always use their fixed lists.
 */
package app.exam.ui;

import android.view.View;
import android.widget.TextView;

import com.college.examination.phone.R;

import app.adapter2.BaseQuickAdapter;
import app.exam.presenter.PostRecordPresenter;

public class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    private final ProvincialPostFilterFragment owner;

    public FilterItemClickListener(ProvincialPostFilterFragment owner
    ){
        this.owner = owner;
    }

    @Override
    public void onItemClick(final app.adapter2.BaseQuickAdapter adapter, View view, final int position) {
        // Set before any branch, so even rows that do nothing overwrite pickerType.
        owner.pickerType = position;
        // The TextView is looked up inside the tapped row, not the whole screen.
        owner.selectedText = (TextView) view.findViewById(R.id.second);
        switch (position) {
            case 0:
                owner.datePicker.show();
                break;
            case 1:
                // provinceOnly is set, and only the province list is passed, with null for the
                // other two levels.
                owner.provinceOnly = true;
                owner.optionPicker.setPicker(owner.provinceItems, null, null);
                owner.optionPicker.show();
                break;
            case 3:
                // The list is empty until options have loaded. A first tap only calls loadOptions,
                // and no dialog opens on that tap.
                if (owner.postTypeItems.size() > 0) {
                    owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_post_type),
                            owner.postTypeItems);
                } else {
                    ((PostRecordPresenter) owner.mPresenter)
                            .loadOptions(owner.getContext().getResources().getString(R.string.load_post_type));
                }
                break;
            case 4:
                if (owner.majorItems.size() > 0) {
                    owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_major),
                            owner.majorItems);
                } else {
                    ((PostRecordPresenter) owner.mPresenter)
                            .loadOptions(owner.getContext().getResources().getString(R.string.load_major));
                }
                break;
            case 5:
                if (owner.identityItems.size() > 0) {
                    owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_identity),
                            owner.identityItems);
                } else {
                    ((PostRecordPresenter) owner.mPresenter).loadOptions(
                            owner.getContext().getResources().getString(R.string.load_identity));
                }
                break;
            case 6:
                // Opened with no emptiness check, unlike the server-loaded rows.
                owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_sex),
                        owner.sexItems);
                break;
            case 7:
                if (owner.freshItems.size() > 0) {
                    owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_fresh),
                            owner.freshItems);
                } else {
                    ((PostRecordPresenter) owner.mPresenter)
                            .loadOptions(owner.getContext().getResources().getString(R.string.load_fresh));
                }
                break;
            case 8:
                if (owner.educationItems.size() > 0) {
                    owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_education),
                            owner.educationItems);
                } else {
                    ((PostRecordPresenter) owner.mPresenter).loadOptions(
                            owner.getContext().getResources().getString(R.string.load_education));
                }
                break;
            case 10:
                // The fitness list is also shown without checking its size.
                owner.showPickerDialog(owner.getContext().getResources().getString(R.string.filter_fitness),
                        owner.fitnessItems);
                break;
            // Positions 2, 9 and anything above 10 have no action, though pickerType and
            // selectedText were already updated.
            default:
                break;
        }
    }
}
