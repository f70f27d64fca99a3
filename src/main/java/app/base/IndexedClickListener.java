/*
 * Lets one listener class serve several ConfirmDialog buttons. The stored index picks which of the
 * dialog's callbacks is handed to dismissWithResult.
 */
package app.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the dialog's buttons: index 0 dismisses with the cancel
 * result, any other index dismisses with the confirm result.
 */
@SuppressWarnings({"java:S110", "java:S1110", "java:S2094", "java:S2978", "java:S3776", "java:S6539", "java:S7158", "java:S7471"})
public final class IndexedClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int i = index;
        ConfirmDialog owner = this.owner;
        switch (i) {
            case 0 -> {
                int state = ConfirmDialog.STATE_NONE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The callback is read from the dialog on every click, so a callback replaced
                // after this listener was attached still takes effect.
                owner.dismissWithResult(owner.getOnCancelClick());
            }
            default -> {
                int state2 = ConfirmDialog.STATE_NONE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissWithResult(owner.getOnConfirmClick());
            }
        }
    }

    public final int index;
    public final ConfirmDialog owner;

    public IndexedClickListener(ConfirmDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
