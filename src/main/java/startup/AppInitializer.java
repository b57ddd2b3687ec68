package startup;

import android.content.Context;

import app.utils.AppUtils;
import push.PushHelper;

/**
 * Starts the services that may run only after the user has accepted the privacy agreement: push
 * registration and the device id.
 */
public class AppInitializer {

    public static void init(Context context) {
        PushHelper.init(context);
        AppUtils.getOaid(context);
    }
}
