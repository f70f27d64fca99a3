/*
 * Layout listener that posts a callback whenever the watched view lays out with a positive height
 * and ChatFragment's panel visibility matches what the caller expects.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class LayoutStableListener implements View.OnLayoutChangeListener {
    public final ChatFragment owner;
    public final Runnable onStable;
    public final boolean expectVisible;

    public LayoutStableListener(boolean expectVisible, ChatFragment owner, Runnable onStable) {
        this.expectVisible = expectVisible;
        this.owner = owner;
        this.onStable = onStable;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChatFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Runnable onStable = this.onStable;
        Intrinsics.checkNotNullParameter(onStable, "$onStable");
        boolean expectVisible = this.expectVisible;
        // Layout changes that arrive while the panel is in the other state are ignored, whether it
        // was expected shown or hidden.
        if (expectVisible && !owner.isPanelVisible()) {
            return;
        }
        if (!expectVisible && owner.isPanelVisible()) {
            return;
        }
        if (bottom - top > 0) {
            // Posting runs the callback after the current layout pass instead of inside it; a
            // zero-height layout posts nothing.
            view.post(onStable);
        }
    }
}
