// Stand-in for the vendor (vivo) OAID client. No vendor id provider exists on this device, so it
// reports itself unsupported and never has an id.
package vivoid;

import android.content.Context;

import oaid.OaidObserver;

public class VivoOaidClient {
    public static VivoOaidClient instance;
    public static Context context;
    public static boolean supported;
    public static String oaid;
    public static OaidObserver observer;

    public static VivoOaidClient getInstance(Context ctx) {
        if (instance == null) {
            context = ctx.getApplicationContext();
            instance = new VivoOaidClient();
        }
        return instance;
    }

    public void queryId(int type, String packageName) {
    }
}
