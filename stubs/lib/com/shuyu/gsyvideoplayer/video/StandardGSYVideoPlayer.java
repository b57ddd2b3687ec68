// Stand-in for GSYVideoPlayer's standard player view (the library is not served by the registry):
// the base stand-in's view with the standard play/pause and fullscreen icons and control states.
// Like the base it plays nothing (a renderer is not rebuilt) and shows no drag dialogs.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No layout of its own: a subclass names the one with its controls. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_crop;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_revert;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        }
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** Shows the controls and the start button once playback completes. */
    public void changeUiToCompleteShow() {
        setControlsVisibility(VISIBLE);
    }

    /** Hides the controls but keeps the start button once playback completes. */
    public void changeUiToCompleteClear() {
        setControlsVisibility(INVISIBLE);
    }

    private void setControlsVisibility(int visibility) {
        if (mTopContainer != null) {
            mTopContainer.setVisibility(visibility);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(visibility);
        }
        if (mStartButton != null) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    /** This stand-in shows no seek, volume or brightness dialog, so there is none to dismiss. */
    protected void dismissProgressDialog() {
    }

    protected void dismissVolumeDialog() {
    }

    protected void dismissBrightnessDialog() {
    }
}
