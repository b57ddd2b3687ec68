// Stand-in for GSYVideoPlayer's player view (the library is not served by the registry): a plain
// view that inflates its controls from getLayoutId() and keeps the url, title, callbacks, speed,
// seek position and play state, and shows a fullscreen copy of itself in the activity. It plays
// nothing: no media is decoded or rendered (a renderer is not rebuilt), so a start only prepares.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;
import java.util.Map;

public abstract class GSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected boolean mIfCurrentIsFullscreen;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    /** True while a drag changes the position, the volume or the brightness. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected GestureDetector gestureDetector;

    protected String mUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData;
    protected boolean mCache;
    protected boolean mRotateWithSystem;
    protected boolean mIsTouchWiget = true;
    protected boolean mLockCurScreen;
    protected float mSpeed = 1f;
    protected long mCurrentPosition;
    /** The length the media kernel reports once prepared; none decodes here, so it stays 0. */
    protected long mDuration;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    /** The fullscreen copy while it is shown (on the normal player). */
    protected GSYVideoPlayer mFullWindowPlayer;
    /** The player this fullscreen copy was made from (on the copy). */
    protected GSYVideoPlayer mNormalPlayer;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract void updateStartImage();

    /** Inflates the layout, finds the standard controls and wires taps. */
    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        View lock = findViewById(R.id.lock_screen);
        if (lock != null) {
            lock.setOnClickListener(this);
        }
        if (mIfCurrentIsFullscreen && mBackButton != null) {
            mBackButton.setOnClickListener(this);
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
        View surface = findViewById(R.id.surface_container);
        if (surface != null) {
            surface.setOnTouchListener((v, event) -> {
                if (mIsTouchWiget) {
                    gestureDetector.onTouchEvent(event);
                }
                return mIsTouchWiget;
            });
        }
    }

    /** Shows or hides the controls. */
    protected void onClickUiToggle(MotionEvent e) {
        int visibility = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        if (mTopContainer != null) {
            mTopContainer.setVisibility(visibility);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(visibility);
        }
    }

    /** A double tap pauses a playing video and resumes a paused one. */
    protected void touchDoubleUp(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume(false);
            } else {
                startPlayLogic();
            }
        } else if (v.getId() == R.id.lock_screen) {
            mLockCurScreen = !mLockCurScreen;
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        } else if (v.getId() == R.id.back && mIfCurrentIsFullscreen) {
            backToNormal();
        }
    }

    /** Prepares the url; with no media kernel the player stays preparing. */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setUp(String url, boolean cacheWithPlay, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mMapHeadData = mapHeadData;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        mGSYVideoProgressListener = progressListener;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        // Only stores the value, which a fullscreen copy inherits; GSYVideoPlayer also hands the
        // speed to its media manager.
        mSpeed = speed;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPositionWhenPlaying() {
        // Gives the value last stored by seekTo, startWindowFullscreen or resolveNormalVideoShow,
        // whereas GSYVideoPlayer asks its media manager for the playing position; outside playing
        // and paused it is 0.
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? mCurrentPosition : 0;
    }

    public void seekTo(long position) {
        // Only stores the position, so a later getCurrentPositionWhenPlaying reports it; unlike
        // GSYVideoPlayer, nothing asks a media manager to seek.
        mCurrentPosition = position;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek argument is ignored here; in GSYVideoPlayer a true value seeks back to the saved
     * position before playback restarts.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Back to the normal state, keeping the url. */
    public void release() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Shows the progress of the current position in the time labels and bars. */
    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        ProgressBar bar = findViewById(R.id.progress);
        if (bar != null) {
            bar.setProgress(progress);
            bar.setSecondaryProgress(secProgress);
        }
        ProgressBar bottom = findViewById(R.id.bottom_progressbar);
        if (bottom != null) {
            bottom.setProgress(progress);
        }
        TextView current = findViewById(R.id.current);
        if (current != null) {
            current.setText(time(position));
        }
        TextView total = findViewById(R.id.total);
        if (total != null) {
            total.setText(time(duration));
        }
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
        }
    }

    private static String time(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer;
    }

    /**
     * Shows a fullscreen copy of this player (made with the (Context, Boolean) constructor) over
     * the activity's content, hiding the status bar when statusBar is set.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mNormalPlayer = this;
        full.setUp(mUrl, mCache, mMapHeadData, mTitle);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mSpeed = mSpeed;
        full.mCurrentPosition = mCurrentPosition;
        full.mRotateWithSystem = mRotateWithSystem;
        full.mIsTouchWiget = mIsTouchWiget;
        full.setStateAndUi(mCurrentState);
        // actionBar is not used, so the action bar stays shown; GSYVideoPlayer hides the support
        // action bar when it is set.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullWindowPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** On a fullscreen copy: closes it and hands its state back to the normal player. */
    public void backToNormal() {
        if (mNormalPlayer == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mNormalPlayer.resolveNormalVideoShow(this, activity.findViewById(Window.ID_ANDROID_CONTENT), this);
    }

    /** Removes the fullscreen copy oldF from vp and takes back its state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            mSpeed = gsyVideoPlayer.mSpeed;
            mCurrentPosition = gsyVideoPlayer.mCurrentPosition;
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
        mFullWindowPlayer = null;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Turning to landscape opens the fullscreen copy, turning back to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullWindowPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mFullWindowPlayer != null) {
            mFullWindowPlayer.backToNormal();
        }
    }
}
