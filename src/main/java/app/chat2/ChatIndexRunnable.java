/*
 * Deferred task that passes the stored position to ChatFragment.onKeyboardHeightChanged when run.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
public final class ChatIndexRunnable implements Runnable {
    public final ChatFragment owner;
    public final int position;
    public final int mode;

    /**
     * mode only picks a switch arm; position is the value forwarded to the keyboard-height
     * handler.
     */
    public ChatIndexRunnable(ChatFragment owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        ChatFragment owner = this.owner;
        int position = this.position;
        // Mode 0 and every other mode run the same null check and the same call, so any mode value
        // gives the same result; a null owner throws before the call.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onKeyboardHeightChanged(position);
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onKeyboardHeightChanged(position);
                return;
        }
    }
}
