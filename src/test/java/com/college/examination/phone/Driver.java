package com.college.examination.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.college.examination.phone.login.LoginActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.utils.AppUtils;
import stubs.server.ApiServer;

/**
 * Drives the app as its users do: signs in on the launcher against the stand-in server and opens
 * the screen the router starts next.
 */
public final class Driver {

    public static final String PHONE = "13800138000";

    private Driver() {
    }

    /** Runs the main looper, in steps of 20 ms of clock time, until done holds (5 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen the app asked for last, with the extras it gave. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted() throws ClassNotFoundException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Signs in on the launcher as the seeded student, by SMS code, and opens the student home. */
    public static <T extends Activity> T loginStudent(ApiServer server) throws Exception {
        LoginActivity login = launch(R.id.tab_two);
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.send_code_text).performClick();
        waitFor(() -> server.lastCode(PHONE) != null);
        type(login, R.id.et_code, server.lastCode(PHONE));
        return submit(login);
    }

    /** Signs in on the launcher as the seeded teacher and opens the teacher home. */
    public static <T extends Activity> T loginTeacher() throws Exception {
        LoginActivity login = launch(R.id.tab_three);
        type(login, R.id.et_phone, "teacher01");
        type(login, R.id.et_password, "123456");
        return submit(login);
    }

    private static LoginActivity launch(int identityTab) {
        AppUtils.putValue("no_first_login", Boolean.TRUE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(identityTab).performClick();
        return login;
    }

    private static <T extends Activity> T submit(LoginActivity login) throws Exception {
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.login_text).performClick();
        waitFor(login::isFinishing);
        return openStarted();
    }

    /** Asks the server directly, as the signed-in user, to read back what it holds. */
    public static JsonObject ask(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", AppUtils.getString("token"));
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .get("data") instanceof JsonObject data ? data : null; // null where the server answers none
        }
    }
}
