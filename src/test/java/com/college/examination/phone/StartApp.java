/*
 * Launches the app's launcher activity under Robolectric with native graphics on a 360x720dp xhdpi
 * screen, with a local ApiServer listening on port 8089. It then renders the activity's window
 * into a bitmap, along with the latest dialog if one is still showing, and writes the result to
 * target/start.png. The server starts before the activity so that requests made during setup get
 * answers. It is stopped in finally even if resolving, drawing or writing fails.
 */
package com.college.examination.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.ApiServer;

/**
 * Starts the app as its launcher does, with the stand-in server running, and saves what the
 * screen shows to target/start.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started outside the try, so the finally block only stops a server that was actually
        // returned.
        ApiServer server = ApiServer.start(8089);
        try {
            // Resolves the entry activity the way the launcher does: MAIN plus LAUNCHER, limited
            // to this package so activities of other installed packages cannot match.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first match and throws IndexOutOfBoundsException when no launcher
            // activity is declared.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            // The class is known only at run time, so the cast from Class.forName is unchecked.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
            // setup runs create, start, postCreate, resume and visible, so the decor view is laid
            // out before it is drawn; passing main hands the activity the launcher intent.
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            // Runs everything queued on the main looper, so work posted during start-up is
            // finished before drawing.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view: 360dp by 720dp at xhdpi (2x) is 720 by 1440
            // pixels; a zero size would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            // Only the most recently created dialog is considered.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // The dialog's decor is not part of the screen's view tree, so it is measured at
                // the screen's exact width and at most its height, then laid out by hand.
                window.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                // Half-transparent black dims the already drawn screen beneath the dialog.
                canvas.drawColor(Color.argb(128, 0, 0, 0));
                // Pins the dialog to the bottom edge: on a 1440-pixel screen a 600-pixel dialog is
                // drawn from y 840.
                canvas.translate(0, screen.getHeight() - window.getMeasuredHeight());
                window.draw(canvas);
            }
            // A relative path, resolved against the working directory; if target does not exist,
            // FileOutputStream throws FileNotFoundException.
            File out = new File("target/start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Started " + type.getName() + "; screen saved to " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
