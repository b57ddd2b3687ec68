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

/**
 * Shows the stored QR code image and the service phone number; closing is its only action.
 */
public class QrCodeDialog extends BaseBindingDialog
        implements View.OnClickListener {

    public QrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.qr_code_dialog, null, false);
        // i holds the ID being looked up, so the exception names the first missing view.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.iv_close);
        if (imageView != null) {
            i = R.id.iv_qr_code;
            ImageView imageView2 = (ImageView) ViewFinder.find(inflate, R.id.iv_qr_code);
            if (imageView2 != null) {
                i = R.id.tv_service_phone;
                TextView textView = (TextView) ViewFinder.find(inflate, R.id.tv_service_phone);
                if (textView != null) {
                    return binding = (new QrCodeBinding((RelativeLayout) inflate, imageView, imageView2, textView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initView() {
        // The image comes from the "qr_code" key and is loaded through the cached path.
        // getInstance's return value is not used.
        AppUtils.getInstance();
        ImageLoader.loadCached(context, AppUtils.getString("qr_code"), ((QrCodeBinding) binding).qrCodeImage);
        TextView servicePhoneText = ((QrCodeBinding) binding).servicePhoneText;
        // current_service_order must contain at most one format placeholder, or String.format
        // throws for the missing argument.
        String format = context.getResources().getString(R.string.current_service_order);
        AppUtils.getInstance();
        servicePhoneText.setText(String.format(format, AppUtils.getString("service_phone")));
        ((QrCodeBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

}
