/*
 * Animates the refresh header open as a Runnable, then puts the layout into its refreshing state.
 * run does nothing unless mViceState is Refreshing. Otherwise it cancels any running rebound
 * animator and sets the state to PullDownToRefresh. It then animates mSpinner from its current
 * value to a target distance, moving the spinner through the kernel on each frame. When the
 * animation ends normally, a layout with a header passes through ReleaseToRefresh into refreshing,
 * and one without a header returns to None. reboundAnimator is a field on the layout, so this
 * replaces whatever animator the layout held.
 */
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class RefreshStartAnimation implements Runnable {

    public final float distance;
    public final int duration;
    public final SmartRefreshLayout layout;
    public final boolean reset;
    public RefreshStartAnimation(SmartRefreshLayout layout, float distance, int duration, boolean reset) {
        this.layout = layout;
        this.distance = distance;
        this.duration = duration;
        this.reset = reset;
    }

    @Override
    public void run() {
        if (layout.mViceState != RefreshState.Refreshing) {
            return;
        }

        // Setting the duration to 0 before cancel marks the old animator, so an end listener like
        // the one below returns early instead of changing state.
        if (layout.reboundAnimator != null) {
            layout.reboundAnimator.setDuration(0);
            layout.reboundAnimator.cancel();
            layout.reboundAnimator = null;
        }
        layout.mLastTouchX = layout.getMeasuredWidth() / 2f;//设为宽度的一半
        ((SmartRefreshLayout.RefreshKernelImpl) layout.mKernel).setState(RefreshState.PullDownToRefresh);//通知刷新视图状态下拉刷新
        float height = layout.mHeaderHeight;
        // When mHeaderHeight is 0, mHeaderTriggerRate is used as the height instead.
        height = (height == 0 ? layout.mHeaderTriggerRate : height);
        // A value under 10 is read as a multiple of the header height, and a larger one as pixels.
        // With distance 1.5 and height 200 the target is 300, while distance 120 stays 120.
        float distance = this.distance < 10 ? this.distance * height : this.distance;//计算将要拉出的长度
        // Starts from the current offset mSpinner, so a partly open header continues from where it is.
        layout.reboundAnimator = ValueAnimator.ofInt(layout.mSpinner, (int) (distance));//得到属性动画
        layout.reboundAnimator.setDuration(duration);//属性动画播放时候所花的时长
        layout.reboundAnimator.setInterpolator(new SmartUtil(SmartUtil.INTERPOLATOR_VISCOUS_FLUID));//设置属性动画播放过程中的插值器
        layout.reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置属性动画监听器
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layout.mRefreshHeader == null || layout.reboundAnimator == null) {//防止空指针
                    return;
                }
                ((SmartRefreshLayout.RefreshKernelImpl) layout.mKernel).moveSpinner((Integer) animation.getAnimatedValue(), true);//按动画当前值移动
            }
        });

        layout.reboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //防止Cancel调用 onAnimationEnd
                if (animation != null && animation.getDuration() == 0) {
                    return;
                }
                layout.reboundAnimator = null;//设置属性动画为空,因为正在播放都已经结束了
                if (layout.mRefreshHeader != null) {
                    if (layout.mState != RefreshState.ReleaseToRefresh) {//状态不是松手即刷
                        ((SmartRefreshLayout.RefreshKernelImpl) layout.mKernel).setState(RefreshState.ReleaseToRefresh);//反馈状态
                    }
                    // The flag passed is the negation of reset, so a run created with reset true
                    // calls setStateRefreshing(false).
                    layout.setStateRefreshing(!reset);//进入刷新中状态
                } else {
                    ((SmartRefreshLayout.RefreshKernelImpl) layout.mKernel).setState(RefreshState.None);//反馈状态
                }
            }
        });
        layout.reboundAnimator.start();//开始播放
    }
}
