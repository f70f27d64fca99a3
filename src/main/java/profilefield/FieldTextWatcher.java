package profilefield;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileFieldActivity;

/**
 * Filters the edited text for the screen's field mode and refreshes the counter and save state
 * after each edit.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final UserEditProfileFieldActivity activity;

    public FieldTextWatcher(UserEditProfileFieldActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Filtering may edit the text, which fires this watcher again; the filtered text passes
        // unchanged on that pass.
        this.activity.filterInput(s);
        this.activity.refreshCounter();
        this.activity.refreshSaveState();
    }
}
