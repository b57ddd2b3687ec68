/*
 * Routes one click to one action chosen by the mode given at construction, casting the stored
 * target to the type that mode expects. Modes 0, 2, 3 and 4 finish an activity, and mode 1 applies
 * and closes the personal-info picker. Mode 5 dismisses a dialog. Modes 6 to 8 and the default
 * each drop a fragment's popup below a view taken from that fragment's binding. A target that does
 * not match its mode fails with a ClassCastException only when the click happens.
 */
package app.ui2;

import app.correction.CorrectionListFragment;
import app.correction.QuestionFragment;
import app.dialog.TeacherListDialog;
import app.exam.ui.CourseListFragment;
import app.exam.ui.ExamListFragment;

import android.view.View;

import binding.ExamSearchBinding;
import binding.FilterPopupBinding;
import binding.SearchListBinding;

import com.college.examination.phone.student.activity.OrderActivity;
import com.college.examination.phone.student.activity.PersonalInfoActivity;
import com.college.examination.phone.student.activity.ResultActivity;
import com.college.examination.phone.student.activity.ScreeningDetailActivity;
import com.college.examination.phone.student.activity.WebActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch branch; any value other than 0 to 8 lands in the default branch.
     */
    public final int mode;
    /**
     * Held untyped, so the cast in each branch is the only check that the target fits the mode.
     */
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((OrderActivity) this.target).finish();
                return;
            case 1: {
                PersonalInfoActivity activity = (PersonalInfoActivity) this.target;
                // The picker's data is returned before it is dismissed, so the selection is read
                // while the picker is still showing.
                activity.picker.returnData();
                activity.picker.dismiss();
                return;
            }
            case 2:
                ((ResultActivity) this.target).finish();
                return;
            case 3:
                ((ScreeningDetailActivity) this.target).finish();
                return;
            case 4:
                ((WebActivity) this.target).finish();
                return;
            case 5:
                ((TeacherListDialog) this.target).dismiss();
                return;
            case 6: {
                CourseListFragment fragment = (CourseListFragment) this.target;
                // The offsets of 0, 0 place the popup's top-left corner directly under the anchor
                // view.
                fragment.provincePopup.showAsDropDown(((FilterPopupBinding) fragment.binding).provinceView, 0, 0);
                return;
            }
            case 7: {
                ExamListFragment fragment = (ExamListFragment) this.target;
                fragment.regionPopup.showAsDropDown(((ExamSearchBinding) fragment.binding).filterText, 0, 0);
                return;
            }
            case 8: {
                QuestionFragment fragment = (QuestionFragment) this.target;
                fragment.popupWindow.showAsDropDown(((SearchListBinding) fragment.binding).firstText, 0, 0);
                return;
            }
            // Also catches any mode outside 0 to 8, which then must have a CorrectionListFragment
            // as its target.
            default: {
                CorrectionListFragment fragment = (CorrectionListFragment) this.target;
                fragment.statusPopup.showAsDropDown(((SearchListBinding) fragment.binding).firstText, 0, 0);
                return;
            }
        }
    }
}
