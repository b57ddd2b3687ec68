// Stand-in for GSYVideoPlayer's rotation helper (the library is not served by the registry): it
// turns the activity to landscape and back on request; it follows no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private Activity activity;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Switches rotation with the sensor; this stand-in follows no sensor, so there is none to switch. */
    public void setEnable(boolean enable) {
    }

    /** Lets go of the activity; the helper does nothing afterwards. */
    public void releaseListener() {
        activity = null;
    }

    /** Toggles between landscape and portrait, as the fullscreen button asks. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(isLand() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns the screen back to portrait when it is in landscape. */
    public void backToProtVideo() {
        if (activity != null && isLand()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isLand() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
