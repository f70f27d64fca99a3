/*
 * Re-checks the change-password submit state after every text edit in a watched field. The
 * before-change and during-change callbacks are left empty.
 */
package user.paypassword;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.user.ui.paypassword.UserChangePayPasswordActivity;

public final class ChangePayPasswordTextWatcher implements TextWatcher {
    public final UserChangePayPasswordActivity activity;

    public ChangePayPasswordTextWatcher(UserChangePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after deletions and programmatic text changes as well, once the edit has been
        // applied.
        this.activity.refreshSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
