/*
 * A dialog with two choices and a cancel icon. Tapping either choice calls the matching listener
 * method and then dismisses the dialog. Cancel only dismisses. createBinding inflates
 * option_dialog and fails with the resource name of the first missing view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.R;

import binding.OptionDialogBinding;
import util.ViewFinder;

public class OptionDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Optional. Without it the choices still dismiss the dialog.
     */
    public Listener listener;

    public OptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.option_dialog, null, false);
        // missingId holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.iv_cancel;
        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(root, R.id.iv_cancel);
        if (closeButton != null) {
            missingId = R.id.ll_topic_one;
            LinearLayout topicOneLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_topic_one);
            if (topicOneLayout != null) {
                missingId = R.id.ll_topic_two;
                LinearLayout topicTwoLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_topic_two);
                if (topicTwoLayout != null) {
                    missingId = R.id.tv_title;
                    TextView titleText = (TextView) ViewFinder.find(root, R.id.tv_title);
                    if (titleText != null) {
                        return binding = (new OptionDialogBinding((RelativeLayout) root, closeButton, topicOneLayout, topicTwoLayout, titleText));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initView() {
        ((OptionDialogBinding) binding).topicOneLayout.setOnClickListener(this);
        ((OptionDialogBinding) binding).topicTwoLayout.setOnClickListener(this);
        ((OptionDialogBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each click is told apart by the view ID. IDs not listed fall through with no effect.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.ll_topic_one:
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onFirstOption();
                }
                // Dismisses whether or not a listener was set.
                dismiss();
                break;
            case R.id.ll_topic_two:
                if (listener != null) {
                    listener.onSecondOption();
                }
                dismiss();
                break;
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        /**
         * Called when the first topic row is tapped.
         */
        void onFirstOption();

        /**
         * Called when the second topic row is tapped.
         */
        void onSecondOption();
    }
}
