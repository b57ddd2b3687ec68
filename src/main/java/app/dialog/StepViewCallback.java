package app.dialog;

import android.view.View;

import com.college.examination.phone.student.defined.StepView;

/**
 * Hands a tap on a step of the ExamTypeDialog passed at construction on to that dialog.
 */
public class StepViewCallback
        implements StepView.OnStepListener {
    public final ExamTypeDialog host;

    public StepViewCallback(ExamTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position, CharSequence text) {
        host.onItemClick(view, position, text);
    }
}
