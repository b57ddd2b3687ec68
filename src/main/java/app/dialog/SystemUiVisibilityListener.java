/*
 * Listens for system bar visibility changes on the call dialog's window. On each change it
 * re-applies full-screen, hide-navigation and sticky immersive flags, so the bars slide back out
 * of view after a swipe.
 */
package app.dialog;

import android.view.View;
import android.view.Window;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public SystemUiVisibilityListener(CallPhoneDialog callPhoneDialog, Window window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // 系统栏可见性变化时，重新隐藏底部虚拟按键
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

}
