// Stand-in for GSYVideoPlayer's ExoPlayer kernel (the gsyVideoPlayer-exo2 module is not served by
// the registry): it keeps the seek mode and its media player; it decodes nothing itself.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.SeekParameters;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
    private final IjkExo2MediaPlayer mediaPlayer;
    private SeekParameters seekParameters = SeekParameters.DEFAULT;

    public Exo2PlayerManager(Context context) {
        mediaPlayer = new IjkExo2MediaPlayer(context);
    }

    public void setSeekParameter(SeekParameters seekParameters) {
        this.seekParameters = seekParameters;
    }

    @Override
    public Object getMediaPlayer() {
        return mediaPlayer;
    }
}
