// Stand-in for GSYVideoPlayer's ExoPlayer-backed media player (the gsyVideoPlayer-exo2 module is
// not served by the registry): it holds ExoPlayer's real track selector, which maps no tracks
// because no media is opened.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class IjkExo2MediaPlayer {
    private final DefaultTrackSelector trackSelector;

    public IjkExo2MediaPlayer(Context context) {
        trackSelector = new DefaultTrackSelector(context);
    }

    public MappingTrackSelector getTrackSelector() {
        return trackSelector;
    }
}
