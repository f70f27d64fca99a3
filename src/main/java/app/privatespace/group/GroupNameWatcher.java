package app.privatespace.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity;

/**
 * TextWatcher attached to the group-name input on
 * {@link PrivateSpaceGroupEditNameActivity}. Caps the input at 10 characters, refreshes the
 * counter on every edit, and refreshes the save button state.
 */
public final class GroupNameWatcher implements TextWatcher {

    public final PrivateSpaceGroupEditNameActivity activity;

    public GroupNameWatcher(PrivateSpaceGroupEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op: counter is refreshed on afterTextChanged only.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op.
    }

    /**
     * Deleting here triggers this watcher again. The second pass finds 10 characters, skips the
     * delete, and stops the recursion.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) return;
        if (s.length() > 10) {
            s.delete(10, s.length());
        }
        // The refreshes run after truncation, so they see the capped text.
        activity.refreshCounter();
        activity.refreshSaveState();
    }
}
