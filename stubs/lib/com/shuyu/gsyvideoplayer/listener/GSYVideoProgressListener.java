// Stand-in for GSYVideoPlayer's playback progress listener (the library is not served by the
// registry).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** Called as playback moves on: progress in percent, positions in milliseconds. */
    default void onProgress(long progress, long secProgress, long currentPosition, long duration) {
    }
}
