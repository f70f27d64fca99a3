/*
 * Animator listener tied to a SwipeMenuLayout and a type code; its end callback does nothing for
 * any type, so animations that use it finish with no extra work.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 动画结束的监听
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final SwipeMenuLayout layout;
    public AnimatorEndListener(SwipeMenuLayout layout,int type){
        this.type = type;
        this.layout = layout;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Nothing to do when either animation ends.
    }
}
