/*
 * Animator calls onAnimationEnd after onAnimationCancel too, so a cancelled animation still
 * removes the view. Only the end callback has work; the start, cancel and repeat callbacks are
 * empty.
 */
package app.ui.media;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Removes the target view from its parent once the animation ends.
 */
public final class ViewRemovingAnimatorListener implements Animator.AnimatorListener {

    /**
     * Selects the branch taken in {@link #onAnimationEnd}.
     */
    public final int kind;

    public final View target;

    public ViewRemovingAnimatorListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Kinds 0 and 1 cast target to ImageView and throw ClassCastException for any other view
        // type; every other kind accepts any View. All three then do the same removal.
        switch (kind) {
            case 0: {
                ImageView view = (ImageView) target;
                ViewParent parent = view.getParent();
                // A view with no parent, or with a parent that is not a ViewGroup, is left alone,
                // so a second end call does nothing.
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.removeView(view);
                }
                break;
            }
            case 1: {
                ImageView view = (ImageView) target;
                ViewParent parent = view.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.removeView(view);
                }
                break;
            }
            default: {
                ViewParent parent = target.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    group.removeView(target);
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
