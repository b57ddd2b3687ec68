// Stand-in for an animation-proxy library class (pre-Honeycomb view properties). Views here have the
// real properties, so no proxy is needed.
package viewproxy;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewProxy extends Animation {
    public static final boolean needsProxy = false;
    public static final Map<View, ViewProxy> proxies = new WeakHashMap<>();
    public final WeakReference<View> viewRef;

    public ViewProxy(View view) {
        viewRef = new WeakReference<>(view);
    }
}
