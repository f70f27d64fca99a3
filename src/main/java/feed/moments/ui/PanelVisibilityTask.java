/*
 * Delayed check on a CommentComposerPanel, posted by its show(). Mode 0 schedules a
 * keyboard-height update while the bar is showing. Any other mode hides the bar once neither the
 * field has focus nor the picker is visible.
 */
package feed.moments.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.emoji2.emojipicker.EmojiPickerView;

import app.guide.binding.InviteSheetBinding;
import app.util3.KeyboardHeightTracker;

import kotlin.jvm.internal.Intrinsics;

public final class PanelVisibilityTask implements Runnable {
    public final int mode;
    public final CommentComposerPanel panel;

    public PanelVisibilityTask(CommentComposerPanel commentComposerPanel, int i8) {
        this.mode = i8;
        this.panel = commentComposerPanel;
    }

    @Override
    public final void run() {
        Activity activityFromContext;
        int i8 = this.mode;
        CommentComposerPanel panel = this.panel;
        switch (i8) {
            case 0:
                // Mode 0 acts only while panelVisible is true, the root is VISIBLE (0) and
                // KeyboardHeightTracker has a current activity.
                if (panel.panelVisible) {
                    View root = panel.binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    if (root.getVisibility() != 0 || (activityFromContext = KeyboardHeightTracker.currentActivity) == null) return;
                    View decorView = activityFromContext.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                    // A new Rect is created on each run and handed to the posted task.
                    final Rect rect = new Rect();
                    decorView.post(new DecorVisibleFrameTask(1, rect, decorView));
                    return;
                }
                return;
            default:
                if (!panel.panelVisible) return;
                InviteSheetBinding inviteSheetBinding = panel.binding;
                // Hides only when the field has lost focus and the picker is not VISIBLE, so an
                // open picker keeps the bar up.
                if (!((EditText) inviteSheetBinding.frame).isFocused() && ((EmojiPickerView) inviteSheetBinding.avatar).getVisibility() != 0) {
                    panel.hide();
                }
                return;
        }
    }
}
