/*
 * Posted task that raises the soft keyboard for a CommentComposerPanel's EditText, but only if the
 * panel is still marked visible and its root view is visible when the task runs, so a panel hidden
 * in the meantime is left alone. Kind 0 asks for the keyboard on the edit as it is; any other kind
 * first gives the edit focus if it lacks it. Afterwards, if KeyboardHeightTracker has a current
 * activity, a DecorVisibleFrameTask with a fresh Rect is posted to that activity's decor view.
 */
package feed.moments.ui;

import app.util3.KeyboardHeightTracker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardShowRunnable implements Runnable {
    public final int kind;
    public final CommentComposerPanel panel;
    public final EditText edit;

    public KeyboardShowRunnable(CommentComposerPanel panel, EditText edit, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.edit = edit;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = this.edit;
        CommentComposerPanel commentComposerPanel = this.panel;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(commentComposerPanel, "this$0");
                Intrinsics.checkNotNullParameter(view, "$edit");
                if (commentComposerPanel.panelVisible) {
                    View root = commentComposerPanel.binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // 0 is View.VISIBLE; a GONE or INVISIBLE root ends the task without showing
                    // the keyboard.
                    if (root.getVisibility() != 0) {
                        return;
                    }
                    // The service lookup can return null, in which case the keyboard request is
                    // skipped but the decor task is still posted.
                    InputMethodManager systemService = view.getContext().getSystemService(InputMethodManager.class);
                    if (systemService != null) {
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        systemService.showSoftInput(view, 1);
                    }
                    // currentActivity is a static field read at run time; when it is null nothing
                    // further happens.
                    Activity activity = KeyboardHeightTracker.currentActivity;
                    if (activity != null) {
                        View decorView = activity.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                        Rect rect = new Rect();
                        // Posting defers the task to the decor view's message queue, so it runs on
                        // a later turn of the main loop rather than inside this call.
                        decorView.post(new DecorVisibleFrameTask(1, rect, decorView));
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(commentComposerPanel, "this$0");
                Intrinsics.checkNotNullParameter(view, "$edit");
                if (commentComposerPanel.panelVisible) {
                    View root2 = commentComposerPanel.binding.root;
                    Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                    if (root2.getVisibility() != 0) {
                        return;
                    }
                    // requestFocus is called only when the edit is not already focused, so a
                    // focused edit is not asked again on each run.
                    if (!view.isFocused()) {
                        view.requestFocus();
                    }
                    InputMethodManager systemService2 = view.getContext().getSystemService(InputMethodManager.class);
                    if (systemService2 != null) {
                        systemService2.showSoftInput(view, 1);
                    }
                    Activity activity2 = KeyboardHeightTracker.currentActivity;
                    if (activity2 != null) {
                        View decorView2 = activity2.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView2, "getDecorView(...)");
                        Rect rect2 = new Rect();
                        decorView2.post(new DecorVisibleFrameTask(1, rect2, decorView2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
