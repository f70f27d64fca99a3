/*
 * Dismiss listener whose behaviour is chosen by kind: kind 0 releases the shared teen-mode dialog
 * slot, and every other kind clears the pending-dismiss flag on a chat fragment. target must match
 * the kind, or the cast throws ClassCastException.
 */
package app.format;

import app.chat2.ChatFragment;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                TeenModeDialog teenModeDialog = (TeenModeDialog) this.target;
                Intrinsics.checkNotNullParameter(teenModeDialog, "$this_apply");
                // The slot is cleared only when it still names this dialog, so a newer dialog
                // stored there is not dropped.
                if (TeenModeDialogs.currentDialog == teenModeDialog) {
                    TeenModeDialogs.currentDialog = null;
                    break;
                }
                break;
            default:
                ChatFragment chatFragment = (ChatFragment) this.target;
                long[] retryDelays = ChatFragment.scrollRetryDelays;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.dismissPending = false;
                break;
        }
    }
}
