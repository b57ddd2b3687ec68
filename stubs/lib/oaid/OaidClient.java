// Stand-in for the OAID SDK's id client. No vendor id provider exists on this device, so it reports
// itself unsupported and never has an id.
package oaid;

import android.content.Context;

public class OaidClient {
    public static OaidClient instance;
    public static Context context;
    public static boolean supported;
    public static String oaid;
    public static OaidObserver observer;

    public static OaidClient getInstance(Context ctx) {
        if (instance == null) {
            context = ctx.getApplicationContext();
            instance = new OaidClient();
        }
        return instance;
    }

    public void queryId(int type, String packageName) {
    }
}
