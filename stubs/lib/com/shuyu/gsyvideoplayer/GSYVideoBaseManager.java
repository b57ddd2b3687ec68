// Stand-in for GSYVideoPlayer's video manager base (the library is not served by the registry): a
// plain one that decodes no media. It keeps the listener of the player it serves and the last one
// before it; a release, posted on its media handler, lets both go.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public abstract class GSYVideoBaseManager {
    protected static final int HANDLER_RELEASE = 2;

    /** The application context the media kernel is set up with. */
    public Context context;

    /** Handles the player's work; the subclass chooses its looper. */
    protected MediaHandler mediaHandler;
    /** Posts back to the main thread. */
    protected Handler mainHandler;

    protected GSYMediaPlayerListener listener;
    protected GSYMediaPlayerListener lastListener;

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void releaseMediaPlayer() {
        if (mediaHandler != null) {
            mediaHandler.sendEmptyMessage(HANDLER_RELEASE);
        }
    }

    protected class MediaHandler extends Handler {
        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_RELEASE) {
                listener = null;
                lastListener = null;
            }
        }
    }
}
