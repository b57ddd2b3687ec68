// Stand-in for the push SDK: push is an outside service, not rebuilt here. Registering gives this
// install a device token, kept for the app's later upload.
package push;

import android.content.Context;

import java.util.UUID;

public class PushHelper {
    public static String deviceToken;

    public static void init(Context context) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
    }
}
