/*
 * Shows a three-button dialog built from the dialog_photo_choose layout. createBinding checks that
 * cancel, confirm and del exist, and initView sends their clicks to onClick. onClick tells the
 * optional OnConfirmListener which button was pressed and then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import binding.DialogConfirmBinding;
import com.college.examination.phone.student.R;
import util.ViewFinder;

public class ConfirmDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Optional; when it is null, every button still dismisses the dialog.
     */
    public OnConfirmListener listener;


    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_choose, null, false);
        // missingId follows the view being looked up, so the exception below names whichever one
        // is absent.
        int missingId = R.id.cancel;
        TextView cancel = (TextView) ViewFinder.findChildViewById(view, R.id.cancel);
        if (cancel != null) {
            missingId = R.id.confirm;
            TextView confirm = (TextView) ViewFinder.findChildViewById(view, R.id.confirm);
            if (confirm != null) {
                missingId = R.id.del;
                TextView del = (TextView) ViewFinder.findChildViewById(view, R.id.del);
                if (del != null) {
                    return binding = new DialogConfirmBinding((LinearLayout) view, cancel, confirm, del);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void initView() {
        ((DialogConfirmBinding) binding).confirm.setOnClickListener(this);
        ((DialogConfirmBinding) binding).cancel.setOnClickListener(this);
        ((DialogConfirmBinding) binding).del.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            // Dismiss runs after the callback, so the listener is called while the dialog is still
            // showing.
            dismiss();
        } else if (id == R.id.confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.del) {
            // del closes the dialog without calling either listener method.
            dismiss();
        }
    }

    /**
     * Sets the confirm and cancel listener.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
