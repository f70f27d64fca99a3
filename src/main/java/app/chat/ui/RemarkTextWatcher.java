/*
 * Caps remark input at 24 characters and refreshes the remark screen's counter, clear button and
 * save state after each edit.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.publicspace.chat.FriendRemarkActivity;

public final class RemarkTextWatcher implements TextWatcher {
    public final FriendRemarkActivity activity;

    public RemarkTextWatcher(FriendRemarkActivity friendRemarkActivity) {
        this.activity = friendRemarkActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        FriendRemarkActivity friendRemarkActivity = this.activity;
        // A null Editable returns before the refresh calls, so nothing on screen updates.
        if (editable == null) {
            return;
        }
        // Deleting inside afterTextChanged fires the watcher again. That second pass sees a length
        // of 24, skips the delete, and runs the refreshes as well. For example, pasting 30
        // characters removes the last 6.
        if (editable.length() > 24) {
            editable.delete(24, editable.length());
        }
        friendRemarkActivity.refreshCounter();
        friendRemarkActivity.refreshClearVisibility();
        friendRemarkActivity.refreshSaveState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
