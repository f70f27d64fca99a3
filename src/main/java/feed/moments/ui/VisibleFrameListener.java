package feed.moments.ui;

import app.util3.KeyboardHeightTracker;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global-layout listener that passes a decor view and a Rect to
 * KeyboardHeightTracker.updateKeyboardHeight on every layout pass of the tree it is attached to.
 */
public final class VisibleFrameListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View decorView;
    public final Rect visibleFrame;

    /**
     * The same Rect instance is reused for every callback, so no new object is made per layout
     * pass.
     */
    public VisibleFrameListener(View view, Rect rect) {
        this.decorView = view;
        this.visibleFrame = rect;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.decorView;
        Intrinsics.checkNotNullParameter(view, "$decorView");
        Rect rect = this.visibleFrame;
        Intrinsics.checkNotNullParameter(rect, "$visibleFrame");
        KeyboardHeightTracker.updateKeyboardHeight(view, rect);
    }
}
