/*
 * Wraps the keyboard's InputConnection so that each backward delete first goes to the edit text's
 * tryDeleteMention. Deletes can arrive as a text deletion call or as a DEL key press. When
 * tryDeleteMention returns true the delete is treated as handled and the wrapped connection never
 * sees it. Otherwise the call passes on unchanged.
 */
package app.chat.mention;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;

/** Lets the edit text consume a backward delete before the wrapped connection handles it. */
public final class ChatMentionInputConnection extends InputConnectionWrapper {
    public final ChatMentionEditText editText;

    public ChatMentionInputConnection(final InputConnection inputConnection, final ChatMentionEditText editText) {
        // Passing true makes the wrapper mutable, so its target connection can later be swapped
        // with setTarget.
        super(inputConnection, true);
        this.editText = editText;
    }

    @Override
    public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        // Only a pure backward delete reaches the mention check: for example (1, 0) does, while
        // (0, 1) or (1, 1) goes straight to the wrapped connection.
        if (beforeLength > 0 && afterLength == 0) {
            if (this.editText.tryDeleteMention()) {
                return true;
            }
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        if (beforeLength > 0 && afterLength == 0) {
            if (this.editText.tryDeleteMention()) {
                return true;
            }
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    @Override
    public final boolean sendKeyEvent(final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only ACTION_DOWN is checked, so the matching key-up always reaches the wrapped
        // connection untouched.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (this.editText.tryDeleteMention()) {
                return true;
            }
        }
        return super.sendKeyEvent(keyEvent);
    }
}
