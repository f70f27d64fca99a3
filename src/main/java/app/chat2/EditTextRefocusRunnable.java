/*
 * Deferred task that asks ChatFragment to recompute the input field's gravity for the stored
 * EditText.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.widget.EditText;

public final class EditTextRefocusRunnable implements Runnable {
    public final ChatFragment owner;
    public final EditText editText;
    public final int mode;

    public EditTextRefocusRunnable(ChatFragment owner, EditText editText, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void run() {
        ChatFragment owner = this.owner;
        EditText editText = this.editText;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(editText, "$editText");
                owner.updateInputGravity(editText);
                return;
            default:
                // Any mode other than 0 first resets the fragment's inputGravityDeferred flag to
                // false before the same recalculation. It also skips the null checks that mode 0
                // makes.
                owner.inputGravityDeferred = false;
                owner.updateInputGravity(editText);
                return;
        }
    }
}
