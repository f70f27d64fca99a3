/*
 * Closes the security-guard sheet and then runs one of its two actions on the host activity's
 * window. Action 0 picks primaryAction and any other code picks secondaryAction. Both branches
 * capture the host and the chosen action, dismiss the sheet, and post an ActionRunnable2 that
 * wraps the action to the host's decor view. The action is dropped silently if the host is not a
 * FragmentActivity, or if its window or decor view is null.
 */
package app.mall.spirit;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.location2.ActionRunnable2;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentPostClickListener implements View.OnClickListener {
    public final int action;
    public final SpiritSecurityGuardSheet sheet;

    public FragmentPostClickListener(SpiritSecurityGuardSheet spiritSecurityGuardSheet, int i) {
        this.action = i;
        this.sheet = spiritSecurityGuardSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Stays null unless getActivity returns a FragmentActivity, and that null is what skips
        // the post further down.
        Activity activity = null;
        SpiritSecurityGuardSheet spiritSecurityGuardSheet = this.sheet;
        switch (i) {
            case 0: {
                int defaultIndex = SpiritSecurityGuardSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(spiritSecurityGuardSheet, "this$0");
                // The host is looked up before the dismiss, together with the action.
                Activity hostActivity = spiritSecurityGuardSheet.getActivity();
                if (hostActivity instanceof FragmentActivity) {
                    activity = hostActivity;
                }
                kotlin.jvm.functions.Function0 primaryAction = spiritSecurityGuardSheet.primaryAction;
                spiritSecurityGuardSheet.dismissAllowingStateLoss();
                // the action runs on the host window after the sheet is dismissed
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            // View.post queues the runnable on the view's message queue, so it
                            // runs after the current click has finished dispatching and not inside
                            // it.
                            decorView.post(new ActionRunnable2(16, primaryAction));
                        }
                    }
                }
                return;
            }
            default: {
                int defaultIndex = SpiritSecurityGuardSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(spiritSecurityGuardSheet, "this$0");
                Activity hostActivity = spiritSecurityGuardSheet.getActivity();
                if (hostActivity instanceof FragmentActivity) {
                    activity = hostActivity;
                }
                // Mirrors case 0 step by step. Only the action taken from the sheet differs, along
                // with the first argument passed to ActionRunnable2.
                kotlin.jvm.functions.Function0 secondaryAction = spiritSecurityGuardSheet.secondaryAction;
                spiritSecurityGuardSheet.dismissAllowingStateLoss();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            decorView.post(new ActionRunnable2(15, secondaryAction));
                        }
                    }
                }
                return;
            }
        }
    }
}
