// Stand-in for GSYVideoPlayer's lock-button listener (the library is not served by the registry).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    /** Called when the fullscreen lock button is tapped; lock tells the new state. */
    default void onClick(View view, boolean lock) {
    }
}
