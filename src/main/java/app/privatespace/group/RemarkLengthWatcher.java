/*
 * Caps the group remark at 10 characters and, after each edit, asks the remark activity to refresh
 * its counter and its save state.
 */
package app.privatespace.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity;

/**
 * Implements TextWatcher for the 10-character remark field.
 */
public final class RemarkLengthWatcher implements TextWatcher {
    public final PrivateSpaceGroupRemarkActivity activity;

    public RemarkLengthWatcher(PrivateSpaceGroupRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        if (s.length() > 10) {
            s.delete(10, s.length());
        }

        PrivateSpaceGroupRemarkActivity activity = this.activity;
        activity.refreshCounter();
        activity.refreshSaveState();
    }
}
