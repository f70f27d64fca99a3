/*
 * Refreshes whether the forgot-password submit control is enabled after each text edit. Only
 * afterTextChanged does any work.
 */
package user.paypassword;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity;

public final class ForgetPayPasswordTextWatcher implements TextWatcher {
    public final UserForgetPayPasswordActivity activity;

    public ForgetPayPasswordTextWatcher(UserForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit has been applied, including deletions and text set from code.
        this.activity.refreshSubmitEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
