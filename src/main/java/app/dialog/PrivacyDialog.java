/*
 * Shows the privacy consent dialog. initView builds the body from a string resource followed by
 * two coloured, clickable agreement titles, each opening the /activity/web route with its own type
 * and title. Agree records acceptance and runs app start-up only when an OnAgreeListener has been
 * set, then dismisses. Exit stores false for the first-login flag, dismisses and exits the app.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.AppUtils;
import binding.DialogPrivacyBinding;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.ActivityManager;
import com.college.examination.phone.student.R;
import startup.AppInitializer;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 隐私弹窗
 */
public class PrivacyDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Only whether it is set matters: the interface has no methods, and agree checks it for null.
     */
    public OnAgreeListener listener;

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnAgreeListener {

    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null, false);
        // missingId follows the current lookup so the exception below names the missing view.
        int missingId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            missingId = R.id.agree;
            TextView agree = (TextView) ViewBindings.findChildViewById(view, R.id.agree);
            if (agree != null) {
                missingId = R.id.tv_privacy_content;
                TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.tv_privacy_content);
                if (content != null) {
                    missingId = R.id.exit;
                    TextView exit = (TextView) ViewBindings.findChildViewById(view, R.id.exit);
                    if (exit != null) {
                        return binding = new DialogPrivacyBinding((RelativeLayout) view, title, agree, content, exit);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((DialogPrivacyBinding) binding).agree.setOnClickListener(this);
        ((DialogPrivacyBinding) binding).exit.setOnClickListener(this);
        // Each link text gets its own builder, so the colour and click spans cover exactly its
        // characters; they are appended after the resource text, privacy first.
        SpannableStringBuilder privacySpan = new SpannableStringBuilder("《隐私协议》");
        SpannableStringBuilder agreementSpan = new SpannableStringBuilder("《用户协议》");
        ((DialogPrivacyBinding) binding).content.setMovementMethod(LinkMovementMethod.getInstance());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span, so the second
        // link does not take on the first one's style.
        privacySpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.college.examination.phone.student.R.color.btn_theme_bg)), 0,
                privacySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(new PrivacyLinkSpan(), 0, privacySpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.college.examination.phone.student.R.color.btn_theme_bg)), 0,
                agreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new UserAgreementLinkSpan(), 0, agreementSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((DialogPrivacyBinding) binding).content.setText(R.string.hint_agreement);
        ((DialogPrivacyBinding) binding).content.append(privacySpan);
        ((DialogPrivacyBinding) binding).content.append(agreementSpan);
        ((DialogPrivacyBinding) binding).content.setHighlightColor(ContextCompat.getColor(((DialogPrivacyBinding) binding).content.getContext(),android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agree) {
            if (listener != null) {
                AppUtils.getInstance();
                // Stored before AppInitializer.init runs, which receives the application context
                // rather than the dialog's context.
                AppUtils.putValue("agreement_accepted", Boolean.TRUE);
                AppInitializer.init(context.getApplicationContext());
            }
            // Dismisses whether or not a listener was set; without one, nothing is stored and
            // start-up does not run.
            dismiss();
        } else if (id == R.id.exit) {
            AppUtils.getInstance();
            // Stores false under no_first_login, then closes the dialog and exits the app through
            // ActivityManager.
            AppUtils.putValue("no_first_login", Boolean.FALSE);
            dismiss();
            ActivityManager.getInstance().exitApp();
        }
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    /**
     * 隐私协议
     */
    public class PrivacyLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            // Type 1 and the privacyPolicy title are the extras sent to the /activity/web route.
            bundle.putInt("type", 1);
            bundle.putString("title", context.getResources().getString(R.string.privacyPolicy));
            ARouterManager.startActivity("/activity/web", bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The override does not call super, so the default link underline and colour are
            // dropped; the colour comes from the ForegroundColorSpan instead.
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

    }

    /**
     * 用户协议
     */
    public class UserAgreementLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            // Type 7 and the rulesService title are this link's extras; the privacy link sends
            // type 1 instead.
            bundle.putInt("type", 7);
            bundle.putString("title", context.getResources().getString(R.string.rulesService));
            ARouterManager.startActivity("/activity/web", bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

    }
}
