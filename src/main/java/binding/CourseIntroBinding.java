/*
 * Keeps the exam-type dialog's views as final fields, stored once by the constructor and reached
 * by name. StepView and DrawableCenterTextView are project view types kept with their own types so
 * callers need no cast.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.DrawableCenterTextView;
import com.college.examination.phone.student.defined.StepView;

/**
 * The exam-type dialog: close, the question-count steps, the two exam types and confirm.
 */
public final class CourseIntroBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final StepView stepView;
    public final DrawableCenterTextView tvTypeSecond;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final DrawableCenterTextView tvTypeFirst;
    public final TextView tvConfirm;

    /**
     * tvTypeSecond comes before tvTypeFirst in the parameter list, with tvTitle and tvSubtitle
     * between them, so the two DrawableCenterTextView arguments are easy to pass in the wrong
     * order.
     */
    public CourseIntroBinding(RelativeLayout rootView, ImageView ivClose, StepView stepView, DrawableCenterTextView tvTypeSecond, TextView tvTitle, TextView tvSubtitle, DrawableCenterTextView tvTypeFirst, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.stepView = stepView;
        this.tvTypeSecond = tvTypeSecond;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTypeFirst = tvTypeFirst;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
