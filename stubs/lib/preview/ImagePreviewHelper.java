// Stand-in for the small utility members of an outside library that AppUtils calls.
package preview;

import android.os.Environment;
import android.text.TextUtils;

public class ImagePreviewHelper {
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
