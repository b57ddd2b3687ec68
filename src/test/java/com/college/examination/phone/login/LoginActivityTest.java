/*
 * Drives the login screen under Robolectric from the launcher start through the first-run privacy
 * dialog, student SMS-code login, teacher password login, input checks, agreement links and the
 * route gate. Each case checks toasts, values stored through AppUtils and the screen the router
 * starts. The helpers launch the activity, type into fields and wait by sleeping and idling the
 * main looper, so replies that network threads post to it get delivered. The `server` field
 * inherited from AppTest is the API the app calls. Cases that stop it start it again on port 8089,
 * so the cases after them still find it.
 */
package com.college.examination.phone.login;

import com.college.examination.phone.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.college.examination.phone.R;
import com.college.examination.phone.login.interceptor.LoginInterceptImpl;
import com.college.examination.phone.student.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.utils.AppUtils;
import push.PushHelper;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
    /**
     * An 11-digit number that the phone check accepts; the server records the last code it issued
     * for it.
     */
    private static final String PHONE = "13800138000";

    /**
     * Runs before each case, so a non-null token in the privacy case can only come from agreeing
     * in that case.
     */
    @Before
    public void noPushTokenYet() {
        PushHelper.deviceToken = null;
    }

    /** Starts the manifest's launcher, as the home screen does. */
    private LoginActivity launch() {
        // A main/launcher intent limited to this package resolves the way the home screen would;
        // the assert below fails if the manifest's launcher is no longer LoginActivity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);
        // setup() runs create, start and resume, so the privacy dialog or the tab views exist when
        // this returns.
        return Robolectric.buildActivity(LoginActivity.class, main).setup().get();
    }

    /** Launches past the first-run dialog and picks an identity tab. */
    private LoginActivity launchAs(int tab) {
        // With this flag set the privacy dialog is skipped; the exit case shows that leaving the
        // dialog stores it as false.
        AppUtils.putValue("no_first_login", Boolean.TRUE);
        LoginActivity activity = launch();
        activity.findViewById(tab).performClick();
        return activity;
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run. If the condition is already true, no sleep happens; if it is
     * still false at the end, the final assert fails the case.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idles first so a toast posted to the main looper is shown; returns null when no toast has
     * appeared since the last reset.
     */
    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Whether the router started the screen whose route is this path. */
    private static boolean routeAsked(String path) throws ClassNotFoundException {
        // Consumes the next started intent, so each call checks a different start. It compares the
        // @Route path on the started class with the given path and gives false when nothing was
        // started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null && path.equals(Class.forName(started.getComponent().getClassName())
                .getAnnotation(com.alibaba.android.arouter.facade.annotation.Route.class).path());
    }

    @Test
    public void studentLogsInWithSmsCode() throws Exception {
        LoginActivity activity = launchAs(R.id.tab_two);
        type(activity, R.id.et_phone, PHONE);
        activity.findViewById(R.id.send_code_text).performClick();
        TextView sendCode = activity.findViewById(R.id.send_code_text);
        // The send button stops being clickable once the countdown starts, which only happens
        // after the server answered.
        waitFor(() -> !sendCode.isClickable());
        assertEquals(text(R.string.send_code_already), lastToast());
        assertEquals("60秒后重新获取", sendCode.getText().toString());

        // lastCode returns the code the server issued for this phone, so login passes the server's
        // real check.
        type(activity, R.id.et_code, server.lastCode(PHONE));
        // Without ticking the agreement box, login stops at the agreement hint, as the checks case
        // shows.
        activity.findViewById(R.id.agree_check).performClick();
        activity.findViewById(R.id.login_text).performClick();
        waitFor(activity::isFinishing);
        assertFalse(AppUtils.getString("token").isEmpty());
        assertEquals(1, AppUtils.getInt("identity"));
        // User id 1 for this phone and 101 for teacher01 come from the server's data.
        assertEquals(1L, (long) AppUtils.getLong("user_id"));
        assertTrue(routeAsked("/activity/student_main"));
    }

    @Test
    public void firstRunShowsPrivacyDialogOnceAndAgreeStartsServices() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        // The default is false, so the assert only passes if the flag was really written.
        assertTrue(AppUtils.kvStore.decodeBool("agreement_accepted", false));
        assertNotNull(PushHelper.deviceToken);

        // The reset clears the remembered dialogs, so a null latest dialog after the second launch
        // shows the choice persisted.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyExitClosesTheAppAndAsksAgainNextTime() {
        LoginActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        // Each default is the opposite of the expected value, so these asserts prove the exit
        // wrote both flags.
        assertFalse(AppUtils.kvStore.decodeBool("no_first_login", true));
        assertFalse(AppUtils.kvStore.decodeBool("agreement_accepted", false));
    }

    @Test
    public void teacherLogsInAndServerErrorsReachTheScreen() throws Exception {
        LoginActivity activity = launchAs(R.id.tab_three);
        type(activity, R.id.et_phone, "teacher01");
        type(activity, R.id.et_password, "wrong");
        activity.findViewById(R.id.agree_check).performClick();
        activity.findViewById(R.id.login_text).performClick();
        // The server's error message reaches the screen as a toast, and no token is stored.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertTrue(AppUtils.getString("token").isEmpty());

        type(activity, R.id.et_password, "123456");
        activity.findViewById(R.id.login_text).performClick();
        waitFor(activity::isFinishing);
        assertEquals(2, AppUtils.getInt("identity"));
        assertEquals(101L, (long) AppUtils.getLong("user_id"));
        assertTrue(routeAsked("/activity/teacher_main"));
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        // The server stops before launch, so the code request fails at connection, and the send
        // button stays clickable for a retry.
        server.stop();
        LoginActivity activity = launchAs(R.id.tab_two);
        type(activity, R.id.et_phone, PHONE);
        activity.findViewById(R.id.send_code_text).performClick();
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        assertTrue(activity.findViewById(R.id.send_code_text).isClickable());
        // Restarts on the same port because later cases reuse the shared server field.
        server = ApiServer.start(8089);
    }

    @Test
    public void phoneCheckAndMissingFieldsStopBeforeAnyRequest() throws Exception {
        LoginActivity activity = launchAs(R.id.tab_two);
        // An empty field, an 11-digit number starting with 12 and a 10-digit number are all
        // rejected with the phone hint before any request.
        for (String phone : new String[]{"", "12345678901", "1380013800"}) {
            ShadowToast.reset();
            type(activity, R.id.et_phone, phone);
            activity.findViewById(R.id.send_code_text).performClick();
            assertEquals(text(R.string.phone_hint), lastToast());
        }
        type(activity, R.id.et_phone, "17012345678");
        activity.findViewById(R.id.send_code_text).performClick();
        waitFor(() -> !activity.findViewById(R.id.send_code_text).isClickable());
        assertNotNull(server.lastCode("17012345678"));

        type(activity, R.id.et_phone, "");
        activity.findViewById(R.id.login_text).performClick();
        assertEquals(text(R.string.phone_hint), lastToast());
        type(activity, R.id.et_phone, PHONE);
        activity.findViewById(R.id.login_text).performClick();
        assertEquals(text(R.string.code_hint), lastToast());
        type(activity, R.id.et_code, "123456");
        activity.findViewById(R.id.login_text).performClick();
        assertEquals(text(R.string.agreement_hint), lastToast());
        // No code was ever issued for PHONE or for the rejected number, so the failed checks sent
        // nothing.
        assertNull(server.lastCode(PHONE));
        assertNull(server.lastCode("12345678901"));

        // A second launch in the same case; the teacher tab checks account, then password, then
        // agreement.
        LoginActivity teacher = launchAs(R.id.tab_three);
        teacher.findViewById(R.id.login_text).performClick();
        assertEquals(text(R.string.account_format_hint), lastToast());
        type(teacher, R.id.et_phone, "teacher01");
        teacher.findViewById(R.id.login_text).performClick();
        assertEquals(text(R.string.password_hint), lastToast());
        type(teacher, R.id.et_password, "123456");
        teacher.findViewById(R.id.login_text).performClick();
        assertEquals(text(R.string.agreement_hint), lastToast());
        // Waits briefly and idles so any request already sent would have finished; the still-empty
        // token shows that none went out.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.getString("token").isEmpty());
    }

    @Test
    public void agreementLinksOpenWebPagesWithoutToken() {
        LoginActivity activity = launchAs(R.id.tab_two);
        TextView agreement = activity.findViewById(R.id.tv_agreement);
        // The spans come in text order: the privacy policy link (type 1), then the user agreement
        // link (type 7).
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        int[] types = {1, 7};
        int[] titles = {R.string.privacy_policy, R.string.user_agreement};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(agreement);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            // The WebActivity is built from the started intent to check what it takes from the
            // extras: page type, a URL ending in that type, and the title.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
            assertEquals(types[i], web.pageType);
            assertTrue(web.pageUrl.endsWith("type=" + types[i]));
            assertEquals(text(titles[i]), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void routeGateLetsOnlyLoginAndWebThroughWithoutToken() {
        // Calls the interceptor directly instead of going through the router.
        LoginInterceptImpl gate = new LoginInterceptImpl();
        String[] paths = {"/activity/login", "/activity/web", "/activity/student_main", "/activity/mine_setting"};
        boolean[] open = {true, true, false, false};
        for (int i = 0; i < paths.length; i++) {
            assertEquals(paths[i], open[i], passes(gate, paths[i]));
        }
        // With any non-empty token, a protected route passes.
        AppUtils.putValue("token", "t");
        assertTrue(passes(gate, "/activity/student_main"));
    }

    private static boolean passes(LoginInterceptImpl gate, String path) {
        // A one-element array lets the anonymous callback write the result. passes returns false
        // when neither callback runs before process returns.
        boolean[] passed = new boolean[1];
        gate.process(new Postcard(path), new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                passed[0] = true;
            }

            @Override
            public void onInterrupt(Throwable exception) {
                passed[0] = false;
            }
        });
        return passed[0];
    }
}
