// Stand-in for GSYVideoPlayer's media player kernel type (the library is not served by the
// registry).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    /** The kernel's own media player. */
    Object getMediaPlayer();
}
