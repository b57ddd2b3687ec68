/*
 * A video player built on StandardGSYVideoPlayer, with its own layouts and start icons for
 * fullscreen and normal mode, and a playback-speed label. init finds the label and builds a popup
 * list of speeds parsed from the speed.json text. It then posts the replacement of gestureDetector
 * with one that handles single and double taps. Clicking the label marks the entry that matches
 * getSpeed() and shows the popup under the label. When linkScroll is set and the player is not
 * fullscreen, it asks its parent not to intercept touches.
 */
package com.college.examination.phone.student.defined.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import examination.list.ProvinceAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import util.ViewFinder;

import java.util.List;

import app.ui.ItemClickDispatcher;

import token.SpeedListTypeToken;

import app.utils.AppUtils;

public class LandLayoutVideo extends StandardGSYVideoPlayer {
    public TextView speedText;

    public PopupWindow speedPopup;

    /**
     * Backs the popup. onClick maps speeds 1.0 through 2.0 to indexes 0 to 4 of its data, so the
     * list needs those entries in that order.
     */
    public ProvinceAdapter speedAdapter;
    /**
     * Set through setLinkScroll, and read on every onInterceptTouchEvent.
     */
    public boolean linkScroll = false;
    public static final int NO_OFFSET = 0;
    public float currentSpeed = 1.0f;


    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // mIfCurrentIsFullscreen chooses the layout, so fullscreen and normal players inflate
        // different views.
        if (mIfCurrentIsFullscreen) {
            return R.layout.land_video_full;
        }
        return R.layout.land_video_normal;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.land_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.land_shrink;
    }

    @Override
    public void updateStartImage() {
        // Only fullscreen uses the custom icons: pause while playing, and play for the error state
        // and every other state. Normal mode keeps the base class icons.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.land_pause);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.land_play);
                } else {
                    imageView.setImageResource(R.drawable.land_play);
                }
            }
        } else {
            super.updateStartImage();
        }
    }


    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The player passed in is cast to this class, so any other player type throws
        // ClassCastException. Its progress, volume and brightness dialogs are closed before the
        // base implementation runs.
        LandLayoutVideo normalPlayer = (LandLayoutVideo) gsyVideoPlayer;
        normalPlayer.dismissProgressDialog();
        normalPlayer.dismissVolumeDialog();
        normalPlayer.dismissBrightnessDialog();
        AppUtils.getInstance();
        // The stored value gets an "X" suffix, for example "1.5" shows as "1.5X". An empty value
        // leaves the label unchanged. The label updated is this instance's, not normalPlayer's.
        String speedStr = AppUtils.getString("test");
        if (!TextUtils.isEmpty(speedStr)) {
            speedText.setText(speedStr + "X");
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }


    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setTextAndProgress(0, true);
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setTextAndProgress(0, true);
    }

    @Override
    public void init(Context context) {
        // super.init runs first, so findViewById can see views present after it. If the layout has
        // no speed_text, speedText stays null and gets no click listener.
        super.init(context);
        speedText = findViewById(R.id.speed_text);
        if (speedText != null) {
            speedText.setOnClickListener(this);
        }

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.drawable.bg_area_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Gson parses the speed text into ProvinceEntity.ListBean entries, the same type the popup
        // adapter shows.
        String speedJson = ViewFinder.readText(getContext(), "speed.json");
        Gson gson = new Gson();
        List<ProvinceEntity.ListBean> speeds = gson.fromJson(speedJson, new SpeedListTypeToken(LandLayoutVideo.this).getType());
        speedAdapter = new ProvinceAdapter(speeds);
        recyclerView.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener(new ItemClickDispatcher(LandLayoutVideo.this, 6));

        // The popup is 100 dp wide and as tall as its list.
        speedPopup = new PopupWindow(recyclerView, SizeUtils.dp2px(100.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        speedPopup.setOutsideTouchable(true);

        // The detector is built in a posted Runnable, so it is assigned after init returns and
        // replaces whatever gestureDetector held at that point.
        post(new Runnable() {
            @Override
            public void run() {
                final GestureDetector gesture = new GestureDetector(getContext().getApplicationContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                // A single tap toggles the controls only when no seek, volume or
                                // brightness gesture is in progress and the player is not in the
                                // error state.
                                if (!mChangePosition && !mChangeVolume && !mBrightness && mCurrentState != CURRENT_STATE_ERROR) {
                                    onClickUiToggle(e);
                                }
                                return super.onSingleTapConfirmed(e);
                            }

                            @Override
                            public void onLongPress(MotionEvent e) {
                                super.onLongPress(e);
                            }

                            @Override
                            public boolean onDoubleTap(MotionEvent e) {
                                touchDoubleUp(e);
                                return super.onDoubleTap(e);
                            }
                        });

                gestureDetector = gesture;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // super.onClick handles the base controls first; the speed branch only adds to that.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.speed_text){
            List<ProvinceEntity.ListBean> speeds = speedAdapter.getData();
            // Every entry is cleared, so only the one for the current speed ends up selected.
            for (ProvinceEntity.ListBean bean : speeds) {
                bean.setSelect(false);
            }
            float speed = getSpeed();
            int index = 0;
            // This is an exact float comparison. 1.25, 1.5 and 1.75 are exact in binary, so speeds
            // set to those values match. Any speed not listed falls back to index 0, the same as
            // 1.0.
            if (speed == 1.0f){
                index = 0;
            }else if (speed == 1.25f){
                index = 1;
            }else if (speed == 1.5f){
                index = 2;
            }else if (speed == 1.75f){
                index = 3;
            }else if (speed == 2.0f){
                index = 4;
            }
            // The list must have an entry at the chosen index; for 2.0 that means at least five
            // entries.
            speeds.get(index).setSelect(true);
            speedAdapter.notifyDataSetChanged();
            // Shown directly below speedText with no x or y offset.
            speedPopup.showAsDropDown(speedText, NO_OFFSET, NO_OFFSET);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This check runs on each intercept call, so while linkScroll is on in normal mode the
        // parent is asked again throughout the gesture. The player's own interception result is
        // unchanged.
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

}
