package app.dialog;

import com.college.examination.phone.student.defined.StepView;

/**
 * Holds the ExamTypeDialog passed at construction and declares no methods of its own.
 */
public class StepViewCallback
        implements StepView.OnStepListener {
    public final ExamTypeDialog host;

    public StepViewCallback(ExamTypeDialog host) {
        this.host = host;
    }
}
