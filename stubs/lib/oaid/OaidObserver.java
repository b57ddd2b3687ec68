// Stand-in for the OAID SDK's content observer: it re-queries its client when the id provider changes.
package oaid;

import android.database.ContentObserver;

public class OaidObserver extends ContentObserver {
    public OaidObserver(Object client, int type, String packageName, int vendor) {
        super(null);
    }
}
