/*
 * Normalises the group-nickname field after each edit: it removes characters the screen forbids,
 * trims the text to ten characters, then asks the screen to refresh its counter and save state.
 * The before-change and during-change callbacks are empty.
 */
package app.privatespace.group;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity;

public final class MyNickTextWatcher implements TextWatcher {
    public final PrivateSpaceGroupMyNickActivity activity;

    public MyNickTextWatcher(PrivateSpaceGroupMyNickActivity privateSpaceGroupMyNickActivity) {
        this.activity = privateSpaceGroupMyNickActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        PrivateSpaceGroupMyNickActivity privateSpaceGroupMyNickActivity = this.activity;
        // Stripping happens before trimming, so removed characters do not count toward the limit.
        privateSpaceGroupMyNickActivity.stripForbiddenChars(s);
        // Nicknames are capped at 10 characters
        if (s.length() > 10) {
            // Example: a 13-character entry keeps its first 10 characters. Editing s here fires
            // this watcher again, and on that pass the length is already within range.
            s.delete(10, s.length());
        }
        // Both refreshes run last, so they see the final cleaned text.
        privateSpaceGroupMyNickActivity.refreshCounter();
        privateSpaceGroupMyNickActivity.refreshSaveState();
    }
}
