/*
 * Handles the outcome of a phone-permission request made for ServiceFragment. On grant it dials
 * the stored number at once through an ACTION_CALL intent started from the owner fragment; on
 * denial it shows a short toast.
 */
package app.exam.ui;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

public class CallPermissionCallback implements PermissionUtils.SimpleCallback{
    private final ServiceFragment owner;
    private final String phoneNumber;

    public CallPermissionCallback(ServiceFragment owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // A new-task flag lets the dialer activity start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number is sent as a tel: URI, which the call action requires.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        owner.startActivity(intent);
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("拨打电话需要电话权限");
    }
}
