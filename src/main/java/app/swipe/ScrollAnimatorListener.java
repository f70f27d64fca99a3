/*
 * Drives a SwipeMenuLayout's horizontal scroll from an animator: on each frame the layout scrolls
 * to the animated value, with y fixed at 0. Both type branches do the same thing.
 */
package app.swipe;

import android.animation.ValueAnimator;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 滚动的时候的动画监听
 */
public final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SwipeMenuLayout layout;
    public ScrollAnimatorListener(SwipeMenuLayout layout,int type){
        this.type = type;
        this.layout = layout;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        switch (type){
            case 0:
                // The cast requires an int-valued animator such as ValueAnimator.ofInt, and a
                // float animator would throw ClassCastException. For example, a value of 120 gives
                // scrollTo(120, 0).
                int value = (Integer) anim.getAnimatedValue();
                layout.scrollTo(value, 0);
                break;
            default:
                int value1 = (Integer) anim.getAnimatedValue();
                layout.scrollTo(value1, 0);
                break;
        }
    }
}
