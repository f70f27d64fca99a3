/*
 * Caps an edit field's text at the activity's counter limit. After every edit, it asks the
 * activity to refresh its counter and its save state.
 */
package app.im.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity;

public final class GroupEditFieldTextWatcher implements TextWatcher {
    public final GroupEditFieldActivity activity;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public GroupEditFieldTextWatcher(GroupEditFieldActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // A null Editable is ignored, and neither refresh runs.
        if (s == null) {
            return;
        }
        // Example: with a limit of 20 and 23 characters after a paste, delete(20, 23) keeps the
        // first 20. That deletion calls this method again, where the check fails and only the
        // refreshes run.
        if (s.length() > this.activity.getCounterMax()) {
            s.delete(this.activity.getCounterMax(), s.length());
        }
        // The counter is refreshed after any truncation, so it always reflects the trimmed length.
        this.activity.refreshCounter();
        this.activity.refreshSaveState();
    }
}
