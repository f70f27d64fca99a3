/*
 * Handles the two buttons of ChatForwardConfirmDialog. actionId 0 runs the dialog's send callback
 * and every other value runs its cancel callback, and in both cases the dialog is then dismissed.
 */
package app.chat;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final ChatForwardConfirmDialog dialog;

    public DialogClickListener(ChatForwardConfirmDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ChatForwardConfirmDialog chatForwardConfirmDialog = this.dialog;
        switch (actionId) {
            case 0: {
                int flags = ChatForwardConfirmDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(chatForwardConfirmDialog, "this$0");
                Function0 listener = chatForwardConfirmDialog.onSendListener;
                // A send listener that was never set is skipped, but the dialog still closes.
                if (listener != null) {
                    listener.invoke();
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                chatForwardConfirmDialog.dismiss();
                return;
            }
            default: {
                int flags = ChatForwardConfirmDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(chatForwardConfirmDialog, "this$0");
                // Follows the same order as the send branch: the cancel callback runs first, then
                // the dialog is dismissed.
                Function0 listener = chatForwardConfirmDialog.onCancelListener;
                if (listener != null) {
                    listener.invoke();
                }
                chatForwardConfirmDialog.dismiss();
                return;
            }
        }
    }
}
