/*
 * Listens to a panel height animation on ChatFragment. On cancel or end, whichever comes first, it
 * removes the panel's layout listeners, clears the animating state and runs one callback. A normal
 * end sets the layout to targetHeight, realigns the last message and invokes onStart, while a
 * cancel invokes onEnd. Android calls onAnimationEnd after onAnimationCancel, so endedByCancel and
 * cancelled make cleanup run once, with the cancel outcome.
 */
package app.chat2;

import app.privatespace.chat.ChatInputAccessor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class ExpandAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set by the first finishAnimation call; any later call returns at once.
     */
    public boolean cancelled;
    public boolean endedByCancel;
    public final kotlin.jvm.functions.Function0 onEnd;
    public final kotlin.jvm.functions.Function0 onStart;
    public final ChatFragment presenter;
    public final View layout;
    public final int targetHeight;

    public ExpandAnimationListener(ChatFragment chatDetailHost, LinearLayout linearLayout, int targetHeight, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onEnd) {
        this.presenter = chatDetailHost;
        this.layout = linearLayout;
        this.targetHeight = targetHeight;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    public final void finishAnimation(Animator animation, boolean z) {
        boolean z2 = this.cancelled;
        if (z2) {
            return;
        }
        this.cancelled = true;
        ChatFragment chatDetailHost = this.presenter;
        if (chatDetailHost.getPanelLayoutListener() != null) {
            ((ChatInputAccessor) chatDetailHost.getViews()).getInputContainer().removeOnLayoutChangeListener(chatDetailHost.getPanelLayoutListener());
            ((ChatInputAccessor) chatDetailHost.getViews()).getMessageList().removeOnLayoutChangeListener(chatDetailHost.getPanelLayoutListener());
            chatDetailHost.setPanelLayoutListener(null);
        }
        chatDetailHost.setPanelAnimating(false);
        // Clears the host's animator only if it is this one, so a newer animator set in the
        // meantime stays.
        if (chatDetailHost.getPanelAnimator() == animation) {
            chatDetailHost.setPanelAnimator(null);
        }
        if (z) {
            ChatFragment.Companion.setHeight(this.targetHeight, this.layout, false);
            chatDetailHost.alignLastMessage();
            if (this.onStart != null) {
                this.onStart.invoke();
            }
        } else if (this.onEnd != null) {
            this.onEnd.invoke();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // Recorded before finishing, so the onAnimationEnd that follows a cancel also passes
        // false.
        this.endedByCancel = true;
        finishAnimation(animation, false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        finishAnimation(animation, !this.endedByCancel);
    }
}
