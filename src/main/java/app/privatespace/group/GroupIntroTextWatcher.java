/*
 * Caps the group introduction text at 100 characters as the user types. After each change, it asks
 * the introduction activity to refresh its counter and its save state.
 */
package app.privatespace.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity;

/**
 * Implements TextWatcher for the group introduction text.
 */
public final class GroupIntroTextWatcher implements TextWatcher {
    public final PrivateSpaceGroupIntroductionActivity activity;

    public GroupIntroTextWatcher(PrivateSpaceGroupIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Deleting from index 100 to the end edits the same Editable, which calls afterTextChanged
     * again; the second pass sees length 100 and only refreshes. For example, pasting 130
     * characters keeps the first 100, and both refresh calls run after the trim.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        if (s.length() > 100) {
            s.delete(100, s.length());
        }

        PrivateSpaceGroupIntroductionActivity activity = this.activity;
        activity.refreshCounter();
        activity.refreshSaveState();
    }
}
