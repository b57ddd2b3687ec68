/*
 * Process-wide video manager for full-screen playback, built on GSYVideoBaseManager and reached
 * through a lazily created singleton. Static helpers let an activity consume a back press while a
 * full-screen player view is attached. They also release the player after telling its listener
 * that playback completed.
 */
package app.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class FullScreenPlayerManager extends GSYVideoBaseManager {
	@SuppressLint("StaticFieldLeak")
	public static FullScreenPlayerManager instance;
	public static final int adSmallId = R.id.ad_small_id;
	public static final int adFullId = R.id.ad_full_id;
	/**
	 * mediaHandler is bound to the main looper; the no-argument Handler binds to the looper of the
	 * thread that first calls getInstance.
	 */
	public FullScreenPlayerManager() {
		super();
		// 此处是Mainlooper
		mediaHandler = new MediaHandler(Looper.getMainLooper());
		// 初始化handler
		mainHandler = new Handler();
	}

	public static synchronized FullScreenPlayerManager getInstance() {
		if (instance == null) {
			// Instance didn't initialize yet.
			instance = new FullScreenPlayerManager();
		}
		return instance;
	}



	/**
	 * back事件的处理
	 */
	public static boolean handleBackPress(Context context) {
		// Returns true, marking the back press as handled, only when a view with adFullId is
		// present in the activity's content view.
		ViewGroup vp = (CommonUtil.scanForActivity(context)).findViewById(Window.ID_ANDROID_CONTENT);
		View oldF = vp.findViewById(adFullId);
		if (oldF != null) {
			CommonUtil.hideNavKey(context);
			if (getInstance().lastListener() != null) {
				getInstance().lastListener().onBackFullscreen();
			}
			return true;
		}
		return false;
	}

	/**
	 * 释放全屏
	 */
	public static void releaseFullScreen() {
		// The listener hears onCompletion before the player is released.
		if (getInstance().listener() != null) {
			getInstance().listener().onCompletion();
		}
		getInstance().releaseMediaPlayer();
	}
}
