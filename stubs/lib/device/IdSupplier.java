// Stand-in for the device-id (OAID) SDK's supplier interface: a device id is a device service, not rebuilt here.
package device;

import android.content.Context;

public interface IdSupplier {
    String getId(Context context);
}
