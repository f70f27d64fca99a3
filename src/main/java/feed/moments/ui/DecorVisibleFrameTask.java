/*
 * Runnable that passes a decor view and a shared Rect to
 * KeyboardHeightTracker.updateKeyboardHeight. PanelVisibilityTask posts it to the decor view so it
 * runs on a later main-thread pass.
 */
package feed.moments.ui;

import app.util3.KeyboardHeightTracker;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

public final class DecorVisibleFrameTask implements Runnable {
    public final int mode;
    public final View decorView;
    public final Rect visibleFrame;

    public DecorVisibleFrameTask(int i8, Rect rect, View view) {
        this.mode = i8;
        this.decorView = view;
        this.visibleFrame = rect;
    }

    @Override
    public final void run() {
        int i8 = this.mode;
        Rect rect = this.visibleFrame;
        View view = this.decorView;
        // Both modes make the same call with the same arguments.
        switch (i8) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$decorView");
                Intrinsics.checkNotNullParameter(rect, "$visibleFrame");
                KeyboardHeightTracker.updateKeyboardHeight(view, rect);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "$decorView");
                Intrinsics.checkNotNullParameter(rect, "$visibleFrame");
                KeyboardHeightTracker.updateKeyboardHeight(view, rect);
                return;
        }
    }
}
