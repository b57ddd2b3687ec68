/*
 * A dialog where a student types an essay answer. Close dismisses it. OK trims the text and shows
 * a toast if it is empty. Otherwise, when a listener is set, the answer is written into the essay
 * widget the listener carries. OK then reveals the widget's analysis and answer views and
 * dismisses the widget's answerDialog. It posts MessageEvents in order: the content layout with
 * code 38, the text with 36, and, unless the widget's mode is 4 or 5, null with 37.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.student.event.MessageEvent;
import com.college.examination.phone.student.question.defined.QuestionHomeworkEssayWidget;

import binding.EssayHomeworkBinding;
import org.greenrobot.eventbus.EventBus;
import util.ViewFinder;

public class EssayHomeworkDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Must be an EssayInputListener when set, because OK casts it.
     */
    public Listener listener;

    public EssayHomeworkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.essay_homework_dialog, null, false);
        // missingId holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.et_essay_content;
        AppCompatEditText contentEdit = (AppCompatEditText) ViewFinder.find(root, R.id.et_essay_content);
        if (contentEdit != null) {
            missingId = R.id.iv_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(root, R.id.iv_close);
            if (closeButton != null) {
                missingId = R.id.tv_ok;
                AppCompatTextView okButton = (AppCompatTextView) ViewFinder.find(root, R.id.tv_ok);
                if (okButton != null) {
                    missingId = R.id.tv_title;
                    AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(root, R.id.tv_title);
                    if (titleText != null) {
                        return binding = (new EssayHomeworkBinding((RelativeLayout) root, contentEdit, closeButton, okButton, titleText));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initView() {
        ((EssayHomeworkBinding) binding).titleText.setText(R.string.essay_homework);
        ((EssayHomeworkBinding) binding).okButton.setOnClickListener(this);
        ((EssayHomeworkBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Surrounding spaces are dropped, so "  abc " is shown and posted as "abc".
            String content = ((EssayHomeworkBinding) binding).contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.content_not_null);
                return;
            }
            if (listener != null) {
                // 作答内容交给作文题控件显示，并通过事件通知
                QuestionHomeworkEssayWidget widget = ((EssayInputListener) listener).widget;
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.content_not_null);
                } else {
                    widget.analysisLayout.setVisibility(View.VISIBLE);
                    widget.answerText.setVisibility(View.VISIBLE);
                    widget.answerText.setText(content);
                    // OK does not dismiss this dialog directly. It dismisses the widget's
                    // answerDialog.
                    widget.answerDialog.dismiss();
                    EventBus eventBus = EventBus.getDefault();
                    ConstraintLayout rootLayout = widget.contentLayout;
                    // The layout event with code 38 is posted first, then the text with 36.
                    eventBus.post(new MessageEvent<>(rootLayout, 38));
                    EventBus.getDefault().post(new MessageEvent<>(content, 36));
                    int type = widget.mode;
                    // For modes 4 and 5 only codes 38 and 36 are posted. For any other mode a
                    // third event with code 37 and no payload follows.
                    if (type != 4 && type != 5) {
                        EventBus.getDefault().post(new MessageEvent<>(null, 37));
                    }
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods. Its one implementation below exists to carry the widget.
     */
    public interface Listener {

    }

    /**
     * The listener the essay widget hands in, carrying the widget that OK writes the answer into.
     */
    public static class EssayInputListener implements Listener {
        /**
         * Receives the answer text, visibility changes and dismissal when OK is pressed.
         */
        public final QuestionHomeworkEssayWidget widget;

        public EssayInputListener(QuestionHomeworkEssayWidget widget) {
            this.widget = widget;
        }
    }

}
