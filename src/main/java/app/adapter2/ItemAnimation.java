package app.adapter2;

import android.animation.Animator;
import android.view.View;

/**
 * The quick adapter's item animation: the animators that run when an item view first shows.
 */
public interface ItemAnimation {
    Animator[] getAnimators(View view);
}
