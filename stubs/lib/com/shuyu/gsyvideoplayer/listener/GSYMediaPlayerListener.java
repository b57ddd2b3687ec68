// Stand-in for GSYVideoPlayer's player listener (the library is not served by the registry): the
// calls a video manager makes on the player view it serves.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onCompletion();

    void onBackFullscreen();
}
