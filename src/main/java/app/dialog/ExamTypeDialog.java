/*
 * Bottom dialog where the user picks one of two exam types and taps a numbered step. The two type
 * views act as a radio pair through selectType, which also records the type as 1 or 2. A tapped
 * step stores its number in questionCount. Confirm refuses until a type is chosen, then calls the
 * listener's method for that type.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.exam.presenter.EssayPresenter;
import app.exam.ui.EssayFragment;

import binding.CourseIntroBinding;

import com.college.examination.phone.R;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.student.defined.DrawableCenterTextView;
import com.college.examination.phone.student.defined.StepView;

/**
 * Bottom dialog for choosing one of two exam types. Confirm hands the chosen type on to
 * the essay fragment.
 */
public class ExamTypeDialog extends BaseBindingDialog implements View.OnClickListener {

    /**
     * This field has no initializer, and that matters. createBinding fills it during the base
     * constructor, and any initializer, even = null, would run afterwards and erase it.
     */
    public CourseIntroBinding typedBinding;
    /**
     * 5 until a step is tapped, then the tapped step's number.
     */
    public int questionCount = 5;
    public ExamTypeListener listener;

    /**
     * -1 means no type has been chosen yet; selectType sets 1 or 2. Like questionCount, this
     * initializer runs after initView, so initView must not set either field.
     */
    public int examType = -1;

    public ExamTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        // Each lookup is checked in turn, and missingId tracks the current one, so the exception
        // names the first view missing from dialog_exam_type.
        View root = getLayoutInflater().inflate(R.layout.dialog_exam_type, null, false);
        int missingId = R.id.iv_time_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_time_close);
        if (ivClose != null) {
            missingId = R.id.step_view;
            StepView stepView = (StepView) ViewBindings.findChildViewById(root, R.id.step_view);
            if (stepView != null) {
                missingId = R.id.tv_type_second;
                DrawableCenterTextView tvTypeSecond = (DrawableCenterTextView) ViewBindings.findChildViewById(root, R.id.tv_type_second);
                if (tvTypeSecond != null) {
                    missingId = R.id.tv_dialog_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_dialog_title);
                    if (tvTitle != null) {
                        missingId = R.id.tv_subtitle;
                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_subtitle);
                        if (tvSubtitle != null) {
                            missingId = R.id.tv_type_first;
                            DrawableCenterTextView tvTypeFirst = (DrawableCenterTextView) ViewBindings.findChildViewById(root, R.id.tv_type_first);
                            if (tvTypeFirst != null) {
                                missingId = R.id.tv_exam_confirm;
                                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(root, R.id.tv_exam_confirm);
                                if (tvConfirm != null) {
                                    // Stored in typedBinding as well as returned, so initView can
                                    // use the typed binding without casting.
                                    return typedBinding = new CourseIntroBinding((RelativeLayout) root, ivClose, stepView,
                                            tvTypeSecond, tvTitle, tvSubtitle, tvTypeFirst, tvConfirm);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        typedBinding.stepView.setDotCount(6);
        typedBinding.stepView.setClickable(true);
        typedBinding.stepView.setTextBelowLine(true);
        typedBinding.ivClose.setOnClickListener(this);
        typedBinding.tvTypeFirst.setOnClickListener(this);
        typedBinding.tvTypeSecond.setOnClickListener(this);
        typedBinding.tvConfirm.setOnClickListener(this);
        typedBinding.stepView.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Throws NumberFormatException if the tapped step's label is not a plain integer; a step
     * labelled 3 sets questionCount to 3.
     */
    void onItemClick(View v, int position, CharSequence text) {
        // The count is the number the tapped step shows.
        questionCount = Integer.parseInt(text.toString());
    }

    /**
     * Keeps exactly one type view selected: true selects the first view and records 1, false
     * selects the second and records 2.
     */
    public final void selectType(boolean isCustom) {
        if (isCustom) {
            typedBinding.tvTypeFirst.setSelected(true);
            typedBinding.tvTypeSecond.setSelected(false);
            examType = 1;
        } else {
            typedBinding.tvTypeFirst.setSelected(false);
            typedBinding.tvTypeSecond.setSelected(true);
            examType = 2;
        }
    }

    @Override
    public void onClick(View v) {
        // The two type buttons only change the selection; neither closes the dialog nor calls the
        // listener.
        switch (v.getId()) {
            // close
            case R.id.iv_time_close:
                dismiss();
                break;
            // For example, tapping the second type view gives examType 2, so a later confirm calls
            // onCustomTest.
            case R.id.tv_type_second:
                selectType(false);
                break;
            case R.id.tv_type_first:
                selectType(true);
                break;
            // confirm
            case R.id.tv_exam_confirm: {
                // Reads the type once. If it is unset, the toast asks the user to choose an exam
                // type and the dialog stays open.
                int type = this.examType;
                if (type == -1) {
                    ToastUtils.showShort("请选择考试类型");
                    return;
                }
                // The listener starts the test: type 1 a random one, type 2 a custom one.
                // With no listener, confirm does nothing. Confirm never dismisses the dialog.
                ExamTypeListener listener = this.listener;
                if (listener != null) {
                    if (type == 1) {
                        listener.onRandomTest();
                    } else {
                        listener.onCustomTest();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets the exam type listener, which confirm calls.
     */
    public void setExamTypeListener(ExamTypeListener listener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     * Exactly one of these methods is called for each confirm that passes the type check.
     */
    public interface ExamTypeListener {
        void onRandomTest();

        void onCustomTest();
    }
}
