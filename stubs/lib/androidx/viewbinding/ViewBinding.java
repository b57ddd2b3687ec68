// Stand-in for androidx.viewbinding:viewbinding, which only Google's repository serves.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
