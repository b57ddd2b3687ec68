// Stand-in for the video proxy-cache library's configuration (an outside library no registry serves).
package config;

import android.content.Context;

public class ClientConfig {
    public static ClientConfig instance;
    public final Context context;
    public final String url;

    public ClientConfig(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }
}
