/*
 * Text watcher for the change-login-password screen. After every edit it asks the activity to
 * refresh its save state, and the before and during callbacks do nothing.
 */
package app.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity;

public final class SaveStateWatcher implements TextWatcher {
    public final UserChangeLoginPasswordActivity activity;

    public SaveStateWatcher(UserChangeLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable value) {
        activity.refreshSaveState();
    }

    @Override
    public final void beforeTextChanged(CharSequence value, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence value, int start, int before, int count) {
    }
}
