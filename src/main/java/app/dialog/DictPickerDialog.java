/*
 * A wheel picker dialog over a list of dictionary entries. setItems loads the wheel at row 0 and
 * attaches DictWheelSelectListener, which writes the chosen row's index and value back into this
 * dialog. Confirm passes that pair to the callback, and back dismisses. setItems uses the binding,
 * so it must run after createBinding.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.DictEntity;
import com.college.examination.phone.wheelview.WheelView;

import java.util.List;

import binding.PickerDialogBinding;
import callback.OnPickedListener;
import util.ViewFinder;

public class DictPickerDialog extends BaseBindingDialog
        implements View.OnClickListener {
    public List<DictEntity.ListDTO> items;
    /**
     * Starts at 0, matching the row setItems shows first.
     */
    public int selectedIndex;
    /**
     * Stays null until the wheel reports a selection.
     */
    public String selectedValue;
    /**
     * May be null, and then confirm does nothing.
     */
    public OnPickedListener callback;

    public DictPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.personal_info_dialog, null, false);
        // missingId holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.iv_back;
        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(root, R.id.iv_back);
        if (closeButton != null) {
            missingId = R.id.tv_confirm;
            AppCompatTextView okButton = (AppCompatTextView) ViewFinder.find(root, R.id.tv_confirm);
            if (okButton != null) {
                missingId = R.id.tv_title;
                AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(root, R.id.tv_title);
                if (titleText != null) {
                    missingId = R.id.wheel_picker_view;
                    WheelView wheelView = (WheelView) ViewFinder.find(root, R.id.wheel_picker_view);
                    if (wheelView != null) {
                        return binding = (new PickerDialogBinding((ConstraintLayout) root, closeButton, okButton, titleText, wheelView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initView() {
        ((PickerDialogBinding) binding).closeButton.setOnClickListener(this);
        ((PickerDialogBinding) binding).okButton.setOnClickListener(this);
    }

    /**
     * The wheel starts at index 0, so an unmoved wheel means the first item.
     */
    public void setItems(List<DictEntity.ListDTO> items) {
        this.items = items;
        ((PickerDialogBinding) binding).wheelView.setItems(items, 0);
        ((PickerDialogBinding) binding).wheelView.setOnItemSelectedListener(new DictWheelSelectListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Nothing happens for a null or empty list or a missing callback. Confirm never
            // dismisses the dialog itself.
            if (items != null && items.size() > 0 && callback != null) {
                if (selectedValue == null) {
                    // If the user confirms without turning the wheel, this reports index 0 with
                    // the first item's value.
                    selectedValue = items.get(0).getValue();
                }
                callback.onPicked(selectedIndex, selectedValue);

            }
        }
    }


}
