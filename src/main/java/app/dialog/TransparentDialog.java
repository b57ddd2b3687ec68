/*
 * A plain dialog with a transparent window and the dialog_transparent layout. Its message TextView
 * is exposed for callers to set. Touches outside do not cancel it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.college.examination.phone.R;

public class TransparentDialog extends Dialog {

    public TextView messageView;

    public TransparentDialog(Context context) {
        super(context);
        try {//去掉Dialog顶部的Title Divider
            // Looks up the platform's title divider by name. If the lookup or recolouring throws,
            // the stack trace is printed and setup continues.
            int id = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = this.findViewById(id);
            if (divider != null)
                divider.setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_transparent);

        // Public so callers can set the message text after construction.
        messageView = (TextView) findViewById(R.id.message);
        setCanceledOnTouchOutside(false);
    }

}
