/*
 * Cleans up a nickname field after each edit: it strips disallowed characters, cuts the text to at
 * most 10 characters, then refreshes the counter and save state.
 */
package app.im.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity;

public final class NickNameTextWatcher implements TextWatcher {
    public final GroupMyNickActivity activity;
    
    public NickNameTextWatcher(final GroupMyNickActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        if (editable == null) {
            return;
        }
        final GroupMyNickActivity activity = this.activity;
        // Stripping runs first, so the length limit applies to the text that remains.
        activity.stripForbiddenChars(editable);
        // Changing the Editable here calls afterTextChanged again; on that pass the length is at
        // most 10, so nothing more is deleted. For example, 13 characters become delete(10, 13),
        // leaving 10.
        if (editable.length() > 10) {
            editable.delete(10, editable.length());
        }
        // Counter and save state are refreshed only after the text is final.
        activity.refreshCounter();
        activity.refreshSaveState();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
