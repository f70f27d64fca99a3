/*
 * Watches the announcement input and cuts any text past 100 characters. After each edit it asks
 * the activity to refresh its character counter and then its save-button state.
 */
package app.im.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity;

public final class GroupAnnouncementTextWatcher implements TextWatcher {
    public final GroupAnnouncementEditActivity activity;

    public GroupAnnouncementTextWatcher(GroupAnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        // Announcements are limited to 100 characters.
        if (editable.length() > 100) {
            // Deleting from the Editable runs afterTextChanged again on the shortened text. For a
            // 130-character paste, the nested call refreshes at 100 characters and the outer call
            // then refreshes a second time.
            editable.delete(100, editable.length());
        }
        this.activity.refreshCounter();
        this.activity.refreshSaveState();
    }
}
