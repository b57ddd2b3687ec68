/*
 * Runs the login screen. The user first picks an identity tab, then either logs in as identity 1
 * with a phone number and SMS code, or as identity 2 with an account and password, after ticking
 * the agreement. Each click fills the presenter's shared params map and submits a request through
 * addDisposable, passing observers the presenter and its view. The LoginView methods below show a
 * sent code, an error or a successful login. identity, agreed and the countdown timer are fields
 * shared between the click handlers and these callbacks, so the login button does nothing until a
 * tab has set identity.
 */
package com.college.examination.phone.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.entity.LoginEntity;

import binding.ActivityLoginBinding;
import binding.RelativeHeaderBinding;

import contract.LoginView;

import app.dialog.PrivacyDialog;

import layout.ButtonBarBinding;

import app.exam.presenter.LoginObserver;
import app.exam.presenter.SendCodeObserver;
import app.exam.presenter.LoginPresenter;

import app.utils.AppUtils;
import utils.CodeCountDownTimer;
import app.utils.StatusBarHelper;

import java.util.regex.Pattern;

/**
 * @tag 登录
 */
@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements LoginView, View.OnClickListener {
    /**
     * Set by the router from the intent extra of the same name, and keeps its default when the
     * extra is absent.
     */
    @Autowired
    public String path;

    public int identity = -1;//身份;-1未选择，1学生，2老师
    /**
     * Set only by the agree checkbox and never cleared. Both login paths refuse to send a request
     * while it is false.
     */
    public boolean agreed = false;
    /**
     * Holds the last trimmed phone text read by the send-code click or the code-login click.
     */
    public String phone;
    /**
     * Null until a code is sent. Each startCountdown replaces it, and onDestroy cancels whichever
     * timer is current.
     */
    public CodeCountDownTimer codeCountDownTimer;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public ActivityLoginBinding getViewBinding() {
        // Inflates the layout without a parent, then checks every required view in a fixed order.
        // The first missing view ends the method with a NullPointerException naming its resource
        // id.
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Records which id to report if the labeled block is left by break. It moves forward as
        // each top-level view is found.
        int missingId = R.id.login_form;
        View headerRoot = ViewBindings.findChildViewById(root, R.id.login_form);
        missingView:
        {
            if (headerRoot != null) {
                int headerMissingId = R.id.et_code;
                AppCompatEditText codeEdit = (AppCompatEditText) ViewBindings.findChildViewById(headerRoot, R.id.et_code);
                if (codeEdit != null) {
                    headerMissingId = R.id.et_password;
                    AppCompatEditText passwordEdit = (AppCompatEditText) ViewBindings.findChildViewById(headerRoot, R.id.et_password);
                    if (passwordEdit != null) {
                        headerMissingId = R.id.et_phone;
                        AppCompatEditText phoneEdit = (AppCompatEditText) ViewBindings.findChildViewById(headerRoot, R.id.et_phone);
                        if (phoneEdit != null) {
                            headerMissingId = R.id.agree_check;
                            ImageView agreeCheck = (ImageView) ViewBindings.findChildViewById(headerRoot, R.id.agree_check);
                            if (agreeCheck != null) {
                                headerMissingId = R.id.tv_agreement;
                                TextView agreementText = (TextView) ViewBindings.findChildViewById(headerRoot, R.id.tv_agreement);
                                if (agreementText != null) {
                                    headerMissingId = R.id.send_code_text;
                                    TextView sendCodeText = (TextView) ViewBindings.findChildViewById(headerRoot, R.id.send_code_text);
                                    if (sendCodeText != null) {
                                        headerMissingId = R.id.login_text;
                                        TextView loginText = (TextView) ViewBindings.findChildViewById(headerRoot, R.id.login_text);
                                        if (loginText != null) {
                                            // The form binding is built only once all seven form
                                            // views exist.
                                            RelativeHeaderBinding headerBinding = new RelativeHeaderBinding(
                                                    (RelativeLayout) headerRoot, codeEdit, passwordEdit, phoneEdit,
                                                    agreeCheck, agreementText, sendCodeText, loginText);
                                            View contentRoot = ViewBindings.findChildViewById(root, R.id.login_identity);
                                            if (contentRoot != null) {
                                                int contentMissingId = R.id.tv_identity_title;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(contentRoot, R.id.tv_identity_title);
                                                if (titleText != null) {
                                                    contentMissingId = R.id.tab_two;
                                                    // tabOne holds the tab_two view and tabTwo holds the
                                                    // tab_three view. onClick switches on those ids.
                                                    TextView tabOne = (TextView) ViewBindings.findChildViewById(contentRoot, R.id.tab_two);
                                                    if (tabOne != null) {
                                                        contentMissingId = R.id.tab_three;
                                                        TextView tabTwo = (TextView) ViewBindings.findChildViewById(contentRoot, R.id.tab_three);
                                                        if (tabTwo != null) {
                                                            ButtonBarBinding content = new ButtonBarBinding(
                                                                    (RelativeLayout) contentRoot, titleText, tabOne,
                                                                    tabTwo, 3);
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_login_bg);
                                                            if (imageView != null) {
                                                                // Stores the binding in the inherited field as well
                                                                // as returning it, so initData and onClick can read
                                                                // binding.
                                                                return binding = new ActivityLoginBinding(
                                                                        (RelativeLayout) root, headerBinding, content,
                                                                        imageView);
                                                            }
                                                            missingId = R.id.iv_login_bg;
                                                            break missingView;
                                                        }
                                                    }
                                                }
                                                // A missing child of the identity panel is named
                                                // through the panel's own resources and thrown at
                                                // once, without reaching the outer throw.
                                                String resourceName = contentRoot.getResources()
                                                        .getResourceName(contentMissingId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                            missingId = R.id.login_identity;
                                            break missingView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = headerRoot.getResources().getResourceName(headerMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when the form root, the identity panel or the background image is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        AppUtils.getInstance();
        // The flag defaults to false, so the first launch shows the privacy dialog. The flag is
        // saved right after show, so the dialog appears only once even if the user leaves without
        // agreeing.
        if (!AppUtils.kvStore.decodeBool("no_first_login", false)) {
            PrivacyDialog dialog = new PrivacyDialog(LoginActivity.this, R.style.MyDialog);
            dialog.show();
            AppUtils.putValue("no_first_login", Boolean.TRUE);
            dialog.setOnAgreeListener(new PrivacyDialog.OnAgreeListener() {
            });
        }

        // Each phrase becomes one white, clickable span covering its full length.
        SpannableStringBuilder policy = new SpannableStringBuilder("《用户隐私协议》");
        SpannableStringBuilder agree = new SpannableStringBuilder("《用户协议》");

        ActivityLoginBinding loginBinding = binding;
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        loginBinding.headerBinding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());//设置点击有效
        policy.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置前景色
        policy.setSpan(new PrivacyPolicySpan(), 0, policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, agree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree.setSpan(new UserAgreementSpan(), 0, agree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The order matters: setText replaces the text, then the two phrases are appended with "和"
        // between them, and they keep their spans.
        loginBinding.headerBinding.agreementText.setText(R.string.agreement_text);    //设置文本
        loginBinding.headerBinding.agreementText.append(policy);
        loginBinding.headerBinding.agreementText.append("和");
        loginBinding.headerBinding.agreementText.append(agree);
        TextView agreementText = loginBinding.headerBinding.agreementText;
        // A transparent highlight stops a tap from painting a coloured background over the tapped
        // link.
        agreementText.setHighlightColor(ContextCompat.getColor(agreementText.getContext(), android.R.color.transparent));

        // The activity handles all five clicks in onClick.
        loginBinding.content.tabOne.setOnClickListener(this);
        loginBinding.content.tabTwo.setOnClickListener(this);
        loginBinding.headerBinding.sendCodeText.setOnClickListener(this);
        loginBinding.headerBinding.loginText.setOnClickListener(this);
        loginBinding.headerBinding.agreeCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ActivityLoginBinding loginBinding = binding;
        switch (v.getId()) {
            // Student path: the password field is hidden, the phone field becomes numeric, and the
            // code field and send button stay visible.
            case R.id.tab_two:
                identity = 1;
                loginBinding.headerBinding.passwordEdit.setVisibility(View.INVISIBLE);
                loginBinding.headerBinding.phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                switchLoginMode();
                break;
            // Teacher path: the code field and send button are hidden, and the same phone field
            // accepts any text as the account.
            case R.id.tab_three:
                identity = 2;
                loginBinding.headerBinding.codeEdit.setVisibility(View.INVISIBLE);
                loginBinding.headerBinding.sendCodeText.setVisibility(View.INVISIBLE);
                loginBinding.headerBinding.phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                switchLoginMode();
                break;
            case R.id.agree_check:
                // Only ever ticks. A second tap does not untick the checkbox.
                loginBinding.headerBinding.agreeCheck.setSelected(true);
                agreed = true;
                break;
            case R.id.login_text:
                // While identity is still -1, neither branch runs and the click does nothing.
                if (identity == 1) {
                    // This path checks only that the phone is non-empty. The number-format check
                    // runs only on the send-code click.
                    phone = loginBinding.headerBinding.phoneEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(R.string.phone_hint);
                        return;
                    }
                    if (TextUtils.isEmpty(loginBinding.headerBinding.codeEdit.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.code_hint);
                        return;
                    }
                    if (!agreed) {
                        ToastUtils.showShort(R.string.agreement_hint);
                        return;
                    }
                    LoginPresenter presenter = mPresenter;
                    String code = loginBinding.headerBinding.codeEdit.getText().toString().trim();
                    // params is shared across requests, so it is cleared first to drop keys such
                    // as account or password left from an earlier attempt.
                    presenter.params.clear();
                    presenter.params.put("code", code);
                    presenter.params.put("phone", phone);
                    presenter.addDisposable(presenter.loginApi.loginByCode(presenter.params),
                            new LoginObserver(presenter, presenter.baseView));//验证码登录；code, phone
                } else if (identity == 2) {
                    String account = loginBinding.headerBinding.phoneEdit.getText().toString().trim();
                    String password = loginBinding.headerBinding.passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showShort(R.string.account_format_hint);
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort(R.string.password_hint);
                        return;
                    }
                    if (!agreed) {
                        ToastUtils.showShort(R.string.agreement_hint);
                        return;
                    }
                    LoginPresenter presenter = mPresenter;
                    presenter.params.clear();
                    presenter.params.put("account", account);
                    presenter.params.put("password", password);
                    presenter.addDisposable(presenter.loginApi.loginTeacher(presenter.params),
                            new LoginObserver(presenter, presenter.baseView));//密码登录
                }
                break;
            case R.id.send_code_text:
                phone = loginBinding.headerBinding.phoneEdit.getText().toString().trim();
                // A number is valid only if it matches one of the three pattern pairs. Each pair
                // is either 1 followed by two listed digits and 8 more digits, or 170 followed by
                // one listed digit and 7 more, giving 11 digits in all. For example, 13812345678
                // passes via 1, 38, then 12345678, while 12345678901 fails because 23 appears in
                // no list.
                boolean phoneFormat = false;//判断手机号格式有效
                if (TextUtils.isEmpty(phone)) {
                    phoneFormat = false;
                } else if (Pattern.matches("(^1(3[4-9]|47|5[0-27-9]|65|78|8[2-478]|98|95|72|48)\\d{8}$)|(^170[356]\\d{7}$)", phone)
                        || Pattern.matches("(^1(33|49|53|62|7[37]|8[019]|9[1379])\\d{8}$)|(^170[012]\\d{7}$)", phone)) {
                    phoneFormat = true;
                } else if (Pattern.matches("(^1(3[0-2]|4[05]|5[56]|6[67]|7[0156]|8[56]|96)\\d{8}$)|(^170[7-9]\\d{7}$)", phone)) {
                    phoneFormat = true;
                }
                if (!phoneFormat) {
                    ToastUtils.showShort(R.string.phone_hint);
                    return;
                }
                LoginPresenter presenter = mPresenter;
                presenter.params.clear();
                presenter.params.put("phone", phone);
                presenter.addDisposable(presenter.loginApi.loginByScode(presenter.params),
                        new SendCodeObserver(presenter));//发送验证码
                break;
        }
    }

    /**
     * Hides the identity panel and shows the form. It is called after each tab sets identity, and
     * the hidden tabs take no further clicks, so the choice holds for this screen.
     */
    public final void switchLoginMode() {
        ActivityLoginBinding loginBinding = binding;
        loginBinding.content.rootView.setVisibility(View.INVISIBLE);
        loginBinding.headerBinding.getRoot().setVisibility(View.VISIBLE);
    }

    public class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            // Opens the web route with type 1 and the privacy policy title as the bundle.
            bundle.putInt("type", 1);
            bundle.putString("title", getResources().getString(R.string.privacy_policy));
            ARouterManager.startActivity("/activity/web", bundle);
        }

        /**
         * Not calling super keeps ClickableSpan from applying the link colour and underline, so
         * the white ForegroundColorSpan stays and no underline is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//去除下划线
        }
    }

    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            // Opens the same web route as the privacy span, but with type 7 and the user agreement
            // title.
            bundle.putInt("type", 7);
            bundle.putString("title", getResources().getString(R.string.user_agreement));
            ARouterManager.startActivity("/activity/web", bundle);
        }

        /**
         * Same as the privacy span, but it also clears any shadow layer on the paint.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//去除下划线
            ds.clearShadowLayer();
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarHelper.applyStatusBar(this, Color.TRANSPARENT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the screen is destroyed. The timer is null if no
        // code was ever sent.
        if (codeCountDownTimer != null) codeCountDownTimer.cancel();
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Only the message is shown; the code argument is ignored.
        ToastUtils.showShort(msg);
    }

    @Override
    public void startCountdown() {
        ToastUtils.showShort(R.string.send_code_already);
        // 60 * 1000 ms in total with 1000 ms steps, which gives 60 one-second ticks targeting
        // sendCodeText.
        codeCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        codeCountDownTimer.targetView = binding.headerBinding.sendCodeText;
        codeCountDownTimer.start();
        // Blocks repeat requests while counting down. This method does not make the button
        // clickable again.
        binding.headerBinding.sendCodeText.setClickable(false);
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        AppUtils.getInstance();
        // identity is the tab chosen on this screen, saved alongside the token and user id before
        // routing.
        AppUtils.putValue("identity", identity);//用户身份
        AppUtils.putValue("token", loginEntity.getToken());//token
        AppUtils.putValue("user_id", loginEntity.getUserId());//userId
        // Identity 1 opens the student main screen and identity 2 the teacher one. Any other value
        // only finishes.
        if (identity == 1) {
            ARouterManager.startActivity("/activity/student_main");
        } else if (identity == 2) {
            ARouterManager.startActivity("/activity/teacher_main");
        }
        // finish removes the login screen, so pressing back does not return to it.
        finish();
    }
}
