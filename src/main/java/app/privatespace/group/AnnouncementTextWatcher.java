package app.privatespace.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity;

/**
 * TextWatcher attached to the announcement input on
 * {@link PrivateSpaceGroupAnnouncementEditActivity}. Caps the input at 200 characters,
 * refreshes the counter on every edit, and refreshes the save button state.
 */
public final class AnnouncementTextWatcher implements TextWatcher {

    public final PrivateSpaceGroupAnnouncementEditActivity activity;

    public AnnouncementTextWatcher(PrivateSpaceGroupAnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op: the counter is refreshed on afterTextChanged only.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op.
    }

    /**
     * Deleting inside this callback re-enters it once. The second pass sees exactly 200 characters
     * and leaves the text alone.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) return;
        if (s.length() > 200) {
            s.delete(200, s.length());
        }
        // The counter and save state are refreshed only after the cap is applied, so neither ever
        // reflects more than 200 characters.
        activity.refreshCounter();
        activity.refreshSaveState();
    }
}
