// Stand-in for GSYVideoPlayer's video manager (the library is not served by the registry): it
// keeps the player options and the media kernel, which stays unset because this stand-in decodes
// no media, and it leaves the fullscreen copy of a player on back.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager instance;

    protected List<VideoOptionModel> optionModelList = new ArrayList<>();
    protected IPlayerManager playerManager;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public IPlayerManager getPlayer() {
        return playerManager;
    }

    /**
     * Leaves fullscreen when a player's fullscreen copy is shown in the context's activity.
     * Returns true only then, so the caller can consume the back press.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYVideoPlayer) child).backToNormal();
                return true;
            }
        }
        return false;
    }
}
