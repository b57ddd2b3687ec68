package app.refresh.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import h7.b_2;

/**
 * Pulls the header open by animation, then moves the layout into the refreshing state.
 */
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
        // Does nothing unless the layout is still Refreshing when this runs.
        if (layout.B0 != b_2.Refreshing) {
            return;
        }

        if (layout.K0 != null) {
            // Setting the duration to 0 before cancel makes the end listener below return early
            // for the cancelled animator.
            layout.K0.setDuration(0);
            layout.K0.cancel();
            layout.K0 = null;
        }
        layout.j = layout.getMeasuredWidth() / 2f;//设为宽度的一半
        ((SmartRefreshLayout.k_2) layout.z0).d(b_2.PullDownToRefresh);//通知刷新视图状态下拉刷新
        float height = layout.j0;
        // When j0 is 0, r0 is used as the height instead.
        height = (height == 0 ? layout.r0 : height);
        // Values under 10 are a multiple of the height; larger values are pixels. With height 100,
        // 1.5 gives 150 and 60 gives 60.
        float distance = this.distance < 10 ? this.distance * height : this.distance;//计算将要拉出的长度
        // Starts from the current offset b, so a partly open header continues from where it is.
        layout.K0 = ValueAnimator.ofInt(layout.b, (int) (distance));//得到属性动画
        layout.K0.setDuration(duration);//属性动画播放时候所花的时长
        layout.K0.setInterpolator(new k7.b_2(0));//设置属性动画播放过程中的插值器
        layout.K0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置属性动画监听器
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layout.u0 == null || layout.K0 == null) {//防止空指针
                    return;
                }
                ((SmartRefreshLayout.k_2) layout.z0).b((Integer) animation.getAnimatedValue(), true);//按动画当前值移动
            }
        });

        layout.K0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //防止Cancel调用 onAnimationEnd
                if (animation != null && animation.getDuration() == 0) {
                    return;
                }
                layout.K0 = null;//设置属性动画为空,因为正在播放都已经结束了
                if (layout.u0 != null) {
                    if (layout.A0 != b_2.ReleaseToRefresh) {//状态不是松手即刷
                        ((SmartRefreshLayout.k_2) layout.z0).d(b_2.ReleaseToRefresh);//反馈状态
                    }
                    // setStateRefreshing receives the inverse of reset.
                    layout.setStateRefreshing(!reset);//进入刷新中状态
                } else {
                    ((SmartRefreshLayout.k_2) layout.z0).d(b_2.None);//反馈状态
                }
            }
        });
        layout.K0.start();//开始播放
    }
}
