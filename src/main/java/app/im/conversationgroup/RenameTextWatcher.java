/*
 * Keeps the rename screen's trailing control and save button in step with the name input. After
 * each edit it calls refreshTrailing and then refreshSaveEnabled, and the other two TextWatcher
 * callbacks do nothing.
 */
package app.im.conversationgroup;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity;

public final class RenameTextWatcher implements TextWatcher {
    public final ConversationGroupRenameActivity activity;

    public RenameTextWatcher(ConversationGroupRenameActivity conversationGroupRenameActivity) {
        this.activity = conversationGroupRenameActivity;
    }

    @Override  // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // This runs once the edit has been applied, so both refreshes see the final text.
        this.activity.refreshTrailing();
        this.activity.refreshSaveEnabled();
    }

    @Override  // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override  // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
