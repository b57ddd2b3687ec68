package listener;

import com.college.examination.phone.student.entity.AskDialogEntity;

/**
 * Told what the ask-a-question dialog's user submitted, once the dialog has checked the input.
 */
public interface OnAskSubmitListener {

    void onSubmit(AskDialogEntity entity);
}
