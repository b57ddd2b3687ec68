/*
 * Shows the customer-service number stored under "service_phone" and lets the user close the
 * dialog or call that number. onCreate builds the views, reads the number once, and keeps the
 * navigation bar hidden through SystemUiVisibilityListener. The call button starts the call
 * through the fragment held by the listener when CALL_PHONE is already granted. Otherwise it asks
 * for the permission and gives the fragment and number to CallPermissionCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.college.examination.phone.R;

import app.exam.ui.CallPermissionCallback;
import app.exam.ui.ServiceFragment;

import app.utils.AppUtils;

public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    /**
     * Set through setListener. The call button does nothing while this is null.
     */
    public Listener listener;
    public AppCompatImageView closeIcon;
    public AppCompatTextView phoneText;
    /**
     * Filled in onCreate. The call button dials this value, not anything read later.
     */
    public String phone;

    public CallPhoneDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_call) {
            // Without a listener nothing happens. The listener must be ServiceFragment's
            // PhoneListener, which carries the fragment.
            if (listener != null) {
                String phone = this.phone;
                ServiceFragment fragment = ((ServiceFragment.PhoneListener) listener).fragment;
                // 已有拨号权限时直接拨打，否则先申请权限
                if (PermissionUtils.isGranted("android.permission.CALL_PHONE")) {
                    // ACTION_CALL places the call directly, without opening a dialer screen, which
                    // is why the CALL_PHONE grant is checked first.
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // For a stored number 12345 the data URI becomes "tel:12345".
                    intent.setData(Uri.parse("tel:" + phone));
                    fragment.startActivity(intent);
                } else {
                    String[] permissions = {"android.permission.CALL_PHONE"};
                    PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
                    // The callback gets the fragment and number, so whatever runs after the user
                    // answers the request has both at hand.
                    permissionUtils.callback(new CallPermissionCallback(fragment, phone));
                    permissionUtils.request();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.phone_dialog);
        setCanceledOnTouchOutside(false);
        // A fully transparent background, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 隐藏虚拟按键
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The listener re-applies the hiding flags each time the system bars change visibility.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, window));
        // closeIcon holds the iv_close view, so tapping it dismisses the dialog.
        closeIcon = findViewById(R.id.iv_close);
        phoneText = findViewById(R.id.tv_phone);
        closeIcon.setOnClickListener(this);

        // The call button goes through the same onClick, which tells it apart from the close icon
        // by view ID.
        findViewById(R.id.tv_call).setOnClickListener(this);

        AppUtils.getInstance();
        phone = AppUtils.getString("service_phone");
        // The current_service string is a format with one slot, and the number is placed there.
        phoneText.setText(String.format(getContext().getResources().getString(R.string.current_service), phone));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods. onClick only checks it for null and then casts it to the fragment's
     * PhoneListener.
     */
    public interface Listener {

    }

}
