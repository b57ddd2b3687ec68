/*
 * Keeps the service QR code dialog's close button, code image and phone text as fields set by the
 * constructor without checks. The dialog code reaches them directly, and getRoot gives the outer
 * RelativeLayout that the dialog displays.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The service QR code dialog: close, the code image and the service phone.
 */
public final class QrCodeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView closeButton;
    public final ImageView qrCodeImage;
    public final TextView servicePhoneText;

    public QrCodeBinding(RelativeLayout rootView, ImageView closeButton, ImageView qrCodeImage, TextView servicePhoneText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.qrCodeImage = qrCodeImage;
        this.servicePhoneText = servicePhoneText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
