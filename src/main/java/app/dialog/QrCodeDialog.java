/*
 * Shows a QR code image and the customer-service number, both read from AppUtils under "qr_code"
 * and "service_phone". The only action is the close icon, which dismisses the dialog.
 * createBinding inflates qr_code_dialog and fails with the name of the first missing view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.R;

import binding.QrCodeBinding;
import app.image.ImageLoader;
import util.ViewFinder;
import app.utils.AppUtils;

public class QrCodeDialog extends BaseBindingDialog
        implements View.OnClickListener {

    public QrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.qr_code_dialog, null, false);
        // missingId holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.iv_close;
        ImageView closeButton = (ImageView) ViewFinder.find(root, R.id.iv_close);
        if (closeButton != null) {
            missingId = R.id.iv_qr_code;
            ImageView qrCodeImage = (ImageView) ViewFinder.find(root, R.id.iv_qr_code);
            if (qrCodeImage != null) {
                missingId = R.id.tv_service_phone;
                TextView servicePhoneText = (TextView) ViewFinder.find(root, R.id.tv_service_phone);
                if (servicePhoneText != null) {
                    return binding = (new QrCodeBinding((RelativeLayout) root, closeButton, qrCodeImage, servicePhoneText));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initView() {
        AppUtils.getInstance();
        // The image source is the value stored under "qr_code", loaded through ImageLoader's
        // cached path into the QR image view.
        ImageLoader.loadCached(context, AppUtils.getString("qr_code"), ((QrCodeBinding) binding).qrCodeImage);
        TextView servicePhoneText = ((QrCodeBinding) binding).servicePhoneText;
        // The current_service_order string is a format string, and the stored number fills its
        // slot.
        String format = context.getResources().getString(R.string.current_service_order);
        AppUtils.getInstance();
        // Both values are read each time initView runs, not kept in fields.
        servicePhoneText.setText(String.format(format, AppUtils.getString("service_phone")));
        ((QrCodeBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon has this listener, so any other click is ignored.
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

}
